/*
 * Holds one homework entry with eleven String fields behind getters and setters. Nothing here
 * parses or validates a value. Times, the time limit and the finish ratio stay text for callers to
 * format or convert. Setters store values exactly as given, with no trimming.
 */
package com.ry.cdpf.teacher.net.model.resp.data;

import com.ry.cdpf.teacher.net.model.base.AppBody;

/**
 * One homework. Every field is a String and stays null until set; finishRatio is text such as
 * "50.00%".
 */
public class HomeWorkData extends AppBody {
    private String homeworkId;
    private String homeworkTitle;
    private String homeworkAim;
    private String homeworkContent;
    private String homeworkAttachment;
    private String createTime;
    private String createUserName;
    /**
     * To get a number, strip the trailing "%" and parse the rest. For example, "50.00%" gives
     * 50.00. A null value, or text without "%", needs its own handling first.
     */
    private String finishRatio;
    private String className;
    /**
     * timeLimit is plain text, and no unit or format is fixed here.
     */
    private String timeLimit;
    /**
     * extend1 has no behaviour in this class and is passed through as given.
     */
    private String extend1;

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public String getHomeworkTitle() {
        return homeworkTitle;
    }

    public void setHomeworkTitle(String homeworkTitle) {
        this.homeworkTitle = homeworkTitle;
    }

    public String getHomeworkAim() {
        return homeworkAim;
    }

    public void setHomeworkAim(String homeworkAim) {
        this.homeworkAim = homeworkAim;
    }

    public String getHomeworkContent() {
        return homeworkContent;
    }

    public void setHomeworkContent(String homeworkContent) {
        this.homeworkContent = homeworkContent;
    }

    public String getHomeworkAttachment() {
        return homeworkAttachment;
    }

    public void setHomeworkAttachment(String homeworkAttachment) {
        this.homeworkAttachment = homeworkAttachment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getFinishRatio() {
        return finishRatio;
    }

    public void setFinishRatio(String finishRatio) {
        this.finishRatio = finishRatio;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getExtend1() {
        return extend1;
    }

    public void setExtend1(String extend1) {
        this.extend1 = extend1;
    }
}
