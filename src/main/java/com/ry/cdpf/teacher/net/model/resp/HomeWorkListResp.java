/*
 * Reply model holding a list of HomeWorkData. Together with currentPage and total from AppData, it
 * can describe one page of results.
 */
package com.ry.cdpf.teacher.net.model.resp;

import com.ry.cdpf.teacher.net.model.base.AppData;
import com.ry.cdpf.teacher.net.model.resp.data.HomeWorkData;

import java.util.List;

public class HomeWorkListResp extends AppData {
    private List<HomeWorkData> data;

    public List<HomeWorkData> getData() {
        return data;
    }

    public void setData(List<HomeWorkData> data) {
        this.data = data;
    }
}
