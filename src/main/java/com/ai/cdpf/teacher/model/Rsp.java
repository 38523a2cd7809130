/*
 * Base envelope for server replies: subclasses add a data field, and callers read code and message
 * here to tell success from failure.
 */
package com.ai.cdpf.teacher.model;

/**
 * 通用返回：code为"100"表示成功，"8000"表示token失效
 */
public class Rsp {
    /**
     * Stored as a string, so checks compare the text "100", not a number.
     */
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
