/*
 * Reply model whose data is one StudentListData object, not a list, sitting beside the AppData
 * envelope fields.
 */
package com.ry.cdpf.teacher.net.model.resp;

import com.ry.cdpf.teacher.net.model.base.AppData;
import com.ry.cdpf.teacher.net.model.resp.data.StudentListData;

public class StudentListResp extends AppData {
    private StudentListData data;

    public StudentListData getData() {
        return data;
    }

    public void setData(StudentListData data) {
        this.data = data;
    }
}
