/*
 * Carries the envelope fields shared by its subclasses: a code, a message, paging numbers and an
 * extra string. Each subclass adds its own data field beside these.
 */
package com.ry.cdpf.teacher.net.model.base;

public abstract class AppData implements IResp {

    private String code;
    /**
     * currentPage and total are primitive ints, so a reply without them reads as 0, not null.
     */
    private int currentPage;
    private String message;
    private String other;
    private int total;

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getOther() {
        return other;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }
}
