/*
 * Wraps attendance rows on top of Rsp. Each StudentAttend carries its own studentId, classId and
 * date, so one list shape fits both the one-class-one-day and one-student-one-month views;
 * offState stays a raw int and is not checked against any range here.
 */
package com.ai.cdpf.teacher.model;

import java.util.ArrayList;

/**
 * 学生考勤列表：一个班级某天的考勤，或一个学生某月每天的考勤
 */
public class RspStuAttendance extends Rsp {
    private ArrayList<StudentAttend> data;

    public ArrayList<StudentAttend> getData() {
        return data;
    }

    /**
     * offState：1 缺勤，2 请假，3 出勤，4 节假日，5 未签到
     */
    public static class StudentAttend {
        private String studentId;
        private String studentName;
        private String classId;
        private String date;
        private int offState;

        public String getStudentId() {
            return studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getClassId() {
            return classId;
        }

        public String getDate() {
            return date;
        }

        public int getOffState() {
            return offState;
        }
    }
}
