/*
 * Gathers a homework assignment for saving: its title, aim, content, attached file names and path,
 * target class and time limit, plus two fields that hold JSON already serialized. Because it
 * extends AppData, it also inherits the envelope fields and the Jackson setting that IResp
 * carries.
 */
package com.ry.cdpf.teacher.net.model.req;

import com.ry.cdpf.teacher.net.model.base.AppData;

public class SaveHomeworkModel extends AppData {

    /**
     * homeWorkJson and assignListJson hold JSON already turned into strings. When this object is
     * itself serialized, they travel as quoted text rather than as nested objects.
     */
    private String homeWorkJson;
    private String assignListJson;

    private String homeworkContent;//作业内容
    /**
     * Three names describe one attachment: the name the user picked, its path and the name the
     * server gave it. Nothing here keeps them in step.
     */
    private String fileName;//原文件名
    private String filePath;//文件路径
    private String fileFwqName;//服务器文件名
    private String homeworkTitle;//作业标题
    private String homeworkAim;//作业目标
    private String homeworkAttachment;//作业附件
    private String classId;//班级id
    /**
     * timeLimit is a boxed Long, so it can stay null, unlike the int paging fields of AppData,
     * which default to 0.
     */
    private Long timeLimit;//提交作业有效期

    public String getHomeWorkJson() {
        return homeWorkJson;
    }

    public void setHomeWorkJson(String homeWorkJson) {
        this.homeWorkJson = homeWorkJson;
    }

    public String getAssignListJson() {
        return assignListJson;
    }

    public void setAssignListJson(String assignListJson) {
        this.assignListJson = assignListJson;
    }

    public String getHomeworkContent() {
        return homeworkContent;
    }

    public void setHomeworkContent(String homeworkContent) {
        this.homeworkContent = homeworkContent;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileFwqName() {
        return fileFwqName;
    }

    public void setFileFwqName(String fileFwqName) {
        this.fileFwqName = fileFwqName;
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

    public String getHomeworkAttachment() {
        return homeworkAttachment;
    }

    public void setHomeworkAttachment(String homeworkAttachment) {
        this.homeworkAttachment = homeworkAttachment;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    /**
     * A caller that unboxes this into a long gets a NullPointerException while timeLimit is still
     * null.
     */
    public Long getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(Long timeLimit) {
        this.timeLimit = timeLimit;
    }
}
