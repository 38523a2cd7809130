/*
 * Reply listing a hospital's doctors; getList returns the data array itself, which stays null
 * unless the reply fills it.
 */
package com.ai.cdpf.teacher.model;

import java.util.ArrayList;

/**
 * 医院的医生列表返回：列表在data中
 */
public class RspDoctorList extends Rsp {
    private ArrayList<DoctorInfo> data;

    public ArrayList<DoctorInfo> getList() {
        return data;
    }

    /**
     * 医生：operatorId为医生ID
     */
    public static class DoctorInfo {
        /**
         * Pairs with operatorName, the name shown for this id.
         */
        private String operatorId;
        private String operatorName;

        public String getOperatorId() {
            return operatorId;
        }

        public String getOperatorName() {
            return operatorName;
        }
    }
}
