/*
 * Emits the data object of a homework detail response, unchanged, as the single item of a new
 * Observable for flatMap-style chaining.
 */
package com.ry.cdpf.teacher.net.retrofit

import com.ry.cdpf.teacher.net.model.resp.HomeWorkDetailResp
import com.ry.cdpf.teacher.net.model.resp.data.HomeWorkDetailData

import rx.Observable
import rx.functions.Func1

object HomeWorkDetailMapper : Func1<HomeWorkDetailResp, Observable<HomeWorkDetailData>> {

    override fun call(resp: HomeWorkDetailResp): Observable<HomeWorkDetailData> {
        return Observable.just(resp.data)
    }

}
