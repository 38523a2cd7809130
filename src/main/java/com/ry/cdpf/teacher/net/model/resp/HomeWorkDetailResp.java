/*
 * Reply model whose data is one HomeWorkDetailData object, which is null when absent, read beside
 * the AppData code and message.
 */
package com.ry.cdpf.teacher.net.model.resp;

import com.ry.cdpf.teacher.net.model.base.AppData;
import com.ry.cdpf.teacher.net.model.resp.data.HomeWorkDetailData;

public class HomeWorkDetailResp extends AppData {

    private HomeWorkDetailData data;

    public HomeWorkDetailData getData() {
        return data;
    }

    public void setData(HomeWorkDetailData data) {
        this.data = data;
    }
}
