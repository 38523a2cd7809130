/*
 * Student profile form that switches between editable and read-only, checks the input and posts it
 * to the server as JSON. init binds the views, fills the spinners from string arrays and then
 * calls toModify, so the screen opens editable. The modify button toggles on isModify: in edit
 * mode it runs toSave, whose success callback calls lock to make the form read-only; otherwise it
 * calls toModify. The address picker and the three date pickers act only while isModify is true.
 * They write into text views that toSave reads, and the save uses asynPost with its own response
 * handler.
 */
package com.ai.cdpf.teacher;

import android.app.DatePickerDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ai.cdpf.teacher.model.ReqModifyMsg;
import com.ai.cdpf.teacher.model.RspSaveMsg;
import com.ai.cdpf.teacher.utils.ObjUtils;
import com.ai.cdpf.teacher.utils.StringUtil;
import com.ai.cdpf.teacher.utils.Utils;
import com.ai.cdpf.teacher.view.AddrSelectorPopupWindow;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ry.cdpf.teacher.event.UserInfo;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.Header;

/**
 * 个人中心
 */
public class PersonalActivity extends BaseActivity {
    private final String TAG = PersonalActivity.class.getSimpleName();

    private TextView modify;
    private TextView num;
    private Spinner relation;

    private TextView birthday;
    private EditText name;
    private Spinner sex;
    private EditText guardian;
    private EditText postCode;
    private EditText phone;
    private EditText certNum;
    private EditText addr;
    private TextView bornAddr;
    private EditText fatherName;
    private EditText motherName;
    private TextView fAge;
    private TextView mAge;
    private Spinner eduF;
    private Spinner stateF;
    private Spinner eduM;
    private Spinner stateM;

    /**
     * True while the fields are editable. It decides whether the modify button saves or unlocks,
     * and it gates every picker.
     */
    private boolean isModify = false;
    private TextView createTime;

    private AddrSelectorPopupWindow addrSelector;//地址选择器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_personal_new);

