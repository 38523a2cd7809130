package com.ry.cdpf.teacher.net.model.resp;

import com.ry.cdpf.teacher.net.model.base.AppData;

/**
 * Upload token for Qiniu, carried as the plain string data.
 */
public class UploadTokenResp extends AppData {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
