/*
 * Holds one teaching plan for a student as plain fields behind getters and setters, with no logic
 * of its own; TeachPlanListResp carries a list of these. Remarks, word sets and the tone
 * configuration are kept as raw text, often JSON, so callers parse them where they use them. A new
 * instance reads null for every String field but 0 for the two int fields, classMonth and state,
 * so a missing value cannot be told apart from a real zero in those two.
 */
package com.ry.cdpf.teacher.net.model.resp.data.teachplan;

import com.ry.cdpf.teacher.net.model.base.AppBody;

/**
 * Every accessor below stores or returns the reference as it is given, with no null check,
 * trimming or range check; all validation happens in the caller.
 */
public class TeachPlanData extends AppBody {
    private String adornTime;//佩戴助听器时长
    /**
     * JSON object text that maps word-set ids to word-set names, as the sample shows; the
     * elementary and medium fields use the same form, and an empty set may arrive as null rather
     * than an empty object.
     */
    private String advanceWordJson;// "高年级词汇"：{"00000000-0000-0000-0000-000000000031":"词汇集2","00000000-0000-0000-0000-000000000032":"词汇集3"},
    private String bioAge;//生活年龄
    private String classFre;//课程频率：如"一对一两课时"
    /**
     * Primitive int, so an absent course length reads 0 rather than null; nothing here stops zero
     * or negative month counts.
     */
    private int classMonth;//疗程总月：课程周期
    private String className;//课程类型：如"康复训练"
    private String classTime;//课时时长
    /**
     * Null means the option was not ticked, per the note; the same holds for the cognition,
     * language, speech, home-guide and other remark fields, so callers must null-check each before
     * showing it.
     */
    private String communicateRemark;//"交往"：没有勾选时，值为null
    private String congnitionRemark;//"认知"：同上
    private String createDate;
    private String createId;
    private String createName;//老师字段 create_name
    private String elementaryWordJson;//"初级词汇"：{"00000000-0000-0000-0000-000000000021":"词汇集1","00000000-0000-0000-0000-000000000022":"词汇集2"},
    /**
     * Kept as raw text with no parsing; nothing in this class checks that startDate falls before
     * endDate.
     */
    private String endDate;//"疗程周期"结束时间：同上
    /**
     * TeachPlanRecordData has a field of the same name, whose own note marks it as the id of the
     * specific course.
     */
    private String esTeachPlanId;
    private String homeGuideRemark;//"家庭指导"：同上
    private String langRemark;//"语言"：同上
    private String listenAge;//"听觉年龄"：同上
    /**
     * JSON text, not plain prose: the sample carries a numeric performance plus three separate
     * remark strings, so reading any one of them means parsing the whole value first.
     */
    private String listenRemark;//态度：值为json,如：{"commonTeacherRemark":"老师备注","performance":2,"rebuildTeacherRemark":"设备调试情况记录","teacherRemark":"家长备注"}
    private String mediumWordJson;//中级词汇：同上
    private String orgName;//"组织机构名称"
    private String otherRemark;//其他：同上
    private String recordNo;
    /**
     * A string code ("1" or "2"), so compare with equals on the text, not as a number.
     */
    private String sex;//学生性别:1-男2-女：同上
    /**
     * JSON text whose sixToneDis, sixToneEnv, sixToneTestType and sixToneType keys match the
     * fields of SixToneConfig; per the note it can be absent on first records of non-course types,
     * so the getter may return null.
     */
    private String sixToneJsonConfig;//"六音配置":如：{"sixToneDis":["1米"],"sixToneEnv":["安静环境"],"sixToneTestType":["四音测试单次"],"sixToneType":"四音测试","fuleNo":"666","frequency":100　单位HZ（频率）,"db":0.1} 其中"sixToneType"="六音测试"时，"sixToneTestType"="六音测试"　，为课程类型时不为空，其他类型首次记录不显示字段　
    private String speakRemark;//"语训"：同上
    private String startDate;//"疗程周期开始时间"：同上
    /**
     * Primitive int, unlike the nullable Integer state on TeachPlanRecordData, so an unset state
     * reads 0.
     */
    private int state;
    private String studentId;
    private String studentName;//学生字段 student_name
    private String tenantId;

    public String getListenRemark() {
        return listenRemark;
    }

    public void setListenRemark(String listenRemark) {
        this.listenRemark = listenRemark;
    }

    public String getLangRemark() {
        return langRemark;
    }

    public void setLangRemark(String langRemark) {
        this.langRemark = langRemark;
    }

    public String getSpeakRemark() {
        return speakRemark;
    }

    public void setSpeakRemark(String speakRemark) {
        this.speakRemark = speakRemark;
    }

    public String getCongnitionRemark() {
        return congnitionRemark;
    }

    public void setCongnitionRemark(String congnitionRemark) {
        this.congnitionRemark = congnitionRemark;
    }

    public String getCommunicateRemark() {
        return communicateRemark;
    }

    public void setCommunicateRemark(String communicateRemark) {
        this.communicateRemark = communicateRemark;
    }

    public String getHomeGuideRemark() {
        return homeGuideRemark;
    }

    public void setHomeGuideRemark(String homeGuideRemark) {
        this.homeGuideRemark = homeGuideRemark;
    }

    public String getOtherRemark() {
        return otherRemark;
    }

    public void setOtherRemark(String otherRemark) {
        this.otherRemark = otherRemark;
    }

    public String getElementaryWordJson() {
        return elementaryWordJson;
    }

    public void setElementaryWordJson(String elementaryWordJson) {
        this.elementaryWordJson = elementaryWordJson;
    }

    public String getMediumWordJson() {
        return mediumWordJson;
    }

    public void setMediumWordJson(String mediumWordJson) {
        this.mediumWordJson = mediumWordJson;
    }

    public String getAdvanceWordJson() {
        return advanceWordJson;
    }

    public void setAdvanceWordJson(String advanceWordJson) {
        this.advanceWordJson = advanceWordJson;
    }

    public void setAdornTime(String adornTime) {
        this.adornTime = adornTime;
    }

    public String getAdornTime() {
        return adornTime;
    }

    public void setBioAge(String bioAge) {
        this.bioAge = bioAge;
    }

    public String getBioAge() {
        return bioAge;
    }

    public void setClassFre(String classFre) {
        this.classFre = classFre;
    }

    public String getClassFre() {
        return classFre;
    }

    /**
     * Accepts any int, including 0 and negatives, unchanged.
     */
    public void setClassMonth(int classMonth) {
        this.classMonth = classMonth;
    }

    public int getClassMonth() {
        return classMonth;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public void setClassTime(String classTime) {
        this.classTime = classTime;
    }

    public String getClassTime() {
        return classTime;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getCreateName() {
        return createName;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEsTeachPlanId(String esTeachPlanId) {
        this.esTeachPlanId = esTeachPlanId;
    }

    public String getEsTeachPlanId() {
        return esTeachPlanId;
    }

    public void setListenAge(String listenAge) {
        this.listenAge = listenAge;
    }

    public String getListenAge() {
        return listenAge;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setRecordNo(String recordNo) {
        this.recordNo = recordNo;
    }

    public String getRecordNo() {
        return recordNo;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }

    public void setSixToneJsonConfig(String sixToneJsonConfig) {
        this.sixToneJsonConfig = sixToneJsonConfig;
    }

    public String getSixToneJsonConfig() {
        return sixToneJsonConfig;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartDate() {
        return startDate;
    }

    /**
     * Stores the code unchanged; no allowed range is enforced here.
     */
    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getTenantId() {
        return tenantId;
    }

}
