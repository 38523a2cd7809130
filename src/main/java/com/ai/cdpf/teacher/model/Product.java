/*
 * Mutable shop item: an int cover reference, a name, and price and total kept as display strings,
 * each with a getter and setter.
 */
package com.ai.cdpf.teacher.model;

/**
 * 商城商品：封面图、名称、价格和总销量（价格和销量是显示用的字符串）
 */
public class Product {

    private int cover;
    private String name;
    /**
     * Held as text, so comparing prices or adding them up needs parsing by the caller.
     */
    private String price;
    private String total;

    public int getCover() {
        return cover;
    }

    public void setCover(int cover) {
        this.cover = cover;
    }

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

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
