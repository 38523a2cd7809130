/*
 * Emits the data object of a homework feedback response, unchanged, as the single item of a new
 * Observable for flatMap-style chaining.
 */
package com.ry.cdpf.teacher.net.retrofit

import com.ry.cdpf.teacher.net.model.resp.HomeworkFeedbackResp
import com.ry.cdpf.teacher.net.model.resp.data.HomeWorkFeedbackData

import rx.Observable
import rx.functions.Func1

object FeedbackMapper : Func1<HomeworkFeedbackResp, Observable<HomeWorkFeedbackData>> {

    override fun call(resp: HomeworkFeedbackResp): Observable<HomeWorkFeedbackData> {
        return Observable.just(resp.data)
    }

}
