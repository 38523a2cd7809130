/*
 * Shows a paged list of system messages with pull-to-refresh and load-more on reaching the bottom.
 * getMsgList sends a page request through the inherited get call, and the reply arrives in
 * onResponseSucc, onResponseError or onResponseException, matched by Constants.GET_SYS_MSG_LIST.
 * pageNum, total and mList are shared between the request side and those callbacks. Page 0 clears
 * the list first and later pages append to it. A failed later page steps pageNum back, so the next
 * bottom scroll asks for it again.
 */
package com.ai.cdpf.teacher;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ai.cdpf.teacher.adapter.ListViewMsgSysAdapter;
import com.ai.cdpf.teacher.model.RspMsg;
import com.ai.cdpf.teacher.model.RspMsgSys;
import com.ai.cdpf.teacher.utils.Constants;
import com.ai.cdpf.teacher.utils.ObjUtils;
import com.ry.cdpf.teacher.event.UserInfo;

import java.util.ArrayList;

/**
 * 系统公告
 */
public class MsgSysActivity extends BaseActivity {
    private SwipeRefreshLayout refreshView;
    private ListView listView;
    private ListViewMsgSysAdapter adapter;
    private LinearLayout moreContent;
    private TextView tip;

    /**
     * Zero-based page index. It is raised before a load-more request and lowered again if that
     * request fails.
     */
    private int pageNum = 0;
    private final int PAGE_SIZE = 10;

    /**
     * Fallback that stops the refresh spinner. The pull listener posts to it with a ten-second
     * delay, so the spinner stops even if no response callback runs, and onDestroy clears anything
     * still pending.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshView.setRefreshing(false);
        }
    };
    /**
     * Total count reported by the server. More pages are requested only while mList holds fewer
     * items than this.
     */
    private int total = 0;

    /**
     * The same list instance is handed to the adapter, so items added here appear once
     * notifyDataSetChanged is called.
     */
    private ArrayList<RspMsg.MessageInfo> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_msg_sys);

        init();
    }

    private void init() {
        refreshView = findViewById(R.id.msg_sys_freshView);
        listView = findViewById(R.id.msg_sys_listView);
        moreContent = findViewById(R.id.msg_sys_moreContent);
        tip = findViewById(R.id.msg_sys_tip);

        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handler.sendEmptyMessageDelayed(1,10 * 1000);
                pageNum = 0;
                getMsgList(pageNum);
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Loads more only when scrolling has stopped with the last row visible and the
                // server total is not yet reached. For example, total 23 with 20 items loaded
                // triggers page 2.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {// 滚动到底部
                    if (mList.size() < total) {
                        moreContent.setVisibility(View.VISIBLE);
                        pageNum ++;
                        getMsgList(pageNum);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        pageNum = 0;
        getMsgList(pageNum);

        tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries whatever page pageNum points at. The tip is shown only after a page-0
                // failure, so this reloads from the start.
                getMsgList(pageNum);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void hideTip(){
        tip.setVisibility(View.GONE);
    }

    private void showTip(String msg){
        tip.setText(msg);
        tip.setVisibility(View.VISIBLE);
    }

    private void getMsgList(int pn){
        String loading = "载入中...";
        // Page 0 empties the list and refreshes the adapter before the request, so a refresh never
        // mixes old and new rows. Later pages pass an empty loading text.
        if (pn == 0) {
            mList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }else {
            loading = "";
        }
        // pageNo carries an item offset rather than the page index: page 2 with PAGE_SIZE 10 sends
        // pageNo=20.
        String params = "userId=" + UserInfo.Companion.get().getOperatorId()
                + "&pageNo="+ (pn * PAGE_SIZE)
                + "&pageSize="+PAGE_SIZE;
        get("https://www.teacher-app.example/chinadeaf-api/api/message/messageList" + "?" +params,
                null,
                Constants.GET_SYS_MSG_LIST,
                loading,
                false);
    }

    @Override
    public void onResponseSucc(int requestCode, String response) {
        if (requestCode == Constants.GET_SYS_MSG_LIST){
            if (moreContent.isShown())
                moreContent.setVisibility(View.GONE);
            refreshView.setRefreshing(false);
            RspMsgSys msg = (RspMsgSys) ObjUtils.json2Obj(response,RspMsgSys.class);
            if (msg != null) {
                // Only code "100" counts as success. total is updated even when the returned data
                // is empty, and an empty page leaves the adapter untouched.
                if ("100".equals(msg.getCode())) {
                    hideTip();
                    total = msg.getTotal();
                    ArrayList<RspMsg.MessageInfo> data = msg.getData();
                    if (data != null && data.size() > 0) {
                        mList.addAll(data);
                        if (adapter == null) {
                            adapter = new ListViewMsgSysAdapter(mList, this);
                            listView.setAdapter(adapter);
                        }else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }else {
                    Toast.makeText(this,msg.getMessage(), Toast.LENGTH_SHORT).show();
                    if (pageNum == 0)
                        showTip("查询失败，点击重新查询");
                    else
                        pageNum--; // the failed page is asked for again on the next scroll
                }
            }else {
                // A reply that cannot be parsed is treated like an error reply.
                if (pageNum == 0)
                    showTip("查询失败，点击重新查询");
                else
                    pageNum--;
            }
        }
    }

    @Override
    public void onResponseError(int requestCode, String errInfo) {
        if (moreContent.isShown())
            moreContent.setVisibility(View.GONE);
        refreshView.setRefreshing(false);
        if (pageNum == 0)
            showTip("查询失败，点击重新查询");
        else
            pageNum--;
    }

    @Override
    public void onResponseException(int requestCode, String errInfo) {
        if (moreContent.isShown())
            moreContent.setVisibility(View.GONE);
        refreshView.setRefreshing(false);
        if (pageNum == 0)
            showTip("查询失败，点击重新查询");
        else
            pageNum--;
    }

    @Override
    public void back(View view) {
        finish();
    }
}
