// Stand-in for the Hyphenate (环信) IM SDK's com.hyphenate.chat.EMMessage (the served SDK cannot run on the JVM;
// see EMClient): a text message from the signed-in user to a user or group, as sent (Direct.SEND) or as the
// copy that EMChatManager.sendMessage delivers to a recipient (Direct.RECEIVE). Sending reports to the callback
// set with setMessageStatusCallback.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMMessage {

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    public enum Direct {
        SEND, RECEIVE
    }

    private final String from;
    private final String to;
    private final Direct direct;
    private final EMMessageBody body;
    private ChatType chatType = ChatType.Chat;
    EMCallBack callback;

    EMMessage(String from, String to, Direct direct, EMMessageBody body) {
        this.from = from;
        this.to = to;
        this.direct = direct;
        this.body = body;
    }

    /** A text message from the signed-in user to username (a user id, or a group id with ChatType.GroupChat). */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), username, Direct.SEND, new EMTextMessageBody(content));
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public Direct direct() {
        return direct;
    }

    public EMMessageBody getBody() {
        return body;
    }

    /** The callback that sending this message reports to. */
    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }
}
