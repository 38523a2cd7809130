/*
 * Reply model holding a list of PrivatePlanData, which stays null rather than empty when the reply
 * carries no such field.
 */
package com.ry.cdpf.teacher.net.model.resp;

import com.ry.cdpf.teacher.net.model.base.AppData;
import com.ry.cdpf.teacher.net.model.resp.data.PrivatePlanData;

import java.util.List;

public class PrivatePlanListResp extends AppData {

    private List<PrivatePlanData> data;

    public List<PrivatePlanData> getData() {
        return data;
    }

    public void setData(List<PrivatePlanData> data) {
        this.data = data;
    }
}
