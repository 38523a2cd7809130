/*
 * Menu reply with its own code and message and a list of MenuItem entries in data. It does not
 * extend Rsp, so those two fields are declared again here. Each MenuItem is a mutable set of
 * string values for one menu entry.
 */
package com.ai.cdpf.teacher.model;

import java.util.ArrayList;

/**
 * 菜单返回
 */
public class RspMenu {

    private String code;
    private String message;
    /**
     * getData returns this list itself; it stays null unless the reply fills it.
     */
    private ArrayList<MenuItem> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<MenuItem> getData() {
        return data;
    }

    /**
     * 菜单项
     */
    public static class MenuItem {
        /**
         * appMenuCode, appMenuId and umMenuId are three separate string identifiers kept as
         * received.
         */
        private String appMenuCode;
        private String appMenuId;
        private String appMenuName;
        /**
         * A string, so sorting on it compares text: "10" sorts before "9" unless it is parsed to a
         * number first.
         */
        private String menuOrder;
        /**
         * Also a string code; comparisons against it must use text values.
         */
        private String menuType;
        private String umMenuId;

        public String getAppMenuCode() {
            return appMenuCode;
        }

        public void setAppMenuCode(String appMenuCode) {
            this.appMenuCode = appMenuCode;
        }

        public String getAppMenuId() {
            return appMenuId;
        }

        public void setAppMenuId(String appMenuId) {
            this.appMenuId = appMenuId;
        }

        public String getAppMenuName() {
            return appMenuName;
        }

        public void setAppMenuName(String appMenuName) {
            this.appMenuName = appMenuName;
        }

        public String getMenuOrder() {
            return menuOrder;
        }

        public void setMenuOrder(String menuOrder) {
            this.menuOrder = menuOrder;
        }

        public String getMenuType() {
            return menuType;
        }

        public void setMenuType(String menuType) {
            this.menuType = menuType;
        }

        public String getUmMenuId() {
            return umMenuId;
        }

        public void setUmMenuId(String umMenuId) {
            this.umMenuId = umMenuId;
        }
    }
}
