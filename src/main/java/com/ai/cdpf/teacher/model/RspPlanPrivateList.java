/*
 * Adds a list of individual teaching plan entries to the Rsp response type; each entry links a
 * student id to a teaching record id and its creation date, all kept as strings.
 */
package com.ai.cdpf.teacher.model;

import java.util.ArrayList;

/**
 * 个别化教学计划列表返回：列表在data中
 */
public class RspPlanPrivateList extends Rsp {
    private ArrayList<PrivatePlanInfo> data;

    /**
     * Returns the stored list itself, not a copy; it stays null if no data was set.
     */
    public ArrayList<PrivatePlanInfo> getList() {
        return data;
    }

    public static class PrivatePlanInfo {
        private String studentId;
        private String esTeachRecordId;
        private String createDate;

        public String getStudentId() {
            return studentId;
        }

        public String getEsTeachRecordId() {
            return esTeachRecordId;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
