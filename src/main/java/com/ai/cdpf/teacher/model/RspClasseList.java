/*
 * Reply envelope whose data field carries a ClassInfo alongside the inherited code and message.
 */
package com.ai.cdpf.teacher.model;

/**
 * 教师所带班级：data.classList
 */
public class RspClasseList extends Rsp {
    private ClassInfo data;

    public ClassInfo getData() {
        return data;
    }
}
