/*
 * Shows one hospital's name and phone from the launching intent's extras, and pages through three
 * fragments (doctor registration, expert consultation, customized experts) in a ViewPager kept in
 * step with a RadioGroup of tabs. Checking a tab moves the pager, and swiping to a page checks the
 * matching tab. During setup the activity posts a request for the hospital's doctors by its id.
 * The parsed list is cached in docList and passed to the registration fragment when the response
 * arrives and again each time page 0 is selected. A failed request for that list shows a toast.
 */
package com.ai.cdpf.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ai.cdpf.teacher.adapter.FragmentViewPagerAdapter;
import com.ai.cdpf.teacher.fragment.CustomizeFragment;
import com.ai.cdpf.teacher.fragment.HospitalRegisterFragment;
import com.ai.cdpf.teacher.fragment.ProServiceFragment;
import com.ai.cdpf.teacher.model.RspDoctorList;
import com.ai.cdpf.teacher.utils.Constants;
import com.ai.cdpf.teacher.utils.ObjUtils;
import com.ai.cdpf.teacher.utils.StringUtil;

import java.util.ArrayList;

public class HospitalDetailActivity extends BaseActivity {

    private final String TAG = HospitalDetailActivity.class.getSimpleName();

    /**
     * Hospital id read from the "id" extra. It stays null when the intent carries no extras, and
     * it is appended to the doctor-list URL as is.
     */
    private String id;

    private ViewPager viewPager;
    private RadioGroup tabs;

    /**
     * Last doctor list received. It is null until a GET_DOCTOR_LIST response is parsed, and it is
     * reused to refresh the registration fragment on returning to page 0.
     */
    private ArrayList<RspDoctorList.DoctorInfo> docList;

    /**
     * Kept as a field, unlike the other two fragments, because both the response handler and the
     * page listener must hand it the doctor list.
     */
    private HospitalRegisterFragment hrFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hospital_detail);

        init();
    }

    private void init() {
        TextView name = (TextView) this.findViewById(R.id.hospital_name);
        TextView contactNum = (TextView) this.findViewById(R.id.hospital_contactNum);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String bundleName = extras.getString("name");
            id = extras.getString("id");
            String phone = extras.getString("phone");

            // Only non-blank values replace the text the layout already shows.
            if (StringUtil.isNotBlank(bundleName)) {
                name.setText(bundleName);
            }

            if (StringUtil.isNotBlank(phone)) {
                contactNum.setText("联系电话： " + phone);
            }
        }

        viewPager = (ViewPager) this.findViewById(R.id.hospital_detail_viewPager);
        tabs = (RadioGroup) this.findViewById(R.id.hospital_detail_tabs);

        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onTabChange(checkedId);
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                onViewPagerChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        ArrayList<Fragment> fragments = new ArrayList<>();

        //医生注册，专家会诊，定制专家
        hrFragment = new HospitalRegisterFragment();
        fragments.add(hrFragment);
        fragments.add(new ProServiceFragment());
        fragments.add(new CustomizeFragment());

        viewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments));
        // Called after the adapter is set, so if this changes the checked tab, the listener's
        // setCurrentItem(0) runs against a pager that already has its pages.
        tabs.check(R.id.hospital_detail_tab1);

        //根据医院ID加载医生
        String url = "http://www.service.example/chinadeaf-api/api/order/getDoctsByOrgId?orgId=" + id;
        // The empty string is the request body. The result returns through onResponseSucc,
        // onResponseError or onResponseException with GET_DOCTOR_LIST as its code.
        super.post(url, "", Constants.GET_DOCTOR_LIST, "载入中...");
    }

    /**
     * Maps each of the three tab ids to pager index 0, 1 or 2; any other id is ignored.
     */
    private void onTabChange(int checkId) {
        switch (checkId) {
            case R.id.hospital_detail_tab1:
                viewPager.setCurrentItem(0);
                break;
            case R.id.hospital_detail_tab2:
                viewPager.setCurrentItem(1);
                break;
            case R.id.hospital_detail_tab3:
                viewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Does the reverse of onTabChange: page 1 checks tab2, page 2 checks tab3. Page 0 also resends
     * the cached docList, which is still null if the request has not answered.
     */
    private void onViewPagerChange(int position) {
        switch (position){
            case 0:
                tabs.check(R.id.hospital_detail_tab1);
                hrFragment.updateListView(docList);
                break;
            case 1:
                tabs.check(R.id.hospital_detail_tab2);
                break;
            case 2:
                tabs.check(R.id.hospital_detail_tab3);
                break;
        }
    }


    @Override
    public void onResponseSucc(int code, String result) {
        super.onResponseSucc(code, result);
        if (code == Constants.GET_DOCTOR_LIST) {
            // A null body is dropped without parsing and without a toast.
            if (result == null) {
                return;
            }

            RspDoctorList rspDoctorList = (RspDoctorList) ObjUtils.json2Obj(result, RspDoctorList.class);
            // If json2Obj returns null, docList keeps its earlier value and the fragment is not
            // updated.
            if (rspDoctorList != null) {
                docList = rspDoctorList.getList();
                hrFragment.updateListView(docList);
            }
        }
    }

    @Override
    public void onResponseError(int code, String result) {
        super.onResponseError(code, result);
        if (code == Constants.GET_DOCTOR_LIST) {
            // Error and exception results for the doctor list get the same short toast; other
            // codes go only to the base class.
            Toast.makeText(this, "获取专家列表失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponseException(int code, String result) {
        super.onResponseException(code, result);
        if (code == Constants.GET_DOCTOR_LIST) {
            Toast.makeText(this, "获取专家列表失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void back(View view) {
        finish();
    }

    public void advisory(View view) {
        startActivity(new Intent(this, AdvisoryActivity.class));
    }
}
