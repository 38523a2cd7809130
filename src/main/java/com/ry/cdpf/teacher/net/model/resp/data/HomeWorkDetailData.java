/*
 * Holds one response made of a homework, its students and its assignment records. Each accessor
 * stores or returns the very reference it is given, with no copying or null checks.
 */
package com.ry.cdpf.teacher.net.model.resp.data;

import com.ry.cdpf.teacher.net.model.base.AppBody;
import com.ry.cdpf.teacher.net.model.resp.body.StudentBody;

import java.util.List;

public class HomeWorkDetailData extends AppBody {
    private HomeWorkData homework;
    private List<StudentBody> studentList;
    /**
     * This field has package access, unlike its siblings. EsHomeworkAssign is not imported, so it
     * resolves from this same package.
     */
    List<EsHomeworkAssign> assignList;

    public HomeWorkData getHomework() {
        return homework;
    }

    public void setHomework(HomeWorkData homework) {
        this.homework = homework;
    }

    public List<StudentBody> getStudentList() {
        return studentList;
    }

    public void setStudentList(List<StudentBody> studentList) {
        this.studentList = studentList;
    }

    public List<EsHomeworkAssign> getAssignList() {
        return assignList;
    }

    public void setAssignList(List<EsHomeworkAssign> assignList) {
        this.assignList = assignList;
    }
}
