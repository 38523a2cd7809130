/*
 * Mutable news item with a title and a content summary; both strings start null and are set
 * through setters.
 */
package com.ai.cdpf.teacher.model;

/**
 * 资讯：标题和摘要
 */
public class NewsRecord {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
