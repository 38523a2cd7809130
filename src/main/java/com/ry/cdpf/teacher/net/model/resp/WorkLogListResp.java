/*
 * Work-log query reply: the AppData envelope plus a data list of WorkLogData entries, which stays
 * null until setData is called.
 */
package com.ry.cdpf.teacher.net.model.resp;

import com.ry.cdpf.teacher.net.model.base.AppData;
import com.ry.cdpf.teacher.net.model.resp.data.WorkLogData;

import java.util.List;

public class WorkLogListResp extends AppData {
    private List<WorkLogData> data;

    public List<WorkLogData> getData() {
        return data;
    }

    public void setData(List<WorkLogData> data) {
        this.data = data;
    }
}
