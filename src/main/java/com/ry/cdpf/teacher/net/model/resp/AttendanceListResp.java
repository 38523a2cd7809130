/*
 * Attendance query reply: the AppData envelope plus a data list of AttendanceData records, which
 * stays null until setData is called.
 */
package com.ry.cdpf.teacher.net.model.resp;

import com.ry.cdpf.teacher.net.model.base.AppData;
import com.ry.cdpf.teacher.net.model.resp.data.AttendanceData;

import java.util.List;

public class AttendanceListResp extends AppData {
    private List<AttendanceData> data;

    public List<AttendanceData> getData() {
        return data;
    }

    public void setData(List<AttendanceData> data) {
        this.data = data;
    }
}
