/*
 * Holds one page of parent consultation messages: code and message describe the result, total
 * counts every record across pages, and data holds only this page's entries.
 */
package com.ai.cdpf.teacher.model;

import java.util.ArrayList;

/**
 * 分页消息列表：total为总条数（家长咨询）
 */
public class RspMsgConsult {

    private String code;
    private String message;
    private int total;
    private ArrayList<RspMsg.ConsultInfo> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getTotal() {
        return total;
    }

    public ArrayList<RspMsg.ConsultInfo> getData() {
        return data;
    }
}
