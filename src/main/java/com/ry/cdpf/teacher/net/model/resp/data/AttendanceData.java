/*
 * Holds one attendance record: a record id, the student's name and id, a class id and a numeric
 * state. Each field has a getter and setter pair, and values are stored without checks.
 */
package com.ry.cdpf.teacher.net.model.resp.data;

import com.ry.cdpf.teacher.net.model.base.AppBody;

/**
 * One student's attendance on a day; offState is the numeric state, classId may be null.
 */
public class AttendanceData extends AppBody {
    private String esDayoffStudentInfoId;
    private String studentName;
    private String studentId;
    private String classId;
    /**
     * Because offState is an int, it reads 0 when never set. An unset state therefore cannot be
     * told apart from a real state of 0.
     */
    private int offState;

    public String getEsDayoffStudentInfoId() {
        return esDayoffStudentInfoId;
    }

    public void setEsDayoffStudentInfoId(String esDayoffStudentInfoId) {
        this.esDayoffStudentInfoId = esDayoffStudentInfoId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public int getOffState() {
        return offState;
    }

    public void setOffState(int offState) {
        this.offState = offState;
    }
}
