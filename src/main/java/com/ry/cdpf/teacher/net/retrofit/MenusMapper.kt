/*
 * Emits the data list of a CommResp, unchanged, as the single item of a new Observable for
 * flatMap-style chaining.
 */
package com.ry.cdpf.teacher.net.retrofit

import com.ry.cdpf.teacher.net.model.resp.CommResp
import com.ry.cdpf.teacher.net.model.resp.data.CommData

import rx.Observable
import rx.functions.Func1

object MenusMapper : Func1<CommResp, Observable<List<CommData>>> {

    override fun call(resp: CommResp): Observable<List<CommData>> {
        return Observable.just(resp.data)
    }

}
