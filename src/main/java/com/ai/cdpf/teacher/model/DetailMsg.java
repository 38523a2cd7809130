/*
 * Mutable holder of twelve String fields and one int Gender. Every field except DateTime has a
 * getter and setter pair.
 */
package com.ai.cdpf.teacher.model;

public class DetailMsg {
    private String ID;
    private String Number;
    private String Name;
    /**
     * A new instance reports gender 2 until setGender is called.
     */
    private int Gender=2;
    private String BirthDate;
    private String Photo;
    private String IDCard;
    private String Domicile;
    private String Guardian;
    private String Relationship;
    private String RelationshipPhone;
    /**
     * DateTime has no accessor, so only code that writes fields directly, such as reflection, can
     * set or read it.
     */
    private String DateTime;
    private String ReportUrl;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    /**
     * getBirthDay and setBirthDay read and write the BirthDate field despite the different name.
     */
    public String getBirthDay() {
        return BirthDate;
    }

    public void setBirthDay(String birthDay) {
        this.BirthDate = birthDay;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        this.Photo = photo;
    }


    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public String getDomicile() {
        return Domicile;
    }

    public void setDomicile(String domicile) {
        Domicile = domicile;
    }

    public String getGuardian() {
        return Guardian;
    }

    public void setGuardian(String guardian) {
        Guardian = guardian;
    }

    public String getRelationship() {
        return Relationship;
    }

    public void setRelationship(String relationship) {
        Relationship = relationship;
    }

    public String getRelationshipPhone() {
        return RelationshipPhone;
    }

    public void setRelationshipPhone(String relationshipPhone) {
        RelationshipPhone = relationshipPhone;
    }

    public String getReportUrl() {
        return ReportUrl;
    }

    public void setReportUrl(String reportUrl) {
        ReportUrl = reportUrl;
    }
}