        init();
    }

    private void init(){
        modify = findViewById(R.id.personal_modifyBtn);
        num = findViewById(R.id.personal_num);
        birthday = findViewById(R.id.personal_birthday);
        createTime = findViewById(R.id.personal_createTime);
        name = findViewById(R.id.personal_name);
        guardian = findViewById(R.id.personal_guardian);
        relation = findViewById(R.id.personal_relation);
        postCode = findViewById(R.id.personal_postCode);
        phone = findViewById(R.id.personal_phone);
        certNum = findViewById(R.id.personal_certNum);
        addr = findViewById(R.id.personal_addr);
        bornAddr = findViewById(R.id.personal_bornAddr);
        fatherName = findViewById(R.id.personal_fatherName);
        fAge = findViewById(R.id.personal_fatherAge);
        motherName = findViewById(R.id.personal_motherName);
        mAge = findViewById(R.id.personal_motherAge);
        sex = findViewById(R.id.personal_sex);
        eduF = findViewById(R.id.personal_eduF);
        stateF = findViewById(R.id.personal_stateF);
        eduM = findViewById(R.id.personal_eduM);
        stateM = findViewById(R.id.personal_stateM);


        // For the relation, education and status spinners, toSave sends the selected position as
        // the code and treats position 0 as not chosen, so the order of these resource arrays
        // fixes the values sent to the server.
        Resources rs = getResources();
        String[] array = rs.getStringArray(R.array.sex);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,R.layout.spinner_item,array);
        sex.setAdapter(adapter);
        String[] rela = rs.getStringArray(R.array.rela);
        adapter = new ArrayAdapter<>(this,R.layout.spinner_item,rela);
        relation.setAdapter(adapter);
        String[] edu = rs.getStringArray(R.array.edu);
        adapter = new ArrayAdapter<>(this,R.layout.spinner_item,edu);
        eduF.setAdapter(adapter);
        // The father and mother spinners get separate adapters over the same array, so choosing in
        // one does not affect the other.
        eduM.setAdapter(new ArrayAdapter<>(this,R.layout.spinner_item,edu));
        String[] state = rs.getStringArray(R.array.state);
        adapter = new ArrayAdapter<>(this,R.layout.spinner_item,state);
        stateF.setAdapter(adapter);
        stateM.setAdapter(new ArrayAdapter<>(this,R.layout.spinner_item,state));

        // Called here so the form starts in edit mode with the button reading 保存.
        toModify();
    }

    @Override
    public void back(View view){
        finish();
    }

    @Override
    public void onResponseSucc(int requestCode, String response) {

    }

    @Override
    public void onResponseError(int requestCode, String errInfo) {
        Toast.makeText(this,errInfo,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponseException(int requestCode, String errInfo) {
        Toast.makeText(this,errInfo,Toast.LENGTH_SHORT).show();
    }

    /**
     * Button handler with two states: save when editing, otherwise unlock.
     */
    public void modify(View view){
        if (isModify){
            toSave();

        }else {
            toModify();
        }
    }

    /**
     * Enables the text fields and spinners. The sex spinner is switched with setClickable while
     * the others use setEnabled. The birthday, parent date and birthplace text views are not
     * changed here; they change only through the picker methods, which check isModify themselves.
     */
    private void toModify(){
        modify.setText("保存");

        isModify = true;

        name.setEnabled(true);
        guardian.setEnabled(true);
        relation.setEnabled(true);
        postCode.setEnabled(true);
        phone.setEnabled(true);
        certNum.setEnabled(true);
        addr.setEnabled(true);
        fatherName.setEnabled(true);
        motherName.setEnabled(true);
        sex.setClickable(true);
        eduF.setEnabled(true);
        eduM.setEnabled(true);
        stateF.setEnabled(true);
        stateM.setEnabled(true);
    }

    /**
     * Checks fields in a fixed order: certificate number, name, sex, birthday, guardian. The first
     * failure shows a toast and returns without sending anything. Utils.certValidate returns a
     * message, and a non-blank message means the number was rejected.
     */
    private void toSave(){
        String certNumStr = certNum.getText().toString();
        String tip = Utils.certValidate(certNumStr);
        if (StringUtil.isNotBlank(tip))  {
            Toast.makeText(this,tip,Toast.LENGTH_SHORT).show();
            return;
        }

        String nameStr = name.getText().toString();
        if (!StringUtil.isNotBlank(nameStr)) {
            Toast.makeText(this,"学生名不能为空",Toast.LENGTH_SHORT).show();
            return;
        }

        // 未选择 is the placeholder entry of the sex array; choosing it stops the save.
        String sexStr = (String) sex.getSelectedItem();
        if ("未选择".equals(sexStr)) {
            Toast.makeText(this,"请选择性别",Toast.LENGTH_SHORT).show();
            return;
        }

        String birthdayStr = birthday.getText().toString();
        if (!StringUtil.isNotBlank(birthdayStr)) {
            Toast.makeText(this,"出生日期不能为空",Toast.LENGTH_SHORT).show();
            return;
        }

        String guardianStr = guardian.getText().toString();
        if (!StringUtil.isNotBlank(guardianStr)) {
            Toast.makeText(this,"监护人不能为空",Toast.LENGTH_SHORT).show();
            return;
        }
        ReqModifyMsg req = new ReqModifyMsg();
        ArrayList<Object> list = new ArrayList<>();

        RspSaveMsg.StudentInfo info = new RspSaveMsg.StudentInfo();
        info.setStudentName(nameStr);
        // Maps 男 to "1" and 女 to "2"; any other entry leaves sex unset in the request.
        if ("男".equals(sexStr)) {
            info.setSex("1");
        }else if ("女".equals(sexStr)) {
            info.setSex("2");
        }
        info.setCertNum(certNumStr);
        info.setBirthday(birthdayStr);
        info.setGuardian(guardianStr);
        info.setCreateUserId(UserInfo.Companion.get().getOperatorId());
        info.setZipCode(postCode.getText().toString());
        // The spinner position becomes the code directly: the third entry, position 2, is sent as
        // "2", and position 0 leaves the field unset.
        int r = relation.getSelectedItemPosition();
        if (r != 0) {
            info.setGuardianRelation(""+r);
        }

        //父亲
        String fName = fatherName.getText().toString();
        // fAge holds the date string written by pickDate2, and it is sent as the father's
        // birthday.
        String fAgeStr = fAge.getText().toString();
        ReqModifyMsg.ParentInfo father = new ReqModifyMsg.ParentInfo();
        father.setType("1");
        father.setName(fName);
        father.setBirthday(fAgeStr);
        int ef = eduF.getSelectedItemPosition();
        if (ef != 0) {
            father.setEducation(""+ef);
        }
        int sf = stateF.getSelectedItemPosition();
        if (sf != 0) {
            father.setAuditionStatus(""+sf);
        }

        //母亲
        ReqModifyMsg.ParentInfo mother = new ReqModifyMsg.ParentInfo();
        String mName = motherName.getText().toString();
        String mAgeStr = mAge.getText().toString();
        int em = eduM.getSelectedItemPosition();
        int sm = stateM.getSelectedItemPosition();
        mother.setType("2");
        mother.setName(mName);
        mother.setBirthday(mAgeStr);
        if (em != 0) {
            mother.setEducation(""+em);
        }
        if (sm != 0) {
            mother.setAuditionStatus(""+sm);
        }
        // Mother is added before father, and the type values "2" and "1" tell them apart in the
        // payload.
        list.add(mother);
        list.add(father);
        if (list.size() > 0) {
            // Both parentInfo and baseInfo are JSON strings set on the request, so the posted body
            // is JSON whose fields themselves contain JSON text.
            req.setParentInfo(ObjUtils.toJson(list));
        }
        req.setBaseInfo(ObjUtils.toJson(info));
        //保存
        asynPost("https://www.teacher-app.example/chinadeaf-api/api/homework/saveStudent",
                ObjUtils.toJson(req),
                "保存中..",
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // Only code "100" shows success and locks the form. Any other code shows
                        // the server message and leaves the form editable, and a reply that cannot
                        // be parsed shows nothing.
                        RspSaveMsg msg = (RspSaveMsg) ObjUtils.json2Obj(new String(responseBody), RspSaveMsg.class);
                        if (msg != null){
                            if ("100".equals(msg.getCode())) {
                                Toast.makeText(PersonalActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
                                lock();

                            }else {
                                Toast.makeText(PersonalActivity.this,msg.getMessage(),Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // 无响应内容时显示异常信息
                        String text = responseBody != null ? new String(responseBody) : String.valueOf(error);
                        Toast.makeText(PersonalActivity.this,text,Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Mirror of toModify that disables the same fields and resets the button to 编辑. The two lists
     * must be changed together.
     */
    private void lock(){

        modify.setText("编辑");

        isModify = false;

        name.setEnabled(false);
        guardian.setEnabled(false);
        relation.setEnabled(false);
        postCode.setEnabled(false);
        phone.setEnabled(false);
        certNum.setEnabled(false);
        addr.setEnabled(false);
        fatherName.setEnabled(false);
        motherName.setEnabled(false);
        sex.setClickable(false);
        eduF.setEnabled(false);
        eduM.setEnabled(false);
        stateF.setEnabled(false);
        stateM.setEnabled(false);
    }

    /**
     * The popup is created once, the first time the user edits, and reused afterwards. Only the
     * province, city and district names are joined into bornAddr; the codes passed with them are
     * ignored.
     */
    public void addrSelector(View view){
        if (isModify){
            if (addrSelector == null) {
                addrSelector = new AddrSelectorPopupWindow(PersonalActivity.this);
                addrSelector.setOnAddrSelectedListener(new AddrSelectorPopupWindow.OnAddrSelectedListener() {
                    @Override
                    public void onAddrSelected(String provStr, String provCode,
                                               String cityStr, String cityCode,
                                               String distStr, String distCode) {
                        bornAddr.setText(provStr + cityStr + distStr );
                    }
                });
            }
            addrSelector.showAtLocation(getRootView(this), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Created on the first picker use and shared by all three pickers. Each dialog opens at this
     * stored date, not at the date already shown in the field.
     */
    private Calendar calendar;

    public void pickDate(View view){
        if (isModify) {
            if (calendar == null)
                calendar = Calendar.getInstance();
            DatePickerDialog dpd = new DatePickerDialog(PersonalActivity.this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    // DatePicker months are zero-based, so 1 is added. Month and day are padded to
                    // two digits, so month index 2 with day 7 produces the suffix -03-07.
                    month = month + 1;
                    String m = "" + month;
                    if (month < 10) {
                        m = "0" + m;
                    }
                    String d = "" + day;
                    if (day < 10) {
                        d = "0" + d;
                    }
                    birthday.setText("" + year + "-" + m + "-" + d);
                }
            }, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            dpd.show();
        }
    }

    public void pickDate2(View view){
        if (isModify) {
            if (calendar == null)
                calendar = Calendar.getInstance();
            DatePickerDialog dpd = new DatePickerDialog(PersonalActivity.this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    month = month + 1;
                    String m = "" + month;
                    if (month < 10) {
                        m = "0" + m;
                    }
                    // Same year-month-day format as the birthday picker, written to the father's
                    // date field.
                    fAge.setText("" + year + "-" + m + "-" + (day < 10 ? "0" + day : "" + day));
                }
            }, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            dpd.show();
        }
    }

    public void pickDate3(View view){
        if (isModify) {
            if (calendar == null)
                calendar = Calendar.getInstance();
            DatePickerDialog dpd = new DatePickerDialog(PersonalActivity.this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    month = month + 1;
                    String m = "" + month;
                    if (month < 10) {
                        m = "0" + m;
                    }
                    // Same format again, written to the mother's date field that toSave sends as
                    // her birthday.
                    mAge.setText("" + year + "-" + m + "-" + (day < 10 ? "0" + day : "" + day));
                }
            }, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            dpd.show();
        }
    }
}
