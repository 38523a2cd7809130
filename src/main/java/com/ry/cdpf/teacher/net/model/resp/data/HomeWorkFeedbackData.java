/*
 * Keeps one feedback record for a homework assignment: ids, three assessment values, free text,
 * and media links for an image, a video, the video's preview image and an audio file. Every field
 * is a String that starts as null. Each setter stores its argument unchanged, so nothing here
 * parses, validates or links the fields.
 */
package com.ry.cdpf.teacher.net.model.resp.data;

import com.ry.cdpf.teacher.net.model.base.AppBody;

public class HomeWorkFeedbackData extends AppBody {
    private String feedbackId;

    /**
     * Ties the feedback to an assignment by id; this class only stores the id and never looks the
     * assignment up.
     */
    private String homeworkAssignId;

    /**
     * 听课情况
     */
    private String isUnderstand;

    /**
     * 掌握情况
     */
    private String graspSkill;

    /**
     * 预习情况
     */
    private String advance;

    /**
     * 反馈内容
     */
    private String remark;

    private String createUserId;

    private String tenantId;

    /**
     * imgUrl
     */
    private String imgFileUrl;

    /**
     * video image
     */
    private String videoFileImg;

    /**
     * video
     */
    private String videoFileUrl;

    /**
     * audio
     */
    private String audioFileUrl;

    public String getFeedbackId() {
        return feedbackId;
    }

    public void setFeedbackId(String feedbackId) {
        this.feedbackId = feedbackId;
    }

    public String getHomeworkAssignId() {
        return homeworkAssignId;
    }

    public void setHomeworkAssignId(String homeworkAssignId) {
        this.homeworkAssignId = homeworkAssignId;
    }

    /**
     * The is prefix does not make this a boolean; callers get the raw String, or null when nothing
     * was set.
     */
    public String getIsUnderstand() {
        return isUnderstand;
    }

    public void setIsUnderstand(String isUnderstand) {
        this.isUnderstand = isUnderstand;
    }

    public String getGraspSkill() {
        return graspSkill;
    }

    public void setGraspSkill(String graspSkill) {
        this.graspSkill = graspSkill;
    }

    public String getAdvance() {
        return advance;
    }

    public void setAdvance(String advance) {
        this.advance = advance;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getImgFileUrl() {
        return imgFileUrl;
    }

    public void setImgFileUrl(String imgFileUrl) {
        this.imgFileUrl = imgFileUrl;
    }

    public String getVideoFileImg() {
        return videoFileImg;
    }

    public void setVideoFileImg(String videoFileImg) {
        this.videoFileImg = videoFileImg;
    }

    /**
     * Setting the video URL leaves videoFileImg untouched; the two are separate fields and each
     * must be set on its own.
     */
    public String getVideoFileUrl() {
        return videoFileUrl;
    }

    public void setVideoFileUrl(String videoFileUrl) {
        this.videoFileUrl = videoFileUrl;
    }

    public String getAudioFileUrl() {
        return audioFileUrl;
    }

    public void setAudioFileUrl(String audioFileUrl) {
        this.audioFileUrl = audioFileUrl;
    }
}
