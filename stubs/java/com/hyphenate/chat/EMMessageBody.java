// Stand-in for the Hyphenate (环信) IM SDK's com.hyphenate.chat.EMMessageBody (the served SDK cannot run on the
// JVM; see EMClient): the content of a message. Only text bodies (EMTextMessageBody) exist here.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
