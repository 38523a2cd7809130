/*
 * Per-response callback for an attendance-state change that ignores the response and does nothing.
 */
package com.ry.cdpf.teacher.net.retrofit

import com.ry.cdpf.teacher.net.model.resp.DefaultResp

import rx.functions.Action1

object ChangeAttendanceStateResponseAction : Action1<DefaultResp> {
    override fun call(resp: DefaultResp) {
    }
}
