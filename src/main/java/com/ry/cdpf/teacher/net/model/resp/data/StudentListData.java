/*
 * Wraps a list of students in one response object. The getter returns the same list reference the
 * setter stored, or null if it was never set.
 */
package com.ry.cdpf.teacher.net.model.resp.data;

import com.ry.cdpf.teacher.net.model.base.AppBody;
import com.ry.cdpf.teacher.net.model.resp.body.StudentBody;

import java.util.List;

public class StudentListData extends AppBody {
    private List<StudentBody> studentList;

    public List<StudentBody> getStudentList() {
        return studentList;
    }

    public void setStudentList(List<StudentBody> studentList) {
        this.studentList = studentList;
    }
}
