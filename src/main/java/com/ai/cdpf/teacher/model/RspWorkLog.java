/*
 * Models the work log list on top of Rsp; getList returns the data list of WorkLogInfo entries,
 * each with an id, title, creation date and body.
 */
package com.ai.cdpf.teacher.model;

import java.util.ArrayList;

/**
 * 工作日志列表返回：列表在data中
 */
public class RspWorkLog extends Rsp {
    private ArrayList<WorkLogInfo> data;

    public ArrayList<WorkLogInfo> getList() {
        return data;
    }

    /**
     * 工作日志：workLogContent为HTML
     */
    public static class WorkLogInfo {
        private String esWorkLogId;
        private String workLogTitle;
        /**
         * Raw HTML markup; it needs an HTML renderer such as a web view, otherwise the tags show
         * as text.
         */
        private String workLogContent;
        private String createDate;

        public String getEsWorkLogId() {
            return esWorkLogId;
        }

        public String getWorkLogTitle() {
            return workLogTitle;
        }

        public String getWorkLogContent() {
            return workLogContent;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
