/*
 * A Handler that carries a boolean flag and an int mark, which callers set and read. No code in
 * this class reads either value itself.
 */
package com.ai.cdpf.teacher;

import android.os.Handler;

public class AppHandler extends Handler {
    private boolean isAllHandler;
    private int messageMark;

    public void setIsAllHandler(boolean isAllHandler) {
        this.isAllHandler = isAllHandler;
    }

    public boolean isAllHandler() {
        return isAllHandler;
    }

    public void setMessageMark(int messageMark) {
        this.messageMark = messageMark;
    }

    public int getMessageMark() {
        return messageMark;
    }

}
