/*
 * Reply listing homework summaries; getList returns the data array, and each entry gives an id,
 * title, aim, creation time and completion ratio as strings.
 */
package com.ai.cdpf.teacher.model;

import java.util.ArrayList;

/**
 * 作业列表（data）
 */
public class RspHomeWorkList extends Rsp {
    private ArrayList<HomeWorkInfo> data;

    public ArrayList<HomeWorkInfo> getList() {
        return data;
    }

    public static class HomeWorkInfo {
        private String homeworkId;
        private String homeworkTitle;
        private String homeworkAim;
        private String createTime;
        /**
         * A string, so the ratio is shown as received and is not computed from counts here.
         */
        private String finishRatio;

        public String getHomeworkId() {
            return homeworkId;
        }

        public String getHomeworkTitle() {
            return homeworkTitle;
        }

        public String getHomeworkAim() {
            return homeworkAim;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFinishRatio() {
            return finishRatio;
        }
    }
}
