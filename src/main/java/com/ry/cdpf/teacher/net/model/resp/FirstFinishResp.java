package com.ry.cdpf.teacher.net.model.resp;

import com.ry.cdpf.teacher.net.model.base.AppData;

/**
 * Whether the student has finished the first assessment; a missing data reads false.
 */
public class FirstFinishResp extends AppData {
    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
