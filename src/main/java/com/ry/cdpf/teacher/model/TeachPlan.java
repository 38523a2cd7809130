/*
 * Holds one student's teaching plan as a Room table row, keyed by a string id, with plain
 * accessors that Room and the rest of the app use to fill and read it. Room builds each row
 * through the implicit no-argument constructor and the setters, and it stores each field as a
 * column named after that field, so renaming a field or accessor changes the schema. Fields marked
 * NonNull become NOT NULL columns and must all be set before an insert. Room cannot store the
 * List<Menu> fields or SixToneConfig as columns by itself, so they need a registered
 * TypeConverter.
 */
package com.ry.cdpf.teacher.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.ry.cdpf.teacher.net.model.resp.teachplan.Menu;
import com.ry.cdpf.teacher.net.model.resp.teachplan.SixToneConfig;

import java.util.List;

/**
 * No tableName is given, so Room names the table TeachPlan after the class, and only id is
 * declared as a key.
 */
@Entity
public class TeachPlan {

    /**
     * The primary key is a string the caller supplies rather than one Room generates, so each plan
     * needs a unique non-null id before it is inserted.
     */
    @NonNull
    @PrimaryKey
    private String id;
    /*宝宝名字*/
    @NonNull
    private String studentName;
    /*有效起始日期*/
    @NonNull
    private String startDate;
    /*有效结束日期*/
    @NonNull
    private String endDate;
    /*操作者id*/
    @NonNull
    private String operatorId;
    /*班级*/
    @NonNull
    private String orgId;
    /*生理年龄*/
    @Nullable
    private String physicalAge;
    /*听力年龄*/
    @Nullable
    private String hearingAge;
    /*性别*/
    @NonNull
    private String sex;
    /*记录ID*/
    @NonNull
    private String documentId;
    /*频率*/
    @Nullable
    private String frequency;
    /*频率描述*/
    @NonNull
    private String frequencyStr;
    /*上课时间*/
    @Nullable
    private String teachTime;
    /*老师名字*/
    @Nullable
    private String teacherName;
    /*设置时间*/
    @Nullable
    private String createTime;
    /*语音*/
    @Nullable
    private List<Menu> speak;
    /*语言*/
    @Nullable
    private List<Menu> language;
    /*听觉*/
    @Nullable
    private List<Menu> listen;
    /*认知*/
    @Nullable
    private List<Menu> recognition;
    /*沟通*/
    @Nullable
    private List<Menu> communication;
    /*六音配置*/
    @NonNull
    private SixToneConfig sixToneConfig;

    /*作业指导*/
    @Nullable
    private String homeworkGuide;
    /*其他指导*/
    @Nullable
    private String otherGuide;
    /*低级词汇*/
    @Nullable
    private List<Menu> juniorVocabulary;
    /*中级词汇*/
    @Nullable
    private List<Menu> middleVocabulary;
    /*高级词汇*/
    @Nullable
    private List<Menu> seniorVocabulary;

    /**
     * The fields are private, so Room reads every column through its getter; each getter name must
     * stay matched to its field.
     */
    @NonNull
    public String getId() {
        return id;
    }

    /**
     * Room also writes the key back through this setter when it loads a row. Nothing here checks
     * the value, so an empty string is accepted as a key.
     */
    public void setId(@NonNull String id) {
        this.id = id;
    }

    @NonNull
    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(@NonNull String studentName) {
        this.studentName = studentName;
    }

    /**
     * Dates stay as whatever strings the caller sets. Nothing parses them or checks that startDate
     * comes before endDate.
     */
    @NonNull
    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(@NonNull String startDate) {
        this.startDate = startDate;
    }

    @NonNull
    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(@NonNull String endDate) {
        this.endDate = endDate;
    }

    /**
     * operatorId and orgId are plain strings, and no foreign keys are declared, so nothing ties
     * them to rows in other tables.
     */
    @NonNull
    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(@NonNull String operatorId) {
        this.operatorId = operatorId;
    }

    @NonNull
    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(@NonNull String orgId) {
        this.orgId = orgId;
    }

    /**
     * Nullable columns such as physicalAge can come back null from the database, so callers must
     * check them before use.
     */
    @Nullable
    public String getPhysicalAge() {
        return physicalAge;
    }

