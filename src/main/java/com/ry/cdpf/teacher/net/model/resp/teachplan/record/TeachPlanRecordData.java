/*
 * Describes one lesson record under a teaching plan, used both as an item in
 * TeachPlanRecordListResp and as a Room entity, so the same object can be kept in a local table
 * keyed by esTeachRecordId. Room maps each private field through its getter and setter. Coded
 * choices and levels use nullable Integer, so an unset value stays null in memory and in its
 * column instead of becoming 0. Times, free text and the tone configuration JSON stay strings for
 * callers to parse.
 */
package com.ry.cdpf.teacher.net.model.resp.teachplan.record;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.ry.cdpf.teacher.net.model.base.AppBody;

/**
 * With no tableName given, Room names the table after the class; adding, removing or renaming a
 * field changes the schema, so the database version and a migration have to change with it.
 */
@Entity
public class TeachPlanRecordData extends AppBody {
    /**
     * Hours and minutes as text in the "00:00" form; convert before doing arithmetic.
     */
    private String adornTime;// "00:00",
    private String baseEquipBookRemark;//"基础设备",
    /**
     * Years and months written as one display string, as in the sample; it is not a number.
     */
    private String bioAge;// "0岁00个月",
    /**
     * The fixed-width yyyy-MM-dd HH:mm:ss pattern means plain string comparison orders these by
     * time, and parsing needs that exact pattern.
     */
    private String classClockEnd;//"yyyy-MM-dd HH:mm:ss"
    private String classClockStart;//"yyyy-MM-dd HH:mm:ss"
    private String className;//"康复训练",
    private String classTime;//"1课时",
    private String cognitionEquipBookRemark;//"你看谁",
    private String cognitionSong;//"月亮月亮你耐看"
    private String communicateEquipBookRemark;////"交往设备",
    private String createDate;
    private String createId;//"00000000-0000-0000-0000-000000000000",
    private String createName;//"超级管理员",
    /**
     * Level code 1 to 4 for L1 to L4; null when not chosen, so unboxing it straight to int throws
     * a NullPointerException.
     */
    private Integer equipLeft;//"等级":等级 1:L1级别，2:L2级别，3:L3级别, 4:L4级别
    private Integer equipRight;// 同上
    private String esTeachPlanId;//"具体课程id",
    /**
     * Room needs a non-null primary key: every record must have this id set before insert, and two
     * records with the same id map to the same row.
     */
    @PrimaryKey
    @NonNull
    private String esTeachRecordId;//"课程记录id",
    private String esTeachRecordItemId;//"课程上课内容信息id"
    private String firstWearLeft;//"初次佩戴左耳"
    private String firstWearRight;//"初次佩戴右耳"
    /**
     * The value starts with its numbered option text, as in the sample, so the code and wording
     * travel together in one string.
     */
    private String hearEquipState;//"佩戴助听设备情况":"2、原助听器输出不稳定/音量变小/有杂音",
    private String hearEquipStateRemark;//"佩戴助听设备情况备注":"佩戴助听设备情况备注",
    private String homeRecoverAdvise;//"家庭康复建议",
    private String homeRecoverRecord;//"家庭康复情况记录",
    /**
     * Flag as text: "1" means execute and "0" means do not, so test with equals("1") rather than
     * parsing.
     */
    private String isExecute;//是否执行接口 1执行 0不执行
    private String langEquipBookRemark;//"语言设备备注":"",
    private String listenAge;//"听觉年龄":"0岁0个月",
    private String listenEquipBookRemark;//"听环境标准设备":"室内环境设备记录",
    private String orgName;
    /**
     * Integer codes for the parent assessment; each stays null until chosen, so check for null
     * before unboxing.
     */
    private Integer parentHearEquipState;//家长无使用的助听器",
    private Integer parentSkill;//"传递法：",
    /**
     * Levels 1 to 4; per the note, 3 and 4 both call for retraining.
     */
    private Integer parentSkillLevel;//"家长操作技巧：1优秀，2 良好　，3一般其二再次培训　，4 极差其三　再次培训",
    private String parentSkillRemark;//"家长操作技巧："请对辅助器具技巧意见请给出",
    /**
     * Scale of 1 to 3 from better to worse; the speaking-speed field below uses 1 normal, 2
     * slower, 3 faster, so the two scales are not comparable.
     */
    private Integer parentSpeakListenLevel;//"家长听说水平：1 较好 2一般 3较差",
    private String parentSpeakListenLevelRemark;//"家长听说水平："请对辅助器具的听说水平请给出意见",
    private Integer parentSpeakSpeed;//"家长说话速度: 1正常 2较慢 3较快",
    private String parentSpeakSpeedRemark;//"家长说话速度："请对辅助器具的说话速度给出意见",
    /**
     * 1 means adjust and 2 means leave unchanged; null when neither was picked.
     */
    private Integer programeLeft;//"程控":程控 1:调节，2:不调节
    private Integer programeRight;// 同上
    private String rebuildTypeLeft;//"场景":客户单所在场景如：安静
    private String rebuildTypeRight;//同上
    private String recordNo;//"214",
    /**
     * A measured value kept as text, so numeric comparison needs parsing first.
     */
    private String sensitiveLeft;//"灵敏度":灵敏度：体温箱数值
    private String sensitiveRight;//同上
    private String sex;//"1",学生性别:1-男2-女
    /**
     * Stored by Room as one text column because it is a String; the keys in the sample match
     * SixToneConfig's fields, and the note says it can be absent for non-course types.
     */
    private String sixToneJsonConfig;//"六音配置":如：{"sixToneDis":["1米"],"sixToneEnv":["安静环境"],"sixToneTestType":["四音测试单次"],"sixToneType":"四音测试","fuleNo":"666","frequency":100　单位HZ（频率）,"db":0.1} 其中"sixToneType"="六音测试"时，"sixToneTestType"="六音测试"　，为课程类型时不为空，其他类型首次记录不显示字段　
    private String speakEquipBookRemark;//"说话设备",
    /**
     * Status codes 0, 1, 2 and 7 per the note; a boxed Integer, so compare with equals or after a
     * null check rather than unboxing.
     */
    private Integer state;//"记录状态:0-编辑中1-提交后，报告编辑中2-提交后，获取报告7-删除"},
    private String studentId;//"00000000-0000-0000-0000-000000000000",
    private String studentName;//"超级管理员",//学生字段student_name
    private String tenantId;//"00000000-0000-0000-0000-000000000000"

