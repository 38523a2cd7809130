/*
 * Mutable data holder with a name, an int drawable id, a rating, and text fields for job title,
 * agency, specialty, a free flag and five prices. Every field has a getter and setter.
 */
package com.ai.cdpf.teacher.model;

/**
 * Fields are package-private, so classes in com.ai.cdpf.teacher.model can read and write them
 * without the accessors.
 */
public class Doctor {
    String name;
    int img;
    String jobTitle;
    String agency;
    String specialty;
    /**
     * The free flag is a String rather than a boolean, so callers compare text to interpret it.
     */
    String isFree;
    /**
     * All five prices are Strings, so no arithmetic or number formatting happens in this class.
     */
    String phonePrice;
    String camPrice;
    String privatePrice;
    String reportParsePrice;
    String lessonPrice;
    /**
     * rateValue starts at 0 until setRateValue is called.
     */
    int rateValue;

    /**
     * Leaves every String null and img and rateValue at 0.
     */
    public Doctor() {
    }

    /**
     * Sets only name and img; every other String stays null and rateValue stays 0.
     */
    public Doctor(String name, int img) {
        this.name = name;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getAgency() {
        return agency;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public String getPhonePrice() {
        return phonePrice;
    }

    public void setPhonePrice(String phonePrice) {
        this.phonePrice = phonePrice;
    }

    public String getCamPrice() {
        return camPrice;
    }

    public void setCamPrice(String camPrice) {
        this.camPrice = camPrice;
    }

    public String getPrivatePrice() {
        return privatePrice;
    }

    public void setPrivatePrice(String privatePrice) {
        this.privatePrice = privatePrice;
    }

    public String getReportParsePrice() {
        return reportParsePrice;
    }

    public void setReportParsePrice(String reportParsePrice) {
        this.reportParsePrice = reportParsePrice;
    }

    public String getLessonPrice() {
        return lessonPrice;
    }

    public void setLessonPrice(String lessonPrice) {
        this.lessonPrice = lessonPrice;
    }

    public int getRateValue() {
        return rateValue;
    }

    public void setRateValue(int rateValue) {
        this.rateValue = rateValue;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
