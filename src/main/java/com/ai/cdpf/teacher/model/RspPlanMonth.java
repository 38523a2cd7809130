/*
 * Describes a month-plan response as a tree of mutable beans: a result code and message wrap a
 * PlanMonth, which holds a month plan and a list of PlanWeek. Each PlanWeek holds its week details
 * and a list of PlanDays. Each PlanDays sorts PlanDay entries into five numbered day lists, and
 * each PlanDay holds its day details and a list of PlanTarget. The beans only store and return
 * values, and every leaf field is a String, so dates and numbers reach callers as unparsed text.
 * Only the PlanDays getters create missing lists; the other list getters return null when nothing
 * was set.
 */
package com.ai.cdpf.teacher.model;

import java.util.ArrayList;

/**
 * 计划月数据模型类
 */
public class RspPlanMonth {

    /**
     * Result code kept as text; this class does not interpret it.
     */
    private String code;
    private String message;
    /**
     * Payload tree. It stays null until set and getData returns that null as is, so callers check
     * it before going down the tree.
     */
    private PlanMonth data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public PlanMonth getData() {
        return data;
    }

    public void setData(PlanMonth data) {
        this.data = data;
    }

    /**
     * Top of the payload. Like every nested type here it is an inner, non-static class, so
     * creating one with new needs an enclosing RspPlanMonth, written as response.new PlanMonth().
     */
    public class PlanMonth {
        /**
         * The month-level record uses a type declared in RspPlans rather than one of the info
         * classes in this file.
         */
        private RspPlans.PlanInfo monthPlan;
        private ArrayList<PlanWeek> weekPlans;//周

        public RspPlans.PlanInfo getMonthPlan() {
            return monthPlan;
        }

        public void setMonthPlan(RspPlans.PlanInfo monthPlan) {
            this.monthPlan = monthPlan;
        }

        /**
         * Returns the stored list itself, or null if none was set; changes a caller makes to that
         * list change this object.
         */
        public ArrayList<PlanWeek> getWeekPlans() {
            return weekPlans;
        }

        public void setWeekPlans(ArrayList<PlanWeek> weekPlans) {
            this.weekPlans = weekPlans;
        }
    }

    /**
     * One week: its details plus the day groups for that week.
     */
    public class PlanWeek {
        private PlanWeekInfo weekPlan;
        /**
         * Each element is a PlanDays, which already splits its entries into five day lists, so a
         * week can carry several such groups.
         */
        private ArrayList<PlanDays> days;//每天


        public PlanWeekInfo getWeekPlan() {
            return weekPlan;
        }

        public void setWeekPlan(PlanWeekInfo weekPlan) {
            this.weekPlan = weekPlan;
        }

        /**
         * Unlike the PlanDays getters, this one creates nothing and returns null when no list was
         * set.
         */
        public ArrayList<PlanDays> getDays() {
            return days;
        }

        public void setDays(ArrayList<PlanDays> days) {
            this.days = days;
        }
    }

    /**
     * Sorts PlanDay entries into five fixed slots, one list field per slot from oneDay to fiveDay;
     * there is no sixth or seventh slot.
     */
    public class PlanDays {
        private ArrayList<PlanDay> oneDay;
        private ArrayList<PlanDay> twoDay;
        private ArrayList<PlanDay> threeDay;
        private ArrayList<PlanDay> fourDay;
        private ArrayList<PlanDay> fiveDay;

        /**
         * Creates and keeps an empty list on first use when none was set, so callers can iterate
         * or add without a null check, and items added to the returned list stay in this object.
         * Example: on a fresh PlanDays, getOneDay().add(day) followed by getOneDay().size() gives
         * 1.
         */
        public ArrayList<PlanDay> getOneDay() {
            if (oneDay == null) {
                oneDay = new ArrayList<>();
            }
            return oneDay;
        }

        /**
         * Null is accepted here; the next getOneDay call then replaces it with a new empty list.
         */
        public void setOneDay(ArrayList<PlanDay> oneDay) {
            this.oneDay = oneDay;
        }

