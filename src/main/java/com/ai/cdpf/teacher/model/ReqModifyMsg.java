/*
 * Request body for saving a student record, carrying baseInfo and parentInfo as strings of already
 * serialised JSON, not as objects.
 */
package com.ai.cdpf.teacher.model;

/**
 * 保存学生档案请求：baseInfo为学生信息JSON，parentInfo为家长信息JSON数组
 */
public class ReqModifyMsg {

    private String baseInfo;
    /**
     * Holds the JSON array text; ParentInfo below has the fields of one element of that array.
     */
    private String parentInfo;

    public void setBaseInfo(String baseInfo) {
        this.baseInfo = baseInfo;
    }

    public void setParentInfo(String parentInfo) {
        this.parentInfo = parentInfo;
    }

    /**
     * 家长信息，type："1"父亲 "2"母亲
     */
    public static class ParentInfo {
        /**
         * A string code, so comparisons must use the text "1" or "2", not the integers.
         */
        private String type;
        private String name;
        /**
         * Birthday, education and auditionStatus are also plain strings, so this class does not
         * check their format.
         */
        private String birthday;
        private String education;
        private String auditionStatus;

        public void setType(String type) {
            this.type = type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public void setAuditionStatus(String auditionStatus) {
            this.auditionStatus = auditionStatus;
        }
    }
}
