/*
 * Lists the signed-in doctor's consultation messages page by page, with pull-to-refresh, load-more
 * when the list is scrolled to the bottom, and replies entered from list rows. pageNum is the
 * shared page cursor: refresh and the first load reset it to 0, reaching the bottom raises it, and
 * a failed later page lowers it again. Each page is appended to mList, which backs the adapter,
 * and the server's total stops further paging. A reply saves its id and text before posting, so a
 * successful response can write the answer into the matching row without reloading.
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

import com.ai.cdpf.teacher.adapter.ListViewMsgConsultAdapter;
import com.ai.cdpf.teacher.model.Rsp;
import com.ai.cdpf.teacher.model.RspMsg;
import com.ai.cdpf.teacher.model.RspMsgConsult;
import com.ai.cdpf.teacher.utils.Constants;
import com.ai.cdpf.teacher.utils.ObjUtils;
import com.ai.cdpf.teacher.utils.StringUtil;
import com.ry.cdpf.teacher.event.UserInfo;

import java.util.ArrayList;

public class MsgConsultActivity extends BaseActivity {

    private SwipeRefreshLayout refreshView;
    private ListView listView;
    private TextView tip;
    private ListViewMsgConsultAdapter adapter;
    private LinearLayout moreContent;
    /**
     * Zero-based index of the page last requested; getMsgList turns it into a record offset.
     */
    private int pageNum = 0;
    private final int PAGE_SIZE = 10;
    /**
     * Consultation id and answer of the reply in flight, kept because the REPLY response carries
     * no link back to its request.
     */
    private String replyId;
    private String replyText;

    /**
     * Any message this handler receives stops the refresh animation, which enforces the ten-second
     * limit set in onRefresh. The no-argument constructor binds it to the looper of the thread
     * that creates the activity.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            refreshView.setRefreshing(false);
        }
    };

    /**
     * Record count the server reported with the last successful page. Load-more runs only while
     * mList holds fewer items than this.
     */
    private int total = 0;
    /**
     * Backing list handed to the adapter, so rows change by editing this list and calling
     * notifyDataSetChanged.
     */
    private ArrayList<RspMsg.ConsultInfo> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reuses the system-message layout, which is why the view ids below start with msg_sys.
        setContentView(R.layout.activity_msg_sys);

        init();
    }

    private void init() {
        TextView title = (TextView) this.findViewById(R.id.msg_sys_title);

        refreshView = (SwipeRefreshLayout) this.findViewById(R.id.msg_sys_freshView);
        listView = (ListView) this.findViewById(R.id.msg_sys_listView);
        moreContent = (LinearLayout) this.findViewById(R.id.msg_sys_moreContent);
        tip = (TextView) this.findViewById(R.id.msg_sys_tip);

        title.setText("咨询消息");

        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // If no response arrives within ten seconds, the handler stops the spinner anyway;
                // the response paths stop it sooner.
                handler.sendEmptyMessageDelayed(1, 10000);//10秒后停止刷新动画

                pageNum = 0;
                getMsgList(pageNum);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires once scrolling stops with the last row visible: with 10 rows, a last
                // visible position of 9 counts as the bottom.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() -1) {
                    //加载更多
                    if (mList.size() < total) {
                        moreContent.setVisibility(View.VISIBLE);

                        pageNum++;
                        getMsgList(pageNum);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        pageNum = 0;
        getMsgList(pageNum);

        tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The tip is shown only after a first-page failure, so pageNum is 0 here and this
               // reloads from the start.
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
        // Drops the pending ten-second message so the handler never touches the refresh view after
        // the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void hideTip() {
        tip.setVisibility(View.GONE);
    }

    private void showTip(String msg) {
        tip.setText(msg);
        tip.setVisibility(View.VISIBLE);
    }

    /**
     * The parameter shadows the field, so callers pass the page explicitly.
     */
    private void getMsgList(int pageNum) {
        String tip = "载入中...";
        if (pageNum == 0) {
            // A first-page load empties the list and notifies the adapter at once, so stale rows
            // disappear before the new page arrives.
            mList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            // Later pages send an empty loading text; the moreContent footer is the progress cue
            // instead.
            tip = "";
        }

        // pageNo is a record offset, not a page number: pageNum 2 gives pageNo=20 with
        // pageSize=10.
        String params = "doctId=" + UserInfo.Companion.get().getOperatorId() + "&pageNo=" + pageNum*PAGE_SIZE + "&pageSize=" + PAGE_SIZE;
        String url = "https://www.service.example/chinadeaf-api/api/message/doctConsultList?" + params;

        super.get(url, null, Constants.GET_CONSULT_MSG_LIST, tip, true);
    }

    @Override
    public void onResponseSucc(int code, String result) {
        switch (code) {
            case Constants.GET_CONSULT_MSG_LIST:
                //当滚动到最底部，加载更多时候
                if (moreContent.isShown()) {
                    moreContent.setVisibility(View.GONE);
                }

                // Stops the pull-to-refresh spinner before the ten-second handler message would.
                refreshView.setRefreshing(false);

                RspMsgConsult rspMsgConsult = (RspMsgConsult) ObjUtils.json2Obj(result, RspMsgConsult.class);
                if (rspMsgConsult != null) {
                    if ("100".equals(rspMsgConsult.getCode())) {
                        hideTip();

                        // total is refreshed from every successful page, so a changed count on the
                        // server changes how far paging goes.
                        total = rspMsgConsult.getTotal();

                        ArrayList<RspMsg.ConsultInfo> data = rspMsgConsult.getData();
                        // An empty or missing page adds nothing. The adapter is created only when
                        // the first non-empty page arrives.
                        if (data != null && data.size() > 0) {
                            mList.addAll(data);

                            if (adapter == null) {
                                adapter = new ListViewMsgConsultAdapter(mList, this);
                                // Rows report a reply through this listener, which forwards it to
                                // reply().
                                adapter.setOnReplyClickedListener(new ListViewMsgConsultAdapter.OnReplyClickedListener() {
                                    @Override
                                    public void onReply(String id, String value) {
                                        reply(id, value);
                                    }
                                });
                                listView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        Toast.makeText(this, rspMsgConsult.getMessage(), Toast.LENGTH_SHORT).show();

                        // A failed first page shows a tappable retry tip.
                        if (pageNum == 0) {
                            this.showTip("查询失败，点击重新查询");
                        } else {
                            pageNum--; // the failed page is asked for again on the next scroll
                        }
                    }
                } else {
                    // A response that fails to parse is handled like a non-success code, but
                    // without the toast.
                    if (pageNum == 0) {
                        this.showTip("查询失败，点击重新查询");
                    } else {
                        pageNum--;
                    }
                }
                break;
            case Constants.REPLY:
                Rsp replyResult = (Rsp) ObjUtils.json2Obj(result, Rsp.class);
                if (replyResult != null) {

                    if (replyResult != null && "100".equals(replyResult.getCode())) {
                        // The local update uses the id and text saved by reply(); a blank id skips
                        // it.
                        if (StringUtil.isNotBlank(replyId)) {
                            for (int i = 0; i < mList.size(); i++) {
                                RspMsg.ConsultInfo info = mList.get(i);
                                // Only the first row with a matching consultation id gets the new
                                // answer, and the loop stops there.
                                if (replyId.equals(info.getConsultId())) {
                                    info.setAnswer(replyText);
                                    adapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    }

                    // The server's message is shown whether the reply succeeded or not.
                    Toast.makeText(this, replyResult.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "返回解析失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onResponseError(int code, String result) {
        // Repeats the list-failure handling: hide the footer, stop the spinner, then show the
        // retry tip on page 0 or step pageNum back. Other codes, including REPLY, get no handling
        // here.
        switch (code) {
            case Constants.GET_CONSULT_MSG_LIST:
                if (moreContent.isShown()) {
                    moreContent.setVisibility(View.GONE);
                }

                refreshView.setRefreshing(false);

                if (pageNum == 0) {
                    this.showTip("查询失败，点击重新查询");
                } else {
                    pageNum--;
                }
                break;
        }
    }

    @Override
    public void onResponseException(int code, String result) {
        switch (code) {
            case Constants.GET_CONSULT_MSG_LIST:
                if (moreContent.isShown()) {
                    moreContent.setVisibility(View.GONE);
                }

                refreshView.setRefreshing(false);

                if (pageNum == 0) {
                    this.showTip("查询失败，点击重新查询");
                } else {
                    pageNum--;
                }
                break;
        }
    }

    /**
     * A blank answer is not sent: the saved id and text are cleared and the user is asked for a
     * reply. Otherwise the id and text are saved first, then the request is posted as JSON, and
     * the REPLY response updates the matching row.
     */
    public void reply(String id, String value) {
        if (StringUtil.isNotBlank(value)) {
            ReqReply reqReply = new ReqReply();

            replyId = id;
            replyText = value;

            reqReply.setConsultId(id);
            reqReply.setAnswer(value);

            String url = "https://www.service.example/chinadeaf-api/api/message/answerConsult";
            super.post(url, ObjUtils.toJson(reqReply), Constants.REPLY, "提交中...");
        } else {
            replyId = "";
            replyText = "";

            Toast.makeText(this, "请输入回复内容", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void back(View view) {
        finish();
    }



    /**
     * Request body for answerConsult, serialized by ObjUtils.toJson and carrying the consultation
     * id and the answer text.
     */
    class ReqReply {
        private String consultId;
        private String answer;

        public String getConsultId() {
            return consultId;
        }

        public void setConsultId(String consultId) {
            this.consultId = consultId;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
}
