/*
 * An item for the featured teacher list; all four values are set once in the constructor and only
 * read afterwards.
 */
package com.ai.cdpf.teacher.model;

/**
 * 名师列表项：头像、姓名、所在机构、简介
 */
public class TeacherModel {

    /**
     * An int identifier, not a path or URL.
     */
    private int img;
    private String name;
    private String pro;
    private String detail;

    public TeacherModel(int img, String name, String pro, String detail) {
        this.img = img;
        this.name = name;
        this.pro = pro;
        this.detail = detail;
    }

    public int getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getPro() {
        return pro;
    }

    public String getDetail() {
        return detail;
    }
}
