/*
 * Wraps a teaching plan list response; data carries the TeachPlanData entries and reads null until
 * set.
 */
package com.ry.cdpf.teacher.net.model.resp.teachplan;

import com.ry.cdpf.teacher.net.model.base.AppData;
import com.ry.cdpf.teacher.net.model.resp.data.teachplan.TeachPlanData;

import java.util.List;

public class TeachPlanListResp extends AppData {
    private List<TeachPlanData> data;

    public List<TeachPlanData> getData() {
        return data;
    }

    public void setData(List<TeachPlanData> data) {
        this.data = data;
    }
}
