package com.ry.cdpf.teacher.net.model.resp.data;

import com.ry.cdpf.teacher.net.model.base.AppBody;

/**
 * One work-panel menu entry: appMenuCode picks the screen, appMenuName is the tile text.
 */
public class CommData extends AppBody {
    private String appMenuCode;
    private String appMenuName;

    public String getAppMenuCode() {
        return appMenuCode;
    }

    public void setAppMenuCode(String appMenuCode) {
        this.appMenuCode = appMenuCode;
    }

    public String getAppMenuName() {
        return appMenuName;
    }

    public void setAppMenuName(String appMenuName) {
        this.appMenuName = appMenuName;
    }
}
