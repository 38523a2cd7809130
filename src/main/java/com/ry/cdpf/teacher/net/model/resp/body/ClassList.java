/*
 * Holds the id and display name of one class. Both fields are Strings that stay null until set,
 * and nothing here checks them.
 */
package com.ry.cdpf.teacher.net.model.resp.body;

import com.ry.cdpf.teacher.net.model.base.AppBody;

/**
 * One class the teacher teaches.
 */
public class ClassList extends AppBody {
    private String classId;
    private String className;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
