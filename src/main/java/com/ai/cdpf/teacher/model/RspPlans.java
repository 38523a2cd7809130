/*
 * Models the class monthly plan list on top of Rsp: getList exposes the data list of PlanInfo
 * items, and the same PlanInfo shape also serves as the month section of a plan detail. Every
 * field, dates included, is a string, so any parsing or formatting of createTime and planDate
 * falls to the caller.
 */
package com.ai.cdpf.teacher.model;

import java.util.ArrayList;

/**
 * 班级月计划列表返回：列表在data中
 */
public class RspPlans extends Rsp {
    private ArrayList<PlanInfo> data;

    /**
     * Returns the stored list itself rather than a copy; null when no data was set.
     */
    public ArrayList<PlanInfo> getList() {
        return data;
    }

    /**
     * 月计划：列表项，也是月计划详情的月份信息
     */
    public static class PlanInfo {
        private String monthPlanId;
        private String createTime;
        private String planDate;
        private String monthTitle;
        private String monthTarget;
        private String environment;
        private String homeEducation;

        public String getMonthPlanId() {
            return monthPlanId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPlanDate() {
            return planDate;
        }

        public String getMonthTitle() {
            return monthTitle;
        }

        public String getMonthTarget() {
            return monthTarget;
        }

        public String getEnvironment() {
            return environment;
        }

        public String getHomeEducation() {
            return homeEducation;
        }
    }
}
