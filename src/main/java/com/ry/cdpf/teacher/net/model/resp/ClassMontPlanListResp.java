/*
 * Reply model whose data is a list of ClassMonthPlan entries. The list is null, not empty, when
 * the reply has no data field.
 */
package com.ry.cdpf.teacher.net.model.resp;

import com.ry.cdpf.teacher.net.model.base.AppData;
import com.ry.cdpf.teacher.net.model.resp.data.ClassMonthPlan;

import java.util.List;

public class ClassMontPlanListResp extends AppData {

    private List<ClassMonthPlan> data;

    public List<ClassMonthPlan> getData() {
        return data;
    }

    public void setData(List<ClassMonthPlan> data) {
        this.data = data;
    }
}
