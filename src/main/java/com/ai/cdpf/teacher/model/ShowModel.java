/*
 * A class-circle post whose avatar, author, content and time are fixed in the constructor; imgList
 * starts empty and is the only part that can change afterwards.
 */
package com.ai.cdpf.teacher.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级圈动态：头像、作者、内容、时间和图片（图片列表不为null）
 */
public class ShowModel {

    private int avatar;
    private String author;
    private String content;
    private String time;
    private List<Integer> imgList = new ArrayList<>();

    public ShowModel(int avatar, String author, String content, String time) {
        this.avatar = avatar;
        this.author = author;
        this.content = content;
        this.time = time;
    }

    public int getAvatar() {
        return avatar;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    /**
     * Returns the live list, so images are added by calling add on the result; there is no setter.
     */
    public List<Integer> getImgList() {
        return imgList;
    }
}
