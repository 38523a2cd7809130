/*
 * Holds a response's error code, message, URL and a list of DetailMsg items.
 */
package com.ai.cdpf.teacher.model;

import java.util.ArrayList;

public class ResponseMsg {
    private ArrayList<DetailMsg> Items;
    private String ErrorCode;
    private String Message;
    private String Url;

    public ResponseMsg() {

    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public ArrayList<DetailMsg> getItems() {
        // The list is created on first access, so callers never get null and can add to the
        // returned list. With no setter, the only other way to fill Items is to write the field
        // directly.
        if (Items == null) {
            Items = new ArrayList<>();
        }
        return Items;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
