// Stand-in for the Hyphenate (环信) IM SDK's com.hyphenate.EMCallBack. The served io.hyphenate:hyphenate-chat
// needs its Android native libraries and cannot run on the JVM; see com.hyphenate.chat.EMClient.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
