/*
 * Holds one listed student: the student's id, display name and the id of a teacher. All three are
 * Strings that stay null until set. The setters store values as given, with no trimming or
 * validation.
 */
package com.ry.cdpf.teacher.net.model.resp.body;

import com.ry.cdpf.teacher.net.model.base.AppBody;

/**
 * One student as the server lists it.
 */
public class StudentBody extends AppBody {
    private String studentId;
    private String studentName;
    private String teacherId;

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }
}
