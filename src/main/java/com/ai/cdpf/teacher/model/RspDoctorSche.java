/*
 * Reply holding a doctor's schedule, one ScheInfo per day, exposed through getList from the data
 * field.
 */
package com.ai.cdpf.teacher.model;

import java.util.ArrayList;

/**
 * 医生排班返回：列表在data中
 */
public class RspDoctorSche extends Rsp {
    private ArrayList<ScheInfo> data;

    public ArrayList<ScheInfo> getList() {
        return data;
    }

    /**
     * 一天的排班：orderMax为可约数，orderCnt为已约数，orderDate为yyyy-MM-dd
     */
    public static class ScheInfo {
        /**
         * Both counts are ints that default to 0 when absent, so a day missing them reads as 0
         * booked out of 0.
         */
        private int orderMax;
        private int orderCnt;
        private String orderDate;

        public int getOrderMax() {
            return orderMax;
        }

        public int getOrderCnt() {
            return orderCnt;
        }

        public String getOrderDate() {
            return orderDate;
        }
    }
}
