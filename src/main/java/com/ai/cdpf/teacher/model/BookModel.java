/*
 * Immutable book tile: an int image reference and a name, set once in the constructor and only
 * read afterwards.
 */
package com.ai.cdpf.teacher.model;

/**
 * 图书格子：封面图和名称
 */
public class BookModel {

    private int img;
    private String name;

    public BookModel(int img, String name) {
        this.img = img;
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public String getName() {
        return name;
    }
}
