/*
 * Holds the result code and message returned after saving a student record, and nests StudentInfo,
 * the record being saved. The outer class has only getters and StudentInfo only setters, so one is
 * read from a reply while the other is filled in by callers.
 */
package com.ai.cdpf.teacher.model;

/**
 * 保存学生档案返回
 */
public class RspSaveMsg {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * 学生基本信息，sex："1"男 "2"女
     */
    public static class StudentInfo {
        /**
         * All eight fields are unvalidated strings; certNum can be checked first with
         * Utils.certValidate, which returns an empty string when the number passes and a message
         * otherwise.
         */
        private String studentName;
        private String sex;
        private String certNum;
        private String birthday;
        private String guardian;
        private String createUserId;
        private String zipCode;
        private String guardianRelation;

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setCertNum(String certNum) {
            this.certNum = certNum;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setGuardian(String guardian) {
            this.guardian = guardian;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public void setZipCode(String zipCode) {
            this.zipCode = zipCode;
        }

        public void setGuardianRelation(String guardianRelation) {
            this.guardianRelation = guardianRelation;
        }
    }
}
