/*
 * Models the hospital or institution list on top of Rsp; each ProInfo pairs an org id with a
 * display name and phone.
 */
package com.ai.cdpf.teacher.model;

import java.util.ArrayList;

/**
 * 医院（机构）列表返回：列表在data中
 */
public class RspProList extends Rsp {
    private ArrayList<ProInfo> data;

    public ArrayList<ProInfo> getList() {
        return data;
    }

    /**
     * 医院：名称、机构ID、联系电话
     */
    public static class ProInfo {
        private String orgId;
        private String orgName;
        /**
         * Kept as a string so leading zeros and separators in the number survive.
         */
        private String contactTel;

        public String getOrgId() {
            return orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getContactTel() {
            return contactTel;
        }
    }
}
