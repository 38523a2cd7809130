/*
 * Rx filter that lets a homework feedback response through only when its data is non-null.
 */
package com.ry.cdpf.teacher.net.retrofit

import com.ry.cdpf.teacher.net.model.resp.HomeworkFeedbackResp

import rx.functions.Func1

object FeedbackHasDataFilter : Func1<HomeworkFeedbackResp, Boolean> {

    override fun call(resp: HomeworkFeedbackResp): Boolean {
        return resp.data != null
    }

}
