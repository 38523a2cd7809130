/*
 * Mutable holder for a fitting location's name, distance and detail, all set through setters;
 * distance stays text, so nothing does arithmetic on it.
 */
package com.ai.cdpf.teacher.model;

/**
 * 验配点（演示数据）
 */
public class LocationModel {
    private String name;
    private String distance;
    private String detail;

    public void setName(String name) {
        this.name = name;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
