/*
 * Turns a private plan list response into an Observable that emits one list of Plan models, one
 * per entry.
 */
package com.ry.cdpf.teacher.net.retrofit

import com.ry.cdpf.teacher.model.Plan
import com.ry.cdpf.teacher.net.model.resp.PrivatePlanListResp

import rx.Observable
import rx.functions.Func1

object PrivatePlansMapper : Func1<PrivatePlanListResp, Observable<List<Plan>>> {

    override fun call(resp: PrivatePlanListResp): Observable<List<Plan>> {
        // Each entry keeps its record id as id, its class name as the title and its creation date
        // as the date, and data must be non-null here.
        return Observable.just(resp.data.map {
            Plan(
                    id = it.esTeachRecordId,
                    title = it.className,
                    date = it.createDate
            )
        })
    }

}
