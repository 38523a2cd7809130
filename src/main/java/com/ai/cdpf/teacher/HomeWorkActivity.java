/*
 * Lets a teacher browse homework by class. On start it asks for the teacher's classes. Their names
 * fill the spinner, and each spinner selection requests that class's homework, whose reply fills
 * the list. The selected class id is kept in classId so the retry tip and the return from the
 * homework assignment page can reload the same class. Tapping a row opens its detail by homework
 * id, and replies arrive in onResponseSucc keyed by the request constant.
 */
package com.ai.cdpf.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ai.cdpf.teacher.adapter.ListViewHomeWorkAdapter;
import com.ai.cdpf.teacher.model.ClassInfo;
import com.ai.cdpf.teacher.model.ClassItem;
import com.ai.cdpf.teacher.model.RspClasseList;
import com.ai.cdpf.teacher.model.RspHomeWorkList;
import com.ai.cdpf.teacher.utils.Constants;
import com.ai.cdpf.teacher.utils.ObjUtils;
import com.ai.cdpf.teacher.utils.StringUtil;
import com.ry.cdpf.teacher.event.UserInfo;

import java.util.ArrayList;

/**
 * 作业页面
 */

public class HomeWorkActivity extends BaseActivity {
    private Spinner spinner;
    /**
     * Classes from the last successful class reply; spinner positions index into it because the
     * spinner's names are built from it in the same order.
     */
    private ArrayList<ClassItem> classList;
    /**
     * Class id of the last homework query; it holds an empty string rather than null once any
     * query has run with a blank id.
     */
    private String classId;
    /**
     * Status line for empty or failed queries; tapping it repeats the query for classId.
     */
    private TextView tip;
    private ListView listView;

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
                // The cast needs the adapter set in onGetHomeworkListRsp to return HomeWorkInfo
                // items.
                RspHomeWorkList.HomeWorkInfo info = (RspHomeWorkList.HomeWorkInfo) parent.getItemAtPosition(position);
                String homeworkId = info.getHomeworkId();
                Intent intent = new Intent(HomeWorkActivity.this, HomeWorkDetailActivity.class);
                intent.putExtra("home_work_id", homeworkId);
                startActivity(intent);
            }
        });

        LinearLayout moreLayout = (LinearLayout) findViewById(R.id.comm_more);
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeWorkActivity.this, WebViewActivity.class);
                intent.putExtra("title", "布置作业");
                intent.putExtra("url", "http://www.rehab-app.example/chinadeaf-api/h5/homework/homeworkIndex"
                        + "?operatorId=" + UserInfo.Companion.get().getOperatorId());
                // Request code 1001 is matched in onActivityResult to refresh the list after
                // homework is assigned.
                startActivityForResult(intent, 1001);
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This also runs for the spinner's first entry once its adapter is set, which
                // starts the first homework load; a position past classList falls back to an empty
                // class id.
                if (classList != null && position < classList.size()) {
                    ClassItem classItem = classList.get(position);
                    getHomeworkList(classItem.getClassId());
                } else {
                    getHomeworkList("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The class list reply drives everything else: without classes the spinner stays empty and
        // no homework query is sent.
        String url = "http://www.rehab-app.example/chinadeaf-api/api/homework/queryTeachClass" + "?teacherId=" + UserInfo.Companion.get().getOperatorId();
        get(url, null, Constants.GET_CLASS_LIST, "载入中...", true);

        tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries with the stored id; if no query has run yet, classId is null and
                // getHomeworkList turns it into "".
                getHomeworkList(classId);
            }
        });
    }

    private void getHomeworkList(String classId) {
        // A blank or null id is replaced by "" both locally and in the field, so the query carries
        // "classId=" with no value instead of "null".
        if (StringUtil.isNotBlank(classId)) {
            this.classId = classId;
        } else {
            classId = "";
            this.classId = "";
        }

        // Class "12" with operator "7" gives classId=12&operatorId=7 in the query; the body is
        // empty.
        String para = "classId=" + classId + "&operatorId=" + UserInfo.Companion.get().getOperatorId();
        String url = "http://www.rehab-app.example/chinadeaf-api/api/homework/queryHomeworkList" + "?" + para;
        post(url, "", Constants.GET_HOME_WORK_LIST, "载入中...");
    }

    @Override
    public void onResponseSucc(int requestCode, String json) {
        switch (requestCode) {
            case Constants.GET_HOME_WORK_LIST:
                onGetHomeworkListRsp(json);
                break;
            case Constants.GET_CLASS_LIST:
                onGetClassesListRsp(json);
                break;
        }
    }

    @Override
    public void onResponseError(int requestCode, String json) {
        // Both error callbacks show the raw response text and turn the tip into a retry prompt.
        super.onResponseError(requestCode, json);
        Toast.makeText(HomeWorkActivity.this, json, Toast.LENGTH_SHORT).show();
        tip.setText("查询失败，点击重新查询");
        tip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponseException(int requestCode, String json) {
        super.onResponseException(requestCode, json);
        Toast.makeText(HomeWorkActivity.this, json, Toast.LENGTH_SHORT).show();
        tip.setText("查询失败，点击重新查询");
        tip.setVisibility(View.VISIBLE);
    }

    @Override
    public void back(View v) {
        finish();
    }

    private void onGetClassesListRsp(String json) {
        RspClasseList rspClasseList = (RspClasseList) ObjUtils.json2Obj(json, RspClasseList.class);
        if (rspClasseList != null) {
            String code = rspClasseList.getCode();
            // Code "100" means success; any other code shows "无家庭作业" in the tip along with the
            // server message, while a null parse shows only a toast.
            if ("100".equals(code)) {
                ClassInfo data = rspClasseList.getData();
                if (data != null) {
                    classList = data.getClassList();
                    // An empty or missing class list leaves the spinner without an adapter, so no
                    // homework is requested.
                    if (classList != null && classList.size() > 0) {
                        // name[i] mirrors classList.get(i), which keeps spinner position and list
                        // index aligned.
                        String[] name = new String[classList.size()];
                        for (int i = 0; i < classList.size(); i++) {
                            ClassItem classItem = classList.get(i);
                            String className = classItem.getClassName();
                            name[i] = className;
                        }
                        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(HomeWorkActivity.this, R.layout.spinner_item, name);
                        spinner.setAdapter(stringArrayAdapter);
                    }
                }
            } else {
                tip.setText("无家庭作业");
                tip.setVisibility(View.VISIBLE);
                Toast.makeText(HomeWorkActivity.this, rspClasseList.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(HomeWorkActivity.this, "获取班级信息失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void onGetHomeworkListRsp(String json) {
        RspHomeWorkList rspHomeWorkList = (RspHomeWorkList) ObjUtils.json2Obj(json, RspHomeWorkList.class);
        if (rspHomeWorkList != null) {
            String code = rspHomeWorkList.getCode();
            if ("100".equals(code)) {
                ArrayList<RspHomeWorkList.HomeWorkInfo> list = rspHomeWorkList.getList();
                // An empty list still replaces the adapter, so rows from a previous class are
                // cleared; a null list leaves the old adapter in place.
                if (list != null) {
                    if (list.size() > 0) {
                        tip.setVisibility(View.GONE);
                    } else {
                        tip.setText("无家庭作业");
                        tip.setVisibility(View.VISIBLE);
                    }
                    ListViewHomeWorkAdapter adapter = new ListViewHomeWorkAdapter(list, HomeWorkActivity.this);
                    listView.setAdapter(adapter);
                } else {
                    tip.setText("无家庭作业");
                    tip.setVisibility(View.VISIBLE);
                }
            } else {
                tip.setText("查询失败，点击重新查询");
                tip.setVisibility(View.VISIBLE);
                Toast.makeText(HomeWorkActivity.this, rspHomeWorkList.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            tip.setText("查询失败，点击重新查询");
            tip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the assignment page's result is handled; its "refresh" extra defaults to "0", and
        // "1" reloads the current class.
        if (requestCode == 1001 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String refresh = bundle.getString("refresh", "0");
                if ("1".equals(refresh)) {
                    getHomeworkList(classId);
                }
            }
        }
    }
}