    public void setPhysicalAge(@Nullable String physicalAge) {
        this.physicalAge = physicalAge;
    }

    @Nullable
    public String getHearingAge() {
        return hearingAge;
    }

    public void setHearingAge(@Nullable String hearingAge) {
        this.hearingAge = hearingAge;
    }

    @NonNull
    public String getSex() {
        return sex;
    }

    public void setSex(@NonNull String sex) {
        this.sex = sex;
    }

    /**
     * documentId is stored apart from id, and the entity does not require the two to match or to
     * differ.
     */
    @NonNull
    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(@NonNull String documentId) {
        this.documentId = documentId;
    }

    /**
     * frequency may be null while frequencyStr may not, so a plan can carry only the text form of
     * its frequency.
     */
    @Nullable
    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(@Nullable String frequency) {
        this.frequency = frequency;
    }

    @NonNull
    public String getFrequencyStr() {
        return frequencyStr;
    }

    public void setFrequencyStr(@NonNull String frequencyStr) {
        this.frequencyStr = frequencyStr;
    }

    @Nullable
    public String getTeachTime() {
        return teachTime;
    }

    public void setTeachTime(@Nullable String teachTime) {
        this.teachTime = teachTime;
    }

    @Nullable
    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(@Nullable String teacherName) {
        this.teacherName = teacherName;
    }

    @Nullable
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(@Nullable String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the stored list itself, not a copy. Edits made through it change this plan but are
     * not persisted until the object is written back through Room.
     */
    @Nullable
    public List<Menu> getSpeak() {
        return speak;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here. Null is
     * allowed because this column is nullable.
     */
    public void setSpeak(@Nullable List<Menu> speak) {
        this.speak = speak;
    }

    @Nullable
    public List<Menu> getLanguage() {
        return language;
    }

    public void setLanguage(@Nullable List<Menu> language) {
        this.language = language;
    }

    @Nullable
    public List<Menu> getListen() {
        return listen;
    }

    public void setListen(@Nullable List<Menu> listen) {
        this.listen = listen;
    }

    @Nullable
    public List<Menu> getRecognition() {
        return recognition;
    }

    public void setRecognition(@Nullable List<Menu> recognition) {
        this.recognition = recognition;
    }

    @Nullable
    public List<Menu> getCommunication() {
        return communication;
    }

    public void setCommunication(@Nullable List<Menu> communication) {
        this.communication = communication;
    }

    /**
     * The menu lists are nullable, but the six-tone config is NonNull, so a plan cannot be
     * inserted without one.
     */
    @NonNull
    public SixToneConfig getSixToneConfig() {
        return sixToneConfig;
    }

    /**
     * Stores the given object by reference, and nothing here checks its contents.
     */
    public void setSixToneConfig(@NonNull SixToneConfig sixToneConfig) {
        this.sixToneConfig = sixToneConfig;
    }

    /**
     * The guidance texts are free strings, and this class enforces no length or format on them.
     */
    @Nullable
    public String getHomeworkGuide() {
        return homeworkGuide;
    }

    public void setHomeworkGuide(@Nullable String homeworkGuide) {
        this.homeworkGuide = homeworkGuide;
    }

    @Nullable
    public String getOtherGuide() {
        return otherGuide;
    }

    public void setOtherGuide(@Nullable String otherGuide) {
        this.otherGuide = otherGuide;
    }

    /**
     * The three vocabulary levels are separate nullable lists, and nothing here stops an item from
     * appearing in more than one of them.
     */
    @Nullable
    public List<Menu> getJuniorVocabulary() {
        return juniorVocabulary;
    }

    public void setJuniorVocabulary(@Nullable List<Menu> juniorVocabulary) {
        this.juniorVocabulary = juniorVocabulary;
    }

    @Nullable
    public List<Menu> getMiddleVocabulary() {
        return middleVocabulary;
    }

    public void setMiddleVocabulary(@Nullable List<Menu> middleVocabulary) {
        this.middleVocabulary = middleVocabulary;
    }

    @Nullable
    public List<Menu> getSeniorVocabulary() {
        return seniorVocabulary;
    }

    public void setSeniorVocabulary(@Nullable List<Menu> seniorVocabulary) {
        this.seniorVocabulary = seniorVocabulary;
    }
}
