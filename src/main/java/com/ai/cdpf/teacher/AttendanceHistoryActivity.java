/*
 * Shows one day's attendance for a class picked in a spinner, and opens a student's own history
 * when a row is tapped. The class list comes as JSON in the "class_info" extra, or from a
 * GET_CLASS_LIST response, and fills the spinner. Choosing a class or a date sends a GET, and its
 * response replaces the list adapter. The title TextView holds the date sent with every query, so
 * it must be set before the first request.
 */
package com.ai.cdpf.teacher;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.ai.cdpf.teacher.adapter.ListViewAttendanceAdapter;
import com.ai.cdpf.teacher.adapter.ListViewAttendanceHistoryAdapter;
import com.ai.cdpf.teacher.model.ClassInfo;
import com.ai.cdpf.teacher.model.ClassItem;
import com.ai.cdpf.teacher.model.RspClasseList;
import com.ai.cdpf.teacher.model.RspStuAttendance;
import com.ai.cdpf.teacher.utils.Constants;
import com.ai.cdpf.teacher.utils.DateUtils;
import com.ai.cdpf.teacher.utils.ObjUtils;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Calendar;

public class AttendanceHistoryActivity extends BaseActivity {
    private final String TAG = "AttendanceActivity";
    /**
     * Index-aligned with the spinner's items, so a spinner position selects the matching class. It
     * stays null until the extras or a class-list response fill it, which is why every listener
     * checks it.
     */
    private ArrayList<ClassItem> classList;
    private ListView listView;
    private Spinner spinner;
    /**
     * Shows the yyyy-MM-dd date that getStudentDetail sends as its date parameter. The toolbar
     * heading is the separate titleView.
     */
    private TextView title;
    private Toolbar mToolbar;

    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_history);
        initView();
    }

    private void initView() {

        initToolbar();

        title = findViewById(R.id.attendance_title);
        listView = findViewById(R.id.attendance_listView);
        spinner = findViewById(R.id.attendance_spinner);
        // Setting an adapter normally makes the spinner select position 0, so this listener also
        // sends the first attendance query for the first class.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Guards against the spinner and classList being out of step, for example when
                // classList has just been replaced.
                if (classList != null && position < classList.size()) {
                    ClassItem classItem = classList.get(position);
                    getStudentDetail(classItem);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Set before the extras are read, because the spinner's first selection reads this text to
        // build its query.
        title.setText(DateUtils.getCurrentYMD());

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String classInfo = bundle.getString("class_info");
            // Parsing into a raw ArrayList makes Gson produce LinkedTreeMap elements for JSON
            // objects, hence the casts below. Each element must be an object whose "id" and
            // "title" values are strings; a numeric value would come back as a Double and the
            // String cast would throw.
            ArrayList list = new Gson().fromJson(classInfo, ArrayList.class);
            if (list != null) {
                classList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    ClassItem classItem = new ClassItem();
                    classItem.setClassId((String) ((LinkedTreeMap) (list.get(i))).get("id"));
                    classItem.setClassName((String) ((LinkedTreeMap) (list.get(i))).get("title"));
                    classList.add(classItem);
                }

                // An empty array leaves the spinner with no adapter, so no query is sent.
                if (classList != null && classList.size() > 0) {
                    String[] items = new String[classList.size()];
                    for (int i = 0; i < classList.size(); i++) {
                        items[i] = classList.get(i).getClassName();
                    }
                    spinner.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_item, items));
                }
            }
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // This relies on the current adapter's getItem returning StudentAttend objects.
                // While loading, the placeholder adapter is empty, so there is nothing to tap.
                RspStuAttendance.StudentAttend studentItem = (RspStuAttendance.StudentAttend) adapterView.getItemAtPosition(position);
                Intent intent = new Intent(AttendanceHistoryActivity.this,AttendanceHistoryStudentActivity.class);
                intent.putExtra("stu_id",studentItem.getStudentId());
                intent.putExtra("stu_name",studentItem.getStudentName());
                startActivity(intent);
            }
        });
    }


    private void initToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        titleView = (TextView) mToolbar.findViewById(R.id.title);
        mToolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_back_arrow));
        titleView.setText("考勤历史");
        titleView.setTextColor(ContextCompat.getColor(this, R.color.white));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Clears the list with an empty adapter first, so rows from the previous class or date never
     * show while the new request is pending. The query combines the class id with the date in
     * title. The result comes back through onResponseSucc under GET_STUDENT_ATTENDANCE.
     */
    private void getStudentDetail(ClassItem classItem) {
        if (classItem != null) {
            listView.setAdapter(new ListViewAttendanceAdapter(new ArrayList(), this));
            String params = "classId=" + classItem.getClassId() + "&date=" + title.getText().toString();
            get("http://www.teacher-service.example/chinadeaf-api/api/dayOffStudent/queryDayoffByClass?" + params,
                    null, Constants.GET_STUDENT_ATTENDANCE, "载入中...", true);
        }
    }

    @Override
    public void onResponseSucc(int requestCode, String response) {
        // Request codes not listed here are ignored.
        switch (requestCode) {
            case Constants.GET_CLASS_LIST:
                onGetClassesListRsp(response);
                break;
            case Constants.GET_STUDENT_ATTENDANCE:
                onGetStudentAttendanceRsp(response);
                break;
        }
    }

    /**
     * Failures are dropped silently. BaseActivity has already closed the loading dialog by the
     * time this runs.
     */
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

    /**
     * The dialog always opens on today's date, not on the date currently shown.
     */
    public void pickDate(View view) {
        Calendar c = Calendar.getInstance();
        DatePickerDialog dd = new DatePickerDialog(AttendanceHistoryActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, so it is incremented, and one-digit parts get a
                // leading zero. For example, monthOfYear 2 and dayOfMonth 5 give "03" and "05".
                String month = (monthOfYear + 1) + "";
                String date = year + "-" + (monthOfYear + 1 < 10 ? ("0" + month) : month) + "-" + (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth);
                // The new date is applied and the query rerun only when DateUtils.isAfter(today,
                // date) is false. Otherwise the old date stays and a toast is shown.
                if (!DateUtils.isAfter(DateUtils.getCurrentYMD(), date)) {
                    title.setText(date);
                    // Reruns the query for whatever class is selected now. Nothing is sent if no
                    // classes are loaded.
                    if (classList != null && spinner.getSelectedItemPosition() >= 0 && spinner.getSelectedItemPosition() < classList.size()) {
                        getStudentDetail(classList.get(spinner.getSelectedItemPosition()));
                    }
                } else {
                    Toast.makeText(AttendanceHistoryActivity.this, "选择日期不能超过当前", Toast.LENGTH_SHORT).show();
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dd.show();
    }


    /**
     * A code of "100" counts as success. Any other code shows the server's message, and a body
     * that cannot be parsed shows a fixed message.
     */
    private void onGetClassesListRsp(String response) {
        RspClasseList rspClasseList = (RspClasseList) ObjUtils.json2Obj(response, RspClasseList.class);
        if (rspClasseList != null) {
            if ("100".equals(rspClasseList.getCode())) {
                ClassInfo classInfo = rspClasseList.getData();
                if (classInfo != null) {
                    // Replaces classList together with the spinner items so their indexes stay
                    // aligned.
                    classList = classInfo.getClassList();
                    if (classList != null && classList.size() > 0) {
                        String[] items = new String[classList.size()];
                        for (int i = 0; i < classList.size(); i++) {
                            items[i] = classList.get(i).getClassName();
                        }
                        spinner.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item, items));
                    }
                }
            } else {
                Toast.makeText(this, rspClasseList.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "获取班级信息失败", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * If the code is "100" but data is null, the empty placeholder adapter stays in place, so the
     * list remains blank.
     */
    private void onGetStudentAttendanceRsp(String response) {
        RspStuAttendance rspStuAttendance = (RspStuAttendance) ObjUtils.json2Obj(response, RspStuAttendance.class);
        if (rspStuAttendance != null) {
            if ("100".equals(rspStuAttendance.getCode())) {
                ArrayList<RspStuAttendance.StudentAttend> studentAttendList = rspStuAttendance.getData();
                if (studentAttendList != null) {
                    ListViewAttendanceHistoryAdapter adapter = new ListViewAttendanceHistoryAdapter(studentAttendList, this);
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
