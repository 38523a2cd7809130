/*
 * Reply model carrying a list of ClassPlanData beside the AppData envelope. Data stays null when
 * the reply omits it, so check it before iterating.
 */
package com.ry.cdpf.teacher.net.model.resp;

import com.ry.cdpf.teacher.net.model.base.AppData;
import com.ry.cdpf.teacher.net.model.resp.data.ClassPlanData;

import java.util.List;

/**
 * Description:作息时间
 */
public class ClassPlanListResp extends AppData {
    private List<ClassPlanData> data;

    public List<ClassPlanData> getData() {
        return data;
    }

    public void setData(List<ClassPlanData> data) {
        this.data = data;
    }
}
