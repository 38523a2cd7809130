/*
 * Carries an expert's online status as a raw string code; callers compare the text themselves.
 */
package com.ai.cdpf.teacher.model;

/**
 * 专家在线状态返回：data "1"在线 "0"离线
 */
public class RspOfflineStatus {

    private String code;
    private String data;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
