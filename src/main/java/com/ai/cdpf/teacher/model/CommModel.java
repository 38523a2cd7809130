/*
 * Immutable row for a communication list: icon, title, summary and time are set once in the
 * constructor and then only read.
 */
package com.ai.cdpf.teacher.model;

/**
 * 沟通列表项：图标、标题、摘要、时间
 */
public class CommModel {

    private int icon;
    private String title;
    private String summary;
    /**
     * The time is ready-to-show text, not a timestamp, so ordering by it compares strings.
     */
    private String time;

    public CommModel(int icon, String title, String summary, String time) {
        this.icon = icon;
        this.title = title;
        this.summary = summary;
        this.time = time;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getTime() {
        return time;
    }
}