        /**
         * Same lazy empty-list rule as getOneDay, for the second slot.
         */
        public ArrayList<PlanDay> getTwoDay() {
            if (twoDay == null) {
                twoDay = new ArrayList<>();
            }
            return twoDay;
        }

        public void setTwoDay(ArrayList<PlanDay> twoDay) {
            this.twoDay = twoDay;
        }

        /**
         * Same lazy empty-list rule, for the third slot.
         */
        public ArrayList<PlanDay> getThreeDay() {
            if (threeDay == null) {
                threeDay = new ArrayList<>();
            }
            return threeDay;
        }

        public void setThreeDay(ArrayList<PlanDay> threeDay) {
            this.threeDay = threeDay;
        }

        /**
         * Same lazy empty-list rule, for the fourth slot.
         */
        public ArrayList<PlanDay> getFourDay() {
            if (fourDay == null) {
                fourDay = new ArrayList<>();
            }
            return fourDay;
        }

        public void setFourDay(ArrayList<PlanDay> fourDay) {
            this.fourDay = fourDay;
        }

        /**
         * Same lazy empty-list rule, for the fifth slot.
         */
        public ArrayList<PlanDay> getFiveDay() {
            if (fiveDay == null) {
                fiveDay = new ArrayList<>();
            }
            return fiveDay;
        }

        public void setFiveDay(ArrayList<PlanDay> fiveDay) {
            this.fiveDay = fiveDay;
        }
    }

    /**
     * One day entry: its details, the targets attached to it, and a text day marker.
     */
    public class PlanDay {
        private PlanDayInfo dayPlan;
        private ArrayList<PlanTarget> actionTargets;
        /**
         * Kept apart from PlanDayInfo.dayNo; the two are stored separately and nothing here keeps
         * them equal.
         */
        private String dayNo;//第几天的标识

        public PlanDayInfo getDayPlan() {
            return dayPlan;
        }

        public void setDayPlan(PlanDayInfo dayPlan) {
            this.dayPlan = dayPlan;
        }

        /**
         * Returns null if no list was set.
         */
        public ArrayList<PlanTarget> getActionTargets() {
            return actionTargets;
        }

        public void setActionTargets(ArrayList<PlanTarget> actionTargets) {
            this.actionTargets = actionTargets;
        }

        public String getDayNo() {
            return dayNo;
        }

        public void setDayNo(String dayNo) {
            this.dayNo = dayNo;
        }
    }

    /**
     * Holds a single target record, so a target sits one level below its PlanTarget wrapper.
     */
    public class PlanTarget {
        private PlanTargetInfo actionTarget;

        public PlanTargetInfo getActionTarget() {
            return actionTarget;
        }

        public void setActionTarget(PlanTargetInfo actionTarget) {
            this.actionTarget = actionTarget;
        }
    }

    /**
     * Week details. Every field is text, beginDate and endDate included, so any ordering or range
     * check must parse them first.
     */
    public class PlanWeekInfo {

        private String beginDate;
        private String cornerActivity;
        private String endDate;
        private String lifeActivity;
        /**
         * Id of a month plan, stored alongside the tree nesting and not checked against it.
         */
        private String monthPlanId;
        private String normalActivity;
        private String openActivity;
        private String other;
        private String tenantId;
        /**
         * Week number as text; compared as strings, "10" sorts before "9".
         */
        private String weekNo;
        private String weekPlanId;
        private String weekTarget;
        private String weekTitle;

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getCornerActivity() {
            return cornerActivity;
        }

        public void setCornerActivity(String cornerActivity) {
            this.cornerActivity = cornerActivity;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getLifeActivity() {
            return lifeActivity;
        }

        public void setLifeActivity(String lifeActivity) {
            this.lifeActivity = lifeActivity;
        }

        public String getMonthPlanId() {
            return monthPlanId;
        }

        public void setMonthPlanId(String monthPlanId) {
            this.monthPlanId = monthPlanId;
        }

        public String getNormalActivity() {
            return normalActivity;
        }

        public void setNormalActivity(String normalActivity) {
            this.normalActivity = normalActivity;
        }

        public String getOpenActivity() {
            return openActivity;
        }

        public void setOpenActivity(String openActivity) {
            this.openActivity = openActivity;
        }

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public String getWeekNo() {
            return weekNo;
        }

        public void setWeekNo(String weekNo) {
            this.weekNo = weekNo;
        }

        public String getWeekPlanId() {
            return weekPlanId;
        }

        public void setWeekPlanId(String weekPlanId) {
            this.weekPlanId = weekPlanId;
        }

        public String getWeekTarget() {
            return weekTarget;
        }

        public void setWeekTarget(String weekTarget) {
            this.weekTarget = weekTarget;
        }

        public String getWeekTitle() {
            return weekTitle;
        }

        public void setWeekTitle(String weekTitle) {
            this.weekTitle = weekTitle;
        }
    }

