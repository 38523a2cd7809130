/*
 * Shows the details of one homework item whose id arrives in the "home_work_id" intent extra, and
 * lets the teacher open the feedback for each assigned student. The homework request and the
 * per-row feedback request both go through the inherited post call. Each is tagged with a request
 * code, and the replies come back to onResponseSucc, onResponseError or onResponseException, where
 * that code picks the handler. A feedback reply that carries data is turned back into a JSON
 * string and handed to HomeWorkFeedbackActivity in the "feedback" extra.
 */
package com.ai.cdpf.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ai.cdpf.teacher.adapter.ListViewFeedbackAdapter;
import com.ai.cdpf.teacher.model.RspFeedback;
import com.ai.cdpf.teacher.model.RspHomeWork;
import com.ai.cdpf.teacher.utils.Constants;
import com.ai.cdpf.teacher.utils.ObjUtils;

import java.util.ArrayList;

public class HomeWorkDetailActivity extends BaseActivity {

    private TextView theme, target, summary, obj;
    private ListView listView;
    /**
     * Set from the homework reply in onResponseSucc; stays null until that reply arrives or when
     * the reply has no homework object.
     */
    private RspHomeWork.HomeWorkDetail detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work_detail);
        init();
    }

    private void init() {
        theme = (TextView) findViewById(R.id.home_work_detail_theme);
        target = (TextView) findViewById(R.id.home_work_detail_target);
        summary = (TextView) findViewById(R.id.home_work_detail_summary);
        obj = (TextView) findViewById(R.id.home_work_detail_obj);
        LinearLayout layout = (LinearLayout) findViewById(R.id.home_work_detail);
        listView = (ListView) findViewById(R.id.home_work_detail_listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows come from the ListViewFeedbackAdapter built from the assign list in
                // onResponseSucc, so every row item is an Assign.
                RspHomeWork.Assign assign = (RspHomeWork.Assign) parent.getItemAtPosition(position);
                String url = "http://www.api.example/chinadeaf-api/api/homework/queryFeedbackDetail?feedbackId="
                        + assign.getFeedbackId();
                // The GET_HOME_WORK_BACK code routes the reply to the feedback branch of
                // onResponseSucc rather than the homework branch.
                post(url, "", Constants.GET_HOME_WORK_BACK, "载入中...");
            }
        });
        Bundle extras = getIntent().getExtras();
        // Without extras no request is sent, and the screen keeps its layout defaults.
        if (extras != null) {
            String homeWorkId = extras.getString("home_work_id");
            String url = "http://www.api.example/chinadeaf-api/api/homework/queryHomeworkDetail?homeworkId="
                    + homeWorkId;
            post(url, "", Constants.GET_HOME_WORK, "载入中...");
        }
    }

    @Override
    public void onResponseSucc(int code, String jsonString) {
        // The code is the request code passed to post, which tells the two replies apart.
        switch (code) {
            case Constants.GET_HOME_WORK://详情返回
                RspHomeWork rsp = (RspHomeWork) ObjUtils.json2Obj(jsonString, RspHomeWork.class);
                if (rsp != null) {
                    // Only the string "100" counts as success; any other code shows the server's
                    // message, and a reply that fails to parse is ignored silently.
                    if ("100".equals(rsp.getCode())) {
                        RspHomeWork.HomeWork data = rsp.getData();
                        if (data != null) {
                            detail = data.getHomework();
                            if (detail != null) {
                                theme.setText(detail.getHomeworkTitle());
                                target.setText(detail.getHomeworkAim());
                                summary.setText(Html.fromHtml(detail.getHomeworkContent()));
                            }
                            ArrayList<RspHomeWork.Student> stuList = data.getStudentList();
                            if (stuList != null && stuList.size() > 0) {
                                // The comma is added only once names is non-empty, so for students
                                // A, B, C the text becomes "A,B,C" with no leading comma.
                                String names = "";
                                for (int i = 0; i < stuList.size(); i++) {
                                    if (names.length() > 0) {
                                        names += "," + stuList.get(i).getStudentName();
                                    } else {
                                        names = stuList.get(i).getStudentName();
                                    }
                                }
                                // When the student list is null or empty, obj keeps whatever text
                                // it already had.
                                obj.setText(names);
                            }
                            ArrayList<RspHomeWork.Assign> assignList = data.getAssignList();
                            // A null assign list leaves the current adapter in place, so rows from
                            // an earlier load stay visible.
                            if (assignList != null) {
                                ListViewFeedbackAdapter adapter = new ListViewFeedbackAdapter(assignList, this);
                                listView.setAdapter(adapter);
                            }
                        }
                    } else {
                        Toast.makeText(this, rsp.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case Constants.GET_HOME_WORK_BACK://反馈详情返回
                RspFeedback rspFb = (RspFeedback) ObjUtils.json2Obj(jsonString, RspFeedback.class);
                if (rspFb != null) {
                    if ("100".equals(rspFb.getCode())) {
                        // The intent carries only a string, so the data is serialised here, and
                        // HomeWorkFeedbackActivity parses it back as HomeWorkFeedbackData; both
                        // sides must agree on the JSON shape.
                        if (rspFb.getData() != null) {//有反馈信息，跳转反馈界面
                            Intent intent = new Intent(this, HomeWorkFeedbackActivity.class);
                            intent.putExtra("feedback", ObjUtils.toJson(rspFb.getData()));
                            startActivity(intent);
                        } else {
                            Toast.makeText(this, "无反馈信息", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, rspFb.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public void onResponseError(int code, String jsonString) {
        // The base handling runs first; both known request codes then show the same toast, and any
        // other code gets only the base handling.
        super.onResponseError(code, jsonString);
        switch (code) {
            case Constants.GET_HOME_WORK:
                Toast.makeText(this, "读取失败", Toast.LENGTH_SHORT).show();
                break;
            case Constants.GET_HOME_WORK_BACK:
                Toast.makeText(this, "读取失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onResponseException(int code, String jsonString) {
        super.onResponseException(code, jsonString);
        switch (code) {
            case Constants.GET_HOME_WORK:
                Toast.makeText(this, "读取失败", Toast.LENGTH_SHORT).show();
                break;
            case Constants.GET_HOME_WORK_BACK:
                Toast.makeText(this, "读取失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void back(View view) {
        finish();
    }

}
