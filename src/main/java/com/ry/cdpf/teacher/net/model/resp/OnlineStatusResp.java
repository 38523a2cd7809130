package com.ry.cdpf.teacher.net.model.resp;

import com.ry.cdpf.teacher.net.model.base.AppData;

/**
 * Expert on-line switch state: data is "1" (on) or "0" (off).
 */
public class OnlineStatusResp extends AppData {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