    /**
     * Details of one day's activity; all values are text.
     */
    public class PlanDayInfo {

        private String activityJudge;
        private String activityName;
        /**
         * Date kept as an unparsed string.
         */
        private String classDate;
        private String createTeacher;
        private String createTeacherName;
        private String createTime;
        private String dayNo;
        private String dayPlanId;
        private String familySuggestion;
        private String processDesign;
        private String stuExperience;
        private String teachMaterial;
        private String teachSuggestion;
        private String teacherId;
        private String tenantId;
        /**
         * Same field name as the weekPlanId held by PlanWeekInfo; nothing here checks that the two
         * match.
         */
        private String weekPlanId;

        public String getActivityJudge() {
            return activityJudge;
        }

        public void setActivityJudge(String activityJudge) {
            this.activityJudge = activityJudge;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getClassDate() {
            return classDate;
        }

        public void setClassDate(String classDate) {
            this.classDate = classDate;
        }

        public String getCreateTeacher() {
            return createTeacher;
        }

        public void setCreateTeacher(String createTeacher) {
            this.createTeacher = createTeacher;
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

        public String getDayNo() {
            return dayNo;
        }

        public void setDayNo(String dayNo) {
            this.dayNo = dayNo;
        }

        public String getDayPlanId() {
            return dayPlanId;
        }

        public void setDayPlanId(String dayPlanId) {
            this.dayPlanId = dayPlanId;
        }

        public String getFamilySuggestion() {
            return familySuggestion;
        }

        public void setFamilySuggestion(String familySuggestion) {
            this.familySuggestion = familySuggestion;
        }

        public String getProcessDesign() {
            return processDesign;
        }

        public void setProcessDesign(String processDesign) {
            this.processDesign = processDesign;
        }

        public String getStuExperience() {
            return stuExperience;
        }

        public void setStuExperience(String stuExperience) {
            this.stuExperience = stuExperience;
        }

        public String getTeachMaterial() {
            return teachMaterial;
        }

        public void setTeachMaterial(String teachMaterial) {
            this.teachMaterial = teachMaterial;
        }

        public String getTeachSuggestion() {
            return teachSuggestion;
        }

        public void setTeachSuggestion(String teachSuggestion) {
            this.teachSuggestion = teachSuggestion;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public String getWeekPlanId() {
            return weekPlanId;
        }

        public void setWeekPlanId(String weekPlanId) {
            this.weekPlanId = weekPlanId;
        }
    }

    /**
     * Details of one target. dayPlanId shares its field name with PlanDayInfo.dayPlanId.
     */
    public class PlanTargetInfo {

        /**
         * Level kept as raw text; no set of allowed values is checked here.
         */
        private String abcLevel;
        private String actionTarget;
        private String actionTargetId;
        private String dayPlanId;
        private String tenantId;

        public String getAbcLevel() {
            return abcLevel;
        }

        public void setAbcLevel(String abcLevel) {
            this.abcLevel = abcLevel;
        }

        public String getActionTarget() {
            return actionTarget;
        }

        public void setActionTarget(String actionTarget) {
            this.actionTarget = actionTarget;
        }

        public String getActionTargetId() {
            return actionTargetId;
        }

        public void setActionTargetId(String actionTargetId) {
            this.actionTargetId = actionTargetId;
        }

        public String getDayPlanId() {
            return dayPlanId;
        }

        public void setDayPlanId(String dayPlanId) {
            this.dayPlanId = dayPlanId;
        }

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }
    }
}
