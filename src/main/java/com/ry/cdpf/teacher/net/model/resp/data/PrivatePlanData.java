/*
 * Holds one teaching record of a student: a record id, a class name and a creation date. All three
 * are Strings kept as given and null until set.
 */
package com.ry.cdpf.teacher.net.model.resp.data;

import com.ry.cdpf.teacher.net.model.base.AppBody;

/**
 * One private teaching plan record of a student.
 */
public class PrivatePlanData extends AppBody {
    private String esTeachRecordId;
    private String className;
    /**
     * createDate stays text, so sorting by it compares characters, not dates.
     */
    private String createDate;

    public String getEsTeachRecordId() {
        return esTeachRecordId;
    }

    public void setEsTeachRecordId(String esTeachRecordId) {
        this.esTeachRecordId = esTeachRecordId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
