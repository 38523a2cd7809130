/*
 * Reply for a class's contacts: it has its own code and message, plus a Contact payload that
 * splits people into a parent list and a teacher list. Fields of a ContactInfo can only be read,
 * except sortLetter, which is set locally after parsing so the contacts can be ordered.
 */
package com.ai.cdpf.teacher.model;

import java.util.ArrayList;

/**
 * 班级通讯录返回：家长和教师
 */
public class RspContact {

    /**
     * Does not extend Rsp, so code and message are declared here again.
     */
    private String code;
    private String message;
    /**
     * Stays null unless the reply fills it; only the lists inside Contact start out non-null.
     */
    private Contact data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Contact getData() {
        return data;
    }

    /**
     * A list missing from the reply stays empty.
     */
    public static class Contact {
        /**
         * The getters return these same list instances, so a caller that edits a returned list
         * changes the stored one.
         */
        private ArrayList<ContactInfo> parentList = new ArrayList<>();
        private ArrayList<ContactInfo> teachersList = new ArrayList<>();

        public ArrayList<ContactInfo> getParentList() {
            return parentList;
        }

        public ArrayList<ContactInfo> getTeachersList() {
            return teachersList;
        }
    }

    /**
     * 联系人，type："1"教师 "2"家长（stuName为孩子姓名）。sortLetter只在本地用于排序
     */
    public static class ContactInfo {
        private String id;
        private String name;
        private String email;
        private String sex;
        private String telNo;
        private String type;
        private String stuName;
        /**
         * The only field with a setter; every other value stays as it came in the reply.
         */
        private String sortLetter;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getSex() {
            return sex;
        }

        public String getTelNo() {
            return telNo;
        }

        public String getType() {
            return type;
        }

        public String getStuName() {
            return stuName;
        }

        public String getSortLetter() {
            return sortLetter;
        }

        public void setSortLetter(String sortLetter) {
            this.sortLetter = sortLetter;
        }
    }
}
