/*
 * Models the teacher's student list, which the response nests one level deep: getData returns
 * StuData, whose getStudentList returns the StudentInfo entries, so callers must check both levels
 * for null before reading ids or names.
 */
package com.ai.cdpf.teacher.model;

import java.util.ArrayList;

/**
 * 教师所带学生：data.studentList
 */
public class RspStudentsList extends Rsp {
    private StuData data;

    public StuData getData() {
        return data;
    }

    public static class StuData {
        private ArrayList<StudentInfo> studentList;

        public ArrayList<StudentInfo> getStudentList() {
            return studentList;
        }
    }

    public static class StudentInfo {
        private String studentId;
        private String studentName;

        public String getStudentId() {
            return studentId;
        }

        public String getStudentName() {
            return studentName;
        }
    }
}
