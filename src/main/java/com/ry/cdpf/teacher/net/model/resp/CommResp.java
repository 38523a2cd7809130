/*
 * Reply model whose data is a list of CommData items. getData returns the stored list itself,
 * without copying it.
 */
package com.ry.cdpf.teacher.net.model.resp;

import com.ry.cdpf.teacher.net.model.base.AppData;
import com.ry.cdpf.teacher.net.model.resp.data.CommData;

import java.util.List;

public class CommResp extends AppData {
    private List<CommData> data;

    public List<CommData> getData() {
        return data;
    }

    public void setData(List<CommData> data) {
        this.data = data;
    }
}
