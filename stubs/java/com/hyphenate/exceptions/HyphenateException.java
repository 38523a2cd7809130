// Stand-in for the Hyphenate (环信) IM SDK's com.hyphenate.exceptions.HyphenateException (the served SDK cannot
// run on the JVM; see com.hyphenate.chat.EMClient).
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int errorCode;

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
