/*
 * Message hub that shows an unread-count badge and the latest entry's text and time for two kinds
 * of message, system and consultation. The summary is requested in onResume, so it refreshes on
 * every return to this screen, including after the detail screens opened by sysMsg and consultMsg.
 * Only a parsed response with code "100" updates the views; any other code shows the server's
 * message as a toast. Both failure callbacks are empty.
 */
package com.ai.cdpf.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ai.cdpf.teacher.model.RspMsg;
import com.ai.cdpf.teacher.utils.Constants;
import com.ai.cdpf.teacher.utils.ObjUtils;
import com.ry.cdpf.teacher.event.UserInfo;

public class MsgActivity extends BaseActivity  {
    /**
     * View references filled once in init and updated only in onResponseSucc.
     */
    private TextView sysContent;
    private TextView sysTime;
    private TextView sysUnread;
    private TextView consultContent;
    private TextView consultTime;
    private TextView consultUnread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_msg);

        init();
    }

    private void init() {
        sysContent  = (TextView) this.findViewById(R.id.msg_sysLastContent);
        sysTime     = (TextView) this.findViewById(R.id.msg_sysLastTime);
        sysUnread   = (TextView) this.findViewById(R.id.msg_sysUnread);

        consultContent  = (TextView) this.findViewById(R.id.msg_consultLastContent);
        consultTime     = (TextView) this.findViewById(R.id.msg_consultLastTime);
        consultUnread   = (TextView) this.findViewById(R.id.msg_consultUnread);
    }

    @Override
    protected void onResume() {
        super.onResume();

        getMsgList();
    }

    private void getMsgList() {
        // The doctor id is the operator id from the shared UserInfo instance.
        String url = "http://www.service.example/chinadeaf-api/api/message/doctPanel?doctId=" + UserInfo.Companion.get().getOperatorId();

        // Sends no params and an empty loading text. The result returns through onResponseSucc
        // with GET_MSG_LIST as its code.
        super.get(url, null, Constants.GET_MSG_LIST, "", false);
    }

    public void sysMsg(View view) {
        startActivity(new Intent(this, MsgSysActivity.class));
    }

    public void consultMsg(View view) {
        startActivity(new Intent(this, MsgConsultActivity.class));
    }

    @Override
    public void onResponseSucc(int code, String result) {
        // This override does not call super, so only the handling below runs for a successful
        // response.
        if (code == Constants.GET_MSG_LIST) {
            RspMsg rspMsg = (RspMsg) ObjUtils.json2Obj(result, RspMsg.class);
            if (rspMsg != null) {
                if ("100".equals(rspMsg.getCode())) {
                    RspMsg.MsgInfo msgInfo = rspMsg.getData();

                    //咨询消息
                    int consultUnread = msgInfo.getUnReadConsult();
                    if (consultUnread > 0) {
                        // Concatenating with "" turns the count into text, because
                        // TextView.setText(int) would treat the number as a string resource id.
                        // With 3 unread items the badge reads "3".
                        this.consultUnread.setText("" + consultUnread);
                        this.consultUnread.setVisibility(View.VISIBLE);
                    } else {
                        // A count of zero or less hides the badge.
                        this.consultUnread.setVisibility(View.GONE);
                    }

                    RspMsg.ConsultInfo lastConsult = msgInfo.getLastConsult();
                    // When there is no last consultation, the earlier text and visibility are left
                    // as they were.
                    if (lastConsult != null) {
                        this.consultContent.setText(lastConsult.getAnswer());
                        this.consultTime.setText(lastConsult.getAnswerDate());
                        this.consultContent.setVisibility(View.VISIBLE);
                    }


                    //系统消息
                    int unReadMsg = msgInfo.getUnReadMessage();
                    if (unReadMsg > 0) {
                        this.sysUnread.setText("" + unReadMsg);
                        this.sysUnread.setVisibility(View.VISIBLE);
                    } else {
                        this.sysUnread.setVisibility(View.GONE);
                    }

                    RspMsg.MessageInfo lastMessage = msgInfo.getLastMessage();
                    if (lastMessage != null) {
                        this.sysContent.setText(lastMessage.getMsgContent());
                        this.sysTime.setText(lastMessage.getCreateDate());
                        this.sysContent.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(this, rspMsg.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Both failure callbacks are empty and skip super, so a failed summary request leaves the
     * views unchanged and shows no message.
     */
    @Override
    public void onResponseError(int code, String result) {

    }

    @Override
    public void onResponseException(int code, String result) {

    }

    @Override
    public void back(View view) {
        finish();
    }
}
