/*
 * Reply for one homework: data nests the homework text, the student list and the per-student
 * assignments, each exposed only through getters.
 */
package com.ai.cdpf.teacher.model;

import java.util.ArrayList;

/**
 * 作业详情：作业、布置对象与各学生的完成（反馈）情况
 */
public class RspHomeWork extends Rsp {
    /**
     * Null if the reply had no data; every nested value is reached through it.
     */
    private HomeWork data;

    public HomeWork getData() {
        return data;
    }

    /**
     * Payload of the reply; nothing here initialises the lists, so each stays null unless the
     * reply fills it.
     */
    public static class HomeWork {
        private HomeWorkDetail homework;
        private ArrayList<Student> studentList;
        private ArrayList<Assign> assignList;

        public HomeWorkDetail getHomework() {
            return homework;
        }

        public ArrayList<Student> getStudentList() {
            return studentList;
        }

        public ArrayList<Assign> getAssignList() {
            return assignList;
        }
    }

    /**
     * Title, aim and content text of the homework itself.
     */
    public static class HomeWorkDetail {
        private String homeworkTitle;
        private String homeworkAim;
        private String homeworkContent;

        public String getHomeworkTitle() {
            return homeworkTitle;
        }

        public String getHomeworkAim() {
            return homeworkAim;
        }

        public String getHomeworkContent() {
            return homeworkContent;
        }
    }

    /**
     * Carries only the student's name.
     */
    public static class Student {
        private String studentName;

        public String getStudentName() {
            return studentName;
        }
    }

    /**
     * feedbackId 为空表示尚未反馈
     */
    public static class Assign {
        private String feedbackId;
        /**
         * The name comes with each assignment, so a row can be labelled from assignList alone.
         */
        private String studentName;

        public String getFeedbackId() {
            return feedbackId;
        }

        public String getStudentName() {
            return studentName;
        }
    }
}
