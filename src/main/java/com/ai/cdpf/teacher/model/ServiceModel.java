/*
 * A mutable bean for one displayed service package, with a getter and setter for each of its six
 * text fields and no checks on what is stored.
 */
package com.ai.cdpf.teacher.model;

/**
 * 服务套餐：price为显示文字，isMedicare为"0"或"1"，tag1-3为空串时不显示
 */
public class ServiceModel {
    private String name;
    private String price;
    /**
     * A String flag, so test it with "1".equals(...), not ==.
     */
    private String isMedicare;
    /**
     * Tags stay null until set; StringUtil.isNotBlank treats null, empty and whitespace alike when
     * deciding whether to show a tag.
     */
    private String tag1;
    private String tag2;
    private String tag3;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIsMedicare() {
        return isMedicare;
    }

    public void setIsMedicare(String isMedicare) {
        this.isMedicare = isMedicare;
    }

    public String getTag1() {
        return tag1;
    }

    public void setTag1(String tag1) {
        this.tag1 = tag1;
    }

    public String getTag2() {
        return tag2;
    }

    public void setTag2(String tag2) {
        this.tag2 = tag2;
    }

    public String getTag3() {
        return tag3;
    }

    public void setTag3(String tag3) {
        this.tag3 = tag3;
    }
}
