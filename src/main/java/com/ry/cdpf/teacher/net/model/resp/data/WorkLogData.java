/*
 * Holds one work log record: ids, creator details, title, content, dates and several int-coded
 * values, each read and written through a plain getter and setter. No method validates or converts
 * input, and dates stay as raw Strings. The int fields start at 0, so a 0 read back cannot show
 * whether the value was ever set.
 */
package com.ry.cdpf.teacher.net.model.resp.data;

import com.ry.cdpf.teacher.net.model.base.AppBody;

public class WorkLogData extends AppBody {
    private String createDate;

    private String createId;

    private String createName;

    /**
     * The record id is a String, held and returned unchanged.
     */
    private String esWorkLogId;

    /**
     * An int, not a boolean; the class gives its values no meaning and accepts any int.
     */
    private int isOpen;

    private int isShareTeacherColumn;

    /**
     * Any int is stored; no allowed set of states is enforced here.
     */
    private int state;

    private String tenantId;

    private String updateDate;

    private String workLogContent;

    /**
     * A plain int with no bounds, so negative numbers are accepted; it is not derived from
     * workLogContent.
     */
    private int workLogNum;

    private String workLogTitle;

    /**
     * An int code defaulting to 0; this class has no mapping to named types.
     */
    private int workLogType;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getEsWorkLogId() {
        return esWorkLogId;
    }

    public void setEsWorkLogId(String esWorkLogId) {
        this.esWorkLogId = esWorkLogId;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getIsShareTeacherColumn() {
        return isShareTeacherColumn;
    }

    public void setIsShareTeacherColumn(int isShareTeacherColumn) {
        this.isShareTeacherColumn = isShareTeacherColumn;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getWorkLogContent() {
        return workLogContent;
    }

    public void setWorkLogContent(String workLogContent) {
        this.workLogContent = workLogContent;
    }

    public int getWorkLogNum() {
        return workLogNum;
    }

    public void setWorkLogNum(int workLogNum) {
        this.workLogNum = workLogNum;
    }

    public String getWorkLogTitle() {
        return workLogTitle;
    }

    public void setWorkLogTitle(String workLogTitle) {
        this.workLogTitle = workLogTitle;
    }

    public int getWorkLogType() {
        return workLogType;
    }

    public void setWorkLogType(int workLogType) {
        this.workLogType = workLogType;
    }
}
