/*
 * Holds one monthly teaching plan of a class. It has ten String fields, each with a getter and
 * setter and each null until set. Nothing here checks, parses or converts a value, so dates and
 * status keep whatever text they were given.
 */
package com.ry.cdpf.teacher.net.model.resp.data;

import com.ry.cdpf.teacher.net.model.base.AppBody;

/**
 * One class monthly teaching plan. planDate is text starting "yyyy-MM"; status is "1" or "0".
 */
public class ClassPlanData extends AppBody {
    private String monthPlanId;
    private String classId;
    /**
     * Only the first seven characters, the yyyy-MM part, have a fixed form. To group plans by
     * month, compare that prefix rather than the whole text. Nothing here guards a value shorter
     * than seven characters.
     */
    private String planDate;
    private String titleDesc;
    private String monthTitle;
    private String createTeacherName;
    /**
     * createTime and updateTime are also text, and no format is enforced for them here.
     */
    private String createTime;
    private String updateTime;
    private String className;
    /**
     * status is a String, so compare it as text, for example "1".equals(status), not as a number.
     * A null status matches neither value.
     */
    private String status;

    public String getMonthPlanId() {
        return monthPlanId;
    }

    public void setMonthPlanId(String monthPlanId) {
        this.monthPlanId = monthPlanId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public String getTitleDesc() {
        return titleDesc;
    }

    public void setTitleDesc(String titleDesc) {
        this.titleDesc = titleDesc;
    }

    public String getMonthTitle() {
        return monthTitle;
    }

    public void setMonthTitle(String monthTitle) {
        this.monthTitle = monthTitle;
    }

    public String getCreateTeacherName() {
        return createTeacherName;
    }

    public void setCreateTeacherName(String createTeacherName) {
        this.createTeacherName = createTeacherName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