    /**
     * Room reads and writes these private fields through accessors named after them, so renaming a
     * field without its getter and setter stops the entity from compiling.
     */
    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getEsTeachRecordItemId() {
        return esTeachRecordItemId;
    }

    public void setEsTeachRecordItemId(String esTeachRecordItemId) {
        this.esTeachRecordItemId = esTeachRecordItemId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getRecordNo() {
        return recordNo;
    }

    public void setRecordNo(String recordNo) {
        this.recordNo = recordNo;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getAdornTime() {
        return adornTime;
    }

    public void setAdornTime(String adornTime) {
        this.adornTime = adornTime;
    }

    public String getEsTeachRecordId() {
        return esTeachRecordId;
    }

    /**
     * The id is the NOT NULL key column, so a record given a null id here cannot be stored.
     */
    public void setEsTeachRecordId(String esTeachRecordId) {
        this.esTeachRecordId = esTeachRecordId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getBioAge() {
        return bioAge;
    }

    public void setBioAge(String bioAge) {
        this.bioAge = bioAge;
    }

    public String getListenAge() {
        return listenAge;
    }

    public void setListenAge(String listenAge) {
        this.listenAge = listenAge;
    }

    public String getClassTime() {
        return classTime;
    }

    public void setClassTime(String classTime) {
        this.classTime = classTime;
    }

    public String getFirstWearLeft() {
        return firstWearLeft;
    }

    public void setFirstWearLeft(String firstWearLeft) {
        this.firstWearLeft = firstWearLeft;
    }

    public String getFirstWearRight() {
        return firstWearRight;
    }

    public void setFirstWearRight(String firstWearRight) {
        this.firstWearRight = firstWearRight;
    }

    public String getRebuildTypeLeft() {
        return rebuildTypeLeft;
    }

    public void setRebuildTypeLeft(String rebuildTypeLeft) {
        this.rebuildTypeLeft = rebuildTypeLeft;
    }

    public String getRebuildTypeRight() {
        return rebuildTypeRight;
    }

    public void setRebuildTypeRight(String rebuildTypeRight) {
        this.rebuildTypeRight = rebuildTypeRight;
    }

    /**
     * Returns the boxed level, possibly null, unchanged.
     */
    public Integer getEquipLeft() {
        return equipLeft;
    }

    public void setEquipLeft(Integer equipLeft) {
        this.equipLeft = equipLeft;
    }

    public Integer getEquipRight() {
        return equipRight;
    }

    public void setEquipRight(Integer equipRight) {
        this.equipRight = equipRight;
    }

    public Integer getProgrameLeft() {
        return programeLeft;
    }

    public void setProgrameLeft(Integer programeLeft) {
        this.programeLeft = programeLeft;
    }

    public Integer getProgrameRight() {
        return programeRight;
    }

    public void setProgrameRight(Integer programeRight) {
        this.programeRight = programeRight;
    }

    public String getSensitiveLeft() {
        return sensitiveLeft;
    }

    public void setSensitiveLeft(String sensitiveLeft) {
        this.sensitiveLeft = sensitiveLeft;
    }

    public String getSensitiveRight() {
        return sensitiveRight;
    }

    public void setSensitiveRight(String sensitiveRight) {
        this.sensitiveRight = sensitiveRight;
    }

    public String getHearEquipState() {
        return hearEquipState;
    }

    public void setHearEquipState(String hearEquipState) {
        this.hearEquipState = hearEquipState;
    }

    public String getHearEquipStateRemark() {
        return hearEquipStateRemark;
    }

    public void setHearEquipStateRemark(String hearEquipStateRemark) {
        this.hearEquipStateRemark = hearEquipStateRemark;
    }

    public String getBaseEquipBookRemark() {
        return baseEquipBookRemark;
    }

    public void setBaseEquipBookRemark(String baseEquipBookRemark) {
        this.baseEquipBookRemark = baseEquipBookRemark;
    }

    public String getCognitionSong() {
        return cognitionSong;
    }

    public void setCognitionSong(String cognitionSong) {
        this.cognitionSong = cognitionSong;
    }

    public String getListenEquipBookRemark() {
        return listenEquipBookRemark;
    }

    public void setListenEquipBookRemark(String listenEquipBookRemark) {
        this.listenEquipBookRemark = listenEquipBookRemark;
    }

    public String getLangEquipBookRemark() {
        return langEquipBookRemark;
    }

    public void setLangEquipBookRemark(String langEquipBookRemark) {
        this.langEquipBookRemark = langEquipBookRemark;
    }

    public String getSpeakEquipBookRemark() {
        return speakEquipBookRemark;
    }

    public void setSpeakEquipBookRemark(String speakEquipBookRemark) {
        this.speakEquipBookRemark = speakEquipBookRemark;
    }

    public String getCognitionEquipBookRemark() {
        return cognitionEquipBookRemark;
    }

    public void setCognitionEquipBookRemark(String cognitionEquipBookRemark) {
        this.cognitionEquipBookRemark = cognitionEquipBookRemark;
    }

    public String getCommunicateEquipBookRemark() {
        return communicateEquipBookRemark;
    }

    public void setCommunicateEquipBookRemark(String communicateEquipBookRemark) {
        this.communicateEquipBookRemark = communicateEquipBookRemark;
    }

    public Integer getParentHearEquipState() {
        return parentHearEquipState;
    }

    public void setParentHearEquipState(Integer parentHearEquipState) {
        this.parentHearEquipState = parentHearEquipState;
    }

    public Integer getParentSkillLevel() {
        return parentSkillLevel;
    }

    public void setParentSkillLevel(Integer parentSkillLevel) {
        this.parentSkillLevel = parentSkillLevel;
    }

    public Integer getParentSpeakListenLevel() {
        return parentSpeakListenLevel;
    }

    public void setParentSpeakListenLevel(Integer parentSpeakListenLevel) {
        this.parentSpeakListenLevel = parentSpeakListenLevel;
    }

    public String getParentSpeakListenLevelRemark() {
        return parentSpeakListenLevelRemark;
    }

    public void setParentSpeakListenLevelRemark(String parentSpeakListenLevelRemark) {
        this.parentSpeakListenLevelRemark = parentSpeakListenLevelRemark;
    }

    public Integer getParentSpeakSpeed() {
        return parentSpeakSpeed;
    }

    public void setParentSpeakSpeed(Integer parentSpeakSpeed) {
        this.parentSpeakSpeed = parentSpeakSpeed;
    }

    public String getParentSpeakSpeedRemark() {
        return parentSpeakSpeedRemark;
    }

    public void setParentSpeakSpeedRemark(String parentSpeakSpeedRemark) {
        this.parentSpeakSpeedRemark = parentSpeakSpeedRemark;
    }

    public Integer getParentSkill() {
        return parentSkill;
    }

    public void setParentSkill(Integer parentSkill) {
        this.parentSkill = parentSkill;
    }

    public String getParentSkillRemark() {
        return parentSkillRemark;
    }

    public void setParentSkillRemark(String parentSkillRemark) {
        this.parentSkillRemark = parentSkillRemark;
    }

    public String getHomeRecoverAdvise() {
        return homeRecoverAdvise;
    }

    public void setHomeRecoverAdvise(String homeRecoverAdvise) {
        this.homeRecoverAdvise = homeRecoverAdvise;
    }

    public String getHomeRecoverRecord() {
        return homeRecoverRecord;
    }

    public void setHomeRecoverRecord(String homeRecoverRecord) {
        this.homeRecoverRecord = homeRecoverRecord;
    }

    public Integer getState() {
        return state;
    }

    /**
     * Accepts null, which Room stores as an empty column rather than a code.
     */
    public void setState(Integer state) {
        this.state = state;
    }

    public String getSixToneJsonConfig() {
        return sixToneJsonConfig;
    }

    public void setSixToneJsonConfig(String sixToneJsonConfig) {
        this.sixToneJsonConfig = sixToneJsonConfig;
    }

    public String getClassClockStart() {
        return classClockStart;
    }

    public void setClassClockStart(String classClockStart) {
        this.classClockStart = classClockStart;
    }

    public String getClassClockEnd() {
        return classClockEnd;
    }

    public void setClassClockEnd(String classClockEnd) {
        this.classClockEnd = classClockEnd;
    }

    /**
     * Returns the "1"/"0" text unchanged, or null when never set.
     */
    public String getIsExecute() {
        return isExecute;
    }

    public void setIsExecute(String isExecute) {
        this.isExecute = isExecute;
    }

    public String getEsTeachPlanId() {
        return esTeachPlanId;
    }

    public void setEsTeachPlanId(String esTeachPlanId) {
        this.esTeachPlanId = esTeachPlanId;
    }
}
