/*
 * Reply model whose data is a single HomeWorkFeedbackData object. The code and message come from
 * AppData, and data may be null.
 */
package com.ry.cdpf.teacher.net.model.resp;

import com.ry.cdpf.teacher.net.model.base.AppData;
import com.ry.cdpf.teacher.net.model.resp.data.HomeWorkFeedbackData;

public class HomeworkFeedbackResp extends AppData {
    private HomeWorkFeedbackData data;

    public HomeWorkFeedbackData getData() {
        return data;
    }

    public void setData(HomeWorkFeedbackData data) {
        this.data = data;
    }
}
