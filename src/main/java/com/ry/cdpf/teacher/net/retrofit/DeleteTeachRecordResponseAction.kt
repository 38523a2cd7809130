/*
 * Per-response callback for deleting a teach record that ignores the response and does nothing.
 */
package com.ry.cdpf.teacher.net.retrofit

import com.ry.cdpf.teacher.net.model.resp.DeleteTeachRecordResp

import rx.functions.Action1

object DeleteTeachRecordResponseAction : Action1<DeleteTeachRecordResp> {
    override fun call(resp: DeleteTeachRecordResp) {
    }
}
