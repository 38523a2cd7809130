/*
 * Wraps a lesson record list response; data carries TeachPlanRecordData rows and reads null until
 * set.
 */
package com.ry.cdpf.teacher.net.model.resp.teachplan.record;

import com.ry.cdpf.teacher.net.model.base.AppData;

import java.util.List;

public class TeachPlanRecordListResp extends AppData {
    private List<TeachPlanRecordData> data;

    public List<TeachPlanRecordData> getData() {
        return data;
    }

    public void setData(List<TeachPlanRecordData> data) {
        this.data = data;
    }
}
