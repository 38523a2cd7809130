/*
 * Reply model whose data field holds one ClassListData object, decoded beside the AppData
 * envelope.
 */
package com.ry.cdpf.teacher.net.model.resp;

import com.ry.cdpf.teacher.net.model.base.AppData;
import com.ry.cdpf.teacher.net.model.resp.data.ClassListData;

public class ClassListResp extends AppData {
    private ClassListData data;

    public ClassListData getData() {
        return data;
    }

    public void setData(ClassListData data) {
        this.data = data;
    }
}
