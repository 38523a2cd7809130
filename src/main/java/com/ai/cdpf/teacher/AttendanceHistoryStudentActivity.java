/*
 * Shows one student's attendance records for a month. The student's id and name come from the
 * intent extras. The date TextView starts at the current year-month and is both shown and sent as
 * the query's date, so picking a month rewrites it and repeats the request. The response replaces
 * the list adapter.
 */
package com.ai.cdpf.teacher;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ai.cdpf.teacher.adapter.ListViewAttendanceAdapter;
import com.ai.cdpf.teacher.adapter.ListViewAttendanceHistoryStuAdapter;
import com.ai.cdpf.teacher.model.ClassItem;
import com.ai.cdpf.teacher.model.RspStuAttendance;
import com.ai.cdpf.teacher.utils.Constants;
import com.ai.cdpf.teacher.utils.DateUtils;
import com.ai.cdpf.teacher.utils.ObjUtils;
import com.ai.cdpf.teacher.utils.StringUtil;
import com.ai.cdpf.teacher.view.MonPickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

public class AttendanceHistoryStudentActivity extends BaseActivity {
    private final String TAG = "AttendanceHistoryStudentActivity";
    private ArrayList<ClassItem> classList;
    private ListView listView;
    private TextView date;
    /**
     * Read from the "stu_id" extra. If it is blank, getStudentDetail shows a toast instead of
     * sending a request.
     */
    String stuId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_history_stu);
        initView();
    }

    private void initView()  {
        TextView studentName = findViewById(R.id.attendance_stu_title);
        date = findViewById(R.id.attendance_stu_date);
        listView = findViewById(R.id.attendance_stu_listView);
        // Must be set before getStudentDetail below, which reads this text as the date parameter.
        date.setText(DateUtils.getCurrentYM());
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            stuId = bundle.getString("stu_id");
            String name = bundle.getString("stu_name");
            if (StringUtil.isNotBlank(name)) {
                studentName.setText(name);
            }
        }
        getStudentDetail();
    }


    private void getStudentDetail() {
        if (StringUtil.isNotBlank(stuId)) {
            // The empty adapter clears the previous month's rows while the new request is pending.
            listView.setAdapter(new ListViewAttendanceAdapter(new ArrayList(), this));
            String params = "studentId=" + stuId + "&date=" + date.getText().toString();
            get("http://www.teacher-service.example/chinadeaf-api/api/dayOffStudent/queryDayoffByStudent?" + params,
                    null, Constants.GET_STUDENT_ATTENDANCE_LIST, "载入中...", true);
        } else {
            Toast.makeText(this, "学生id为空", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponseSucc(int requestCode, String response) {
        // Only GET_STUDENT_ATTENDANCE_LIST is handled; other request codes fall through.
        switch (requestCode) {
            case Constants.GET_STUDENT_ATTENDANCE_LIST:
                onGetStudentAttendanceRsp(response);
                break;
        }
    }

    @Override
    public void onResponseError(int requestCode, String response) {
    }

    @Override
    public void onResponseException(int requestCode, String response) {
    }

    @Override
    public void back(View view) {
        finish();
    }

    public void pickDate(View view) {
        Calendar c = Calendar.getInstance();
        // Opens the picker on the month currently shown, parsed back from its "yyyy-MM" text.
        c.setTime(DateUtils.strToDate("yyyy-MM", date.getText().toString()));
        MonPickerDialog dd = new MonPickerDialog(AttendanceHistoryStudentActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, month);
                String monStr = (month + 1) + "";
                // month is zero-based, so values below 9 are the display months 1 to 9 and need
                // padding. For example, month 8 gives "09" and month 9 gives "10".
                if (month < 9) {
                    monStr = "0" + monStr;
                }
                date.setText(year + "-" + monStr);
                getStudentDetail();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dd.show();
    }

    /**
     * Same handling as the class screen: "100" fills the list, any other code toasts the server
     * message, and a parse failure toasts a fixed text.
     */
    private void onGetStudentAttendanceRsp(String response) {
        RspStuAttendance rspStuAttendance = (RspStuAttendance) ObjUtils.json2Obj(response, RspStuAttendance.class);
        if (rspStuAttendance != null) {
            if ("100".equals(rspStuAttendance.getCode())) {
                ArrayList<RspStuAttendance.StudentAttend> studentAttendList = rspStuAttendance.getData();
                if (studentAttendList != null) {
                    ListViewAttendanceHistoryStuAdapter adapter = new ListViewAttendanceHistoryStuAdapter(studentAttendList, this);
                    listView.setAdapter(adapter);
                }
            } else {
                Toast.makeText(this, rspStuAttendance.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "解析班级考勤信息失败", Toast.LENGTH_SHORT).show();
        }
    }
}
