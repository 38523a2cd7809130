/*
 * Reply envelope whose data field holds one HomeWorkFeedbackData, read through getData.
 */
package com.ai.cdpf.teacher.model;

import com.ry.cdpf.teacher.net.model.resp.data.HomeWorkFeedbackData;

/**
 * 作业反馈详情
 */
public class RspFeedback extends Rsp {
    private HomeWorkFeedbackData data;

    public HomeWorkFeedbackData getData() {
        return data;
    }
}
