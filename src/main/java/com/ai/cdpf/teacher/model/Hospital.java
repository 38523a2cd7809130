/*
 * Mutable holder for one hospital's five string fields, each filled through its own setter. Counts
 * such as expertNum and masterNum are stored as strings, not numbers.
 */
package com.ai.cdpf.teacher.model;

/**
 * 医院（演示数据）
 */
public class Hospital {
    private String name;
    private String contactNum;
    private String expertNum;
    private String masterNum;
    private String service;

    public void setName(String name) {
        this.name = name;
    }

    public void setContactNum(String contactNum) {
        this.contactNum = contactNum;
    }

    public void setExpertNum(String expertNum) {
        this.expertNum = expertNum;
    }

    public void setMasterNum(String masterNum) {
        this.masterNum = masterNum;
    }

    public void setService(String service) {
        this.service = service;
    }
}
