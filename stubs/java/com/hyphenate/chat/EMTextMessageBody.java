// Stand-in for the Hyphenate (环信) IM SDK's com.hyphenate.chat.EMTextMessageBody (the served SDK cannot run on
// the JVM; see EMClient): a text message's content.
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {

    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
