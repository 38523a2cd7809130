/*
 * Wraps a list of ClassItem entries. The list is a public field as well as getter and setter, and
 * the getter returns null until a list is set.
 */
package com.ai.cdpf.teacher.model;

import java.util.ArrayList;

public class ClassInfo {

    public ArrayList<ClassItem> getClassList() {
        return classList;
    }

    public void setClassList(ArrayList<ClassItem> classList) {
        this.classList = classList;
    }

    public ArrayList<ClassItem> classList;



}
