/*
 * Lets a teacher pick one of their students and browse that student's homework list. init requests
 * the students for the current operator id with GET_STUDENT_LIST. The reply fills stuList and the
 * spinner in the same order. Selecting a spinner entry posts a homework-list request for that
 * student, and the reply fills the list view. Tapping a row opens HomeWorkDetailActivity with the
 * row's homework id in "home_work_id". The tip view is shown whenever there is nothing to list or
 * a request reports failure.
 */
package com.ai.cdpf.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ai.cdpf.teacher.adapter.ListViewHomeWorkAdapter;
import com.ai.cdpf.teacher.model.RspHomeWorkList;
import com.ai.cdpf.teacher.model.RspStudentsList;
import com.ai.cdpf.teacher.utils.Constants;
import com.ai.cdpf.teacher.utils.ObjUtils;
import com.ry.cdpf.teacher.event.UserInfo;

import java.util.ArrayList;

/**
 * 教师查看指定学生的作业列表
 */
public class HomeWorkPrivateActivity extends BaseActivity {

    private Spinner spinner;
    private TextView tip;
    private ListView listView;
    /**
     * Parallel to the spinner entries: spinner position i is the student at index i. It is
     * assigned before the spinner adapter is set, so the selection callback can read it.
     */
    private ArrayList<RspStudentsList.StudentInfo> stuList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work);
        init();
    }

    private void init() {
        spinner = (Spinner) findViewById(R.id.home_work_spinner);
        tip = (TextView) findViewById(R.id.home_work_tip);
        listView = (ListView) findViewById(R.id.work_log_listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RspHomeWorkList.HomeWorkInfo info = (RspHomeWorkList.HomeWorkInfo) parent.getItemAtPosition(position);
                String homeWorkId = info.getHomeworkId();
                Intent intent = new Intent(HomeWorkPrivateActivity.this, HomeWorkDetailActivity.class);
                intent.putExtra("home_work_id", homeWorkId);
                startActivity(intent);
            }
        });
        // Android normally reports the first entry as selected once an adapter is attached, so the
        // first student's homework loads without a tap.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (stuList != null) {
                    // Guards against a selection index beyond the current student list.
                    if (position < stuList.size()) {
                        String stuId = stuList.get(position).getStudentId();
                        getHomeworkList(stuId);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        String url = "http://www.api.example/chinadeaf-api/api/homework/queryTeachStudent?teacherId="
                + UserInfo.Companion.get().getOperatorId();
        get(url, null, Constants.GET_STUDENT_LIST, "载入中...", true);
    }

    private void getHomeworkList(String stuId) {
        // The student and operator ids travel in the query string, and the post body is empty.
        String params = "studentId=" + stuId + "&operatorId=" + UserInfo.Companion.get().getOperatorId();
        String url = "http://www.api.example/chinadeaf-api/api/homework/queryHomeworkList?" + params;
        post(url, "", Constants.GET_HOME_WORK_LIST, "载入中...");
    }

    @Override
    public void onResponseSucc(int code, String jsonString) {
        switch (code) {
            case Constants.GET_HOME_WORK_LIST:
                onGetHomeworkListRsp(jsonString);
                break;
            case Constants.GET_STUDENT_LIST:
                onGetStudentListRsp(jsonString);
                break;
        }
    }

    @Override
    public void onResponseError(int code, String jsonString) {
        super.onResponseError(code, jsonString);
    }

    @Override
    public void onResponseException(int code, String jsonString) {
        super.onResponseException(code, jsonString);
    }

    @Override
    public void back(View view) {
        finish();
    }

    private void onGetStudentListRsp(String jsonString) {
        RspStudentsList rsp = (RspStudentsList) ObjUtils.json2Obj(jsonString, RspStudentsList.class);
        if (rsp != null) {
            if ("100".equals(rsp.getCode())) {
                RspStudentsList.StuData data = rsp.getData();
                if (data != null) {
                    // Assigned even when empty or null; in that case no spinner adapter is set, so
                    // no homework request follows.
                    stuList = data.getStudentList();
                    if (stuList != null && stuList.size() > 0) {
                        String itemList[] = new String[stuList.size()];
                        for (int i = 0; i < stuList.size(); i++) {
                            itemList[i] = stuList.get(i).getStudentName();
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, itemList);
                        spinner.setAdapter(adapter);
                    }
                }
            } else {
                // A non-success code shows the tip and the server message, while a reply that
                // fails to parse shows only the tip.
                tip.setVisibility(View.VISIBLE);
                Toast.makeText(this, rsp.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            tip.setVisibility(View.VISIBLE);
        }
    }

    private void onGetHomeworkListRsp(String jsonString) {
        RspHomeWorkList rsp = (RspHomeWorkList) ObjUtils.json2Obj(jsonString, RspHomeWorkList.class);
        if (rsp != null) {
            if ("100".equals(rsp.getCode())) {
                ArrayList<RspHomeWorkList.HomeWorkInfo> list = rsp.getList();
                // Shows the tip when the list is empty or null.
                if (list != null && list.size() > 0) {
                    tip.setVisibility(View.GONE);
                } else {
                    tip.setVisibility(View.VISIBLE);
                }
                // An empty substitute list still replaces the adapter, so rows for the previously
                // selected student are cleared.
                ListViewHomeWorkAdapter adapter = new ListViewHomeWorkAdapter(
                        list != null ? list : new ArrayList<RspHomeWorkList.HomeWorkInfo>(), this);
                listView.setAdapter(adapter);
            } else {
                tip.setVisibility(View.VISIBLE);
                // On a failure code the list is emptied so it cannot show another student's
                // homework.
                listView.setAdapter(null);
                Toast.makeText(this, rsp.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
