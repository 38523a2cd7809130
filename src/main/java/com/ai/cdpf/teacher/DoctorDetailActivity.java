/*
 * Shows a doctor's detail screen with a comment list and two tab panels, and leads on to booking.
 * The launching intent supplies the doctor id and an entrance flag. The flag picks which panel
 * opens first, and the stored id is passed on when the user starts a booking. A radio group
 * switches the two panels so that one is visible and the other gone after each checked change.
 */
package com.ai.cdpf.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.ai.cdpf.teacher.adapter.ListViewCommentAdapter;

import java.util.ArrayList;

/**
 * 医生详细信息
 */

public class DoctorDetailActivity extends BaseActivity {
    /**
     * Doctor id from the "id" extra; it stays null when the intent has no extras, and register
     * then passes null along.
     */
    private String docId;
    private String entrance;
    private LinearLayout tab1;
    private LinearLayout tab2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_detail);
        init();
    }

    private void init() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            docId = b.getString("id");
            entrance = b.getString("entrance");
        }

        ListView listView = (ListView) findViewById(R.id.doctor_detail_listView);
        tab1 = (LinearLayout) findViewById(R.id.doctor_detail_advisory);
        tab2 = (LinearLayout) findViewById(R.id.doctor_detail_register);
        ArrayList<String> list = new ArrayList<>();
        // The comment list is fed four identical "1" entries built here, not loaded data.
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        listView.setAdapter(new ListViewCommentAdapter(list, this));

        final RadioGroup radioGroup = (RadioGroup) findViewById(R.id.doctor_detail_tabs);
        // This default is checked before the listener is attached, so it does not run the
        // visibility switch; the panels keep their layout visibility.
        radioGroup.check(R.id.doctor_detail_tab2);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.doctor_detail_tab1:
                        tab1.setVisibility(View.VISIBLE);
                        tab2.setVisibility(View.GONE);
                        break;
                    case R.id.doctor_detail_tab2:
                        tab1.setVisibility(View.GONE);
                        tab2.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // Entrance "0" opens the first panel; any other value, including null, keeps the second
        // tab selected.
        if ("0".equals(entrance)) {
            radioGroup.check(R.id.doctor_detail_tab1);
            tab1.setVisibility(View.VISIBLE);
            tab2.setVisibility(View.GONE);
        }
    }

    public void register(View v) {
        Intent intent = new Intent(this, DoctorRegisterActivity.class);
        intent.putExtra("id", docId);
        // Tells the booking screen it was opened from here, with entrance "1".
        intent.putExtra("entrance", "1");
        startActivity(intent);
    }

    @Override
    public void back(View v) {
        finish();
    }

}
