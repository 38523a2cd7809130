/*
 * Lists the work logs of one of three types for the operator held by UserInfo, with the type
 * chosen in a spinner, and lets the user open, delete or add entries. Every request goes through
 * post with a ticket, and onResponseSucc, onResponseError and onResponseException branch on that
 * ticket to fill the list or show the tip. A long press confirms and posts a delete, and
 * removeInex remembers which row to drop when it succeeds. Adding opens WebViewActivity on an edit
 * page and reloads the list when it returns refresh set to "1".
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

import com.ai.cdpf.teacher.adapter.ListViewWorkLogAdapter;
import com.ai.cdpf.teacher.model.RspMsg;
import com.ai.cdpf.teacher.model.RspWorkLog;
import com.ai.cdpf.teacher.utils.Constants;
import com.ai.cdpf.teacher.utils.ObjUtils;
import com.ai.cdpf.teacher.view.MyDialog;
import com.ry.cdpf.teacher.event.UserInfo;

import java.util.ArrayList;

/**
 * 工作日志
 */
public class WorkLogActivity extends BaseActivity {
    private Spinner sppiner;
    /**
     * Spinner labels; position p is sent as type p+1, so the third entry sends "3", and the same
     * index picks the label for the empty-list tip.
     */
    private String[] workLogTypeSArray = {"工作笔记", "工作经验", "工作个案"};
    /**
     * Type sent with each list query; starts at "1" to match the spinner's first entry.
     */
    private String workLogTypeS = "1";
    private ListViewWorkLogAdapter adapter;
    /**
     * Shared with the adapter and changed in place, so every change must be followed by
     * notifyDataSetChanged.
     */
    ArrayList<RspWorkLog.WorkLogInfo> list;
    private ListView listView;
    private LinearLayout add;
    /**
     * Row chosen by the last long press; it is read only when the delete response arrives.
     */
    private int removeInex;
    /**
     * Spinner position, used to pick the label shown when a type has no entries.
     */
    private int current = 0;
    private TextView tip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_log);
        init();
    }

    private void init() {
        list = new ArrayList<>();
        adapter = new ListViewWorkLogAdapter(list, WorkLogActivity.this);
        listView = (ListView) findViewById(R.id.work_log_listView);
        listView.setAdapter(adapter);
        add = (LinearLayout) findViewById(R.id.add);
        tip = (TextView) findViewById(R.id.work_log_tip);
        sppiner = (Spinner) findViewById(R.id.plan_spinner);
        ArrayAdapter<String> workLogListAdapter = new ArrayAdapter<>(WorkLogActivity.this, R.layout.spinner_item, workLogTypeSArray);
        sppiner.setAdapter(workLogListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The row's content, title and id travel as the extras content, name and
                // workLogId.
                RspWorkLog.WorkLogInfo workLogInfo = (RspWorkLog.WorkLogInfo) adapterView.getItemAtPosition(position);
                Intent intent = new Intent(WorkLogActivity.this, WorkLogContentActivity.class);
                intent.putExtra("content",workLogInfo.getWorkLogContent());
                intent.putExtra("name",workLogInfo.getWorkLogTitle());
                intent.putExtra("workLogId",workLogInfo.getEsWorkLogId());
                startActivity(intent);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final RspWorkLog.WorkLogInfo workLogInfo = (RspWorkLog.WorkLogInfo) parent.getItemAtPosition(position);
                removeInex = position;
                final MyDialog myDialog = new MyDialog(WorkLogActivity.this);
                myDialog.setContent("是否确认删除？");
                myDialog.setYesOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id goes in the query string, and the response is matched by
                        // GET_WORK_LOG_DEL.
                        post("http://www.service.example/chinadeaf-api/api/workLog/delWorklog?esWorkLogId=" + workLogInfo.getEsWorkLogId(), "", Constants.GET_WORK_LOG_DEL,
                                "删除中...");
                        myDialog.dismiss();
                    }
                });
                myDialog.show();
                return true;
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WorkLogActivity.this, WebViewActivity.class);
                intent.putExtra("title","工作日志");
                intent.putExtra("url","http://www.service.example/chinadeaf-api/h5/worklog/toEdit?operatorId=" + UserInfo.Companion.get().getOperatorId());
                // Request code 1001 is matched in onActivityResult to decide whether to reload.
                startActivityForResult(intent, 1001);
            }
        });
        // The spinner's first selection after layout also lands here, and that performs the first
        // load, since init posts nothing itself.
        sppiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                current = position;
                workLogTypeS = String.valueOf(position + 1);
                loadList(workLogTypeS);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The tip doubles as a retry button for the current type.
        tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadList(workLogTypeS);
            }
        });

    }

    private void loadList(String workLogTypeS) {
        // Always asks for page 0 for this operator and type; the response is matched by
        // GET_WORK_LIST.
        post("http://www.service.example/chinadeaf-api/api/workLog/queryWorkLogList?pageNo=0&createId=" + UserInfo.Companion.get().getOperatorId() + "&workLogTypeS=" + workLogTypeS, "", Constants.GET_WORK_LIST, "载入中...");
    }

    @Override
    public void onResponseSucc(int ticket, String res) {
        if (ticket == Constants.GET_WORK_LIST) {
            RspWorkLog workLog = (RspWorkLog) ObjUtils.json2Obj(res, RspWorkLog.class);
            if (workLog != null) {
                // Code "100" counts as success; any other code shows the server's message and the
                // retry tip.
                if ("100".equals(workLog.getCode())) {
                    // Cleared first so the list shows only the latest result.
                    list.clear();
                    if (workLog.getList() != null && workLog.getList().size() > 0) {
                        tip.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        list.addAll(workLog.getList());
                    } else {
                        // Example: with the second type selected, current is 1, so the tip names
                        // the second label.
                        tip.setText("无" + workLogTypeSArray[current]);
                        tip.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                } else {
                    tip.setText("查询失败，点击重新查询");
                    tip.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    Toast.makeText(WorkLogActivity.this, workLog.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                tip.setText("查询失败，点击重新查询");
                tip.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
            // Runs on every branch so the list shows the cleared or refilled data.
            adapter.notifyDataSetChanged();
        } else if (ticket == Constants.GET_WORK_LOG_DEL) {
            RspMsg rspMsg = (RspMsg) ObjUtils.json2Obj(res, RspMsg.class);
            if (rspMsg != null) {
                if ("100".equals(rspMsg.getCode())) {
                    // Removes the row by the position saved at the long press; the list is not
                    // fetched again.
                    list.remove(removeInex);
                } else {
                    Toast.makeText(WorkLogActivity.this, rspMsg.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(WorkLogActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResponseError(int ticket, String res) {
        // Both failure callbacks show the retry tip for list queries and a short failure toast for
        // deletes.
        super.onResponseError(ticket, res);
        if (ticket == Constants.GET_WORK_LIST) {
            tip.setText("查询失败，点击重新查询");
            tip.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else if (ticket == Constants.GET_WORK_LOG_DEL) {
            Toast.makeText(this, "操作失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponseException(int ticket, String res) {
        super.onResponseException(ticket, res);
        if (ticket == Constants.GET_WORK_LIST) {
            tip.setText("查询失败，点击重新查询");
            tip.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else if (ticket == Constants.GET_WORK_LOG_DEL) {
            Toast.makeText(this, "操作失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the editor returned a refresh extra of "1"; a missing extra defaults
        // to "0" and changes nothing.
        if(requestCode == 1001 && data != null){
            Bundle bundle = data.getExtras();
            if(bundle != null){
                if("1".equals(bundle.getString("refresh", "0"))){
                    loadList(workLogTypeS);
                }
            }
        }
    }

    @Override
    public void back(View view) {
        // Closes the screen without returning any result.
        finish();
    }
}
