/*
 * Lets the user book a doctor on a day that still has free slots. On start it reads the doctor id,
 * wires up the calendar and requests the doctor's schedule. The schedule reply fills dateList with
 * bookable days and marks them on the calendar. Tapping a day keeps it in checkedDate only if
 * dateList holds it, and registered sends the booking with that date. Both requests go through the
 * base class post, and replies come back to onResponseSucc or onResponseError keyed by the request
 * constant.
 */
package com.ai.cdpf.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ai.cdpf.teacher.model.AppVersionRsp;
import com.ai.cdpf.teacher.model.RspDoctorSche;
import com.ai.cdpf.teacher.utils.Constants;
import com.ai.cdpf.teacher.utils.DateUtils;
import com.ai.cdpf.teacher.utils.ObjUtils;
import com.ai.cdpf.teacher.utils.StringUtil;
import com.ai.cdpf.teacher.view.CalendarView;
import com.ry.cdpf.teacher.event.UserInfo;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

/**
 * 医生预约
 */

public class DoctorRegisterActivity extends BaseActivity {
    private CalendarView calendar;
    private String checkedDate;
    private String docId;
    /**
     * Bookable days as strings from the schedule reply; null until that reply arrives, so every
     * earlier tap is rejected.
     */
    private ArrayList<String> dateList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_register);
        initView();
    }

    private void initView() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            docId = b.getString("id");
        }
        calendar = (CalendarView) findViewById(R.id.calendar);
        String date = calendar.getYearAndmonth();
        String[] split = date.split("-");
        calendar.clickLeftMonth().split("-");
        calendar.clickRightMonth().split("-");
        calendar.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void OnItemClick(Date selectedStartDate) {
                // The tapped date is formatted by DateUtils.getYMD and must equal an orderDate
                // string exactly for contains to match.
                if (dateList != null && dateList.contains(DateUtils.getYMD(selectedStartDate))) {
                    checkedDate = DateUtils.getYMD(selectedStartDate);
                } else {
                    // Clearing the date makes a later registered call refuse to send until a
                    // bookable day is picked again.
                    checkedDate = "";
                    Toast.makeText(DoctorRegisterActivity.this, "无空档", Toast.LENGTH_SHORT).show();
                }
            }
        });

        String url = "http://www.rehab-app.example/chinadeaf-api/api/order/getDoctSchedule?doctId=" + docId;
        post(url, "", Constants.GET_DOCTOR_SCHE, "载入中...");
    }

    public void registered(View view) {
        try {
            // checkedDate is null before any tap and empty after a rejected one; both stop the
            // request here.
            if (StringUtil.isNotBlank(checkedDate)) {
                JSONObject para = new JSONObject();
                // Patient, doctor and date travel as query parameters; the JSON body sent with
                // them is empty.
                String url = "http://www.rehab-app.example/chinadeaf-api/api/order/add" + "?patientId=" + UserInfo.Companion.get().getOperatorId() + "&" + "doctorId=" + docId + "&" + "orderDate=" + checkedDate;
                post(url, para.toString(), Constants.REGISTERED, "test");
            } else {
                Toast.makeText(DoctorRegisterActivity.this, "请选择日期", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResponseSucc(int requestCode, String json) {
        switch (requestCode) {
            case Constants.REGISTERED:
                AppVersionRsp appVersionRsp = (AppVersionRsp) ObjUtils.json2Obj(json, AppVersionRsp.class);
                if (appVersionRsp != null) {
                    // Code "100" means the booking was accepted, so the screen closes; any other
                    // code shows the server's message. A null parse result shows nothing.
                    if ("100".equals(appVersionRsp.getCode())) {
                        Toast.makeText(this, "预约成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(this, appVersionRsp.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case Constants.GET_DOCTOR_SCHE:
                RspDoctorSche rspDoctorSche = (RspDoctorSche) ObjUtils.json2Obj(json, RspDoctorSche.class);
                if (rspDoctorSche != null) {
                    ArrayList<RspDoctorSche.ScheInfo> list = rspDoctorSche.getList();
                    dateList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        RspDoctorSche.ScheInfo scheInfo = list.get(i);
                        // A day is bookable only while the booked count is below the maximum: max
                        // 5 with 3 booked is kept, max 5 with 5 booked is dropped.
                        if (scheInfo.getOrderMax() > scheInfo.getOrderCnt()) {
                            dateList.add(scheInfo.getOrderDate());
                        }
                    }
                    // The calendar is updated only when at least one day is free.
                    if (dateList.size() > 0) {
                        calendar.setSche(dateList);
                    }
                }
                break;
        }
    }

    @Override
    public void onResponseError(int requestCode, String json) {
        // Only booking failures are reported; a failed schedule request leaves dateList null.
        switch (requestCode) {
            case Constants.REGISTERED:
                Toast.makeText(this, "预约失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void back(View v) {
        finish();
    }

    public void submit(View view) {
        finish();
    }
}
