/*
 * Mutable class entry pairing a classId with a className; both strings start null and are filled
 * through the setters.
 */
package com.ai.cdpf.teacher.model;

/**
 * 班级：classId 与 className
 */
public class ClassItem {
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
