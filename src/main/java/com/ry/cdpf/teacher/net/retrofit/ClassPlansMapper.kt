/*
 * Emits the data list of a class plan list response, unchanged, as the single item of a new
 * Observable for flatMap-style chaining.
 */
package com.ry.cdpf.teacher.net.retrofit

import com.ry.cdpf.teacher.net.model.resp.ClassPlanListResp
import com.ry.cdpf.teacher.net.model.resp.data.ClassPlanData

import rx.Observable
import rx.functions.Func1

object ClassPlansMapper : Func1<ClassPlanListResp, Observable<List<ClassPlanData>>> {

    override fun call(resp: ClassPlanListResp): Observable<List<ClassPlanData>> {
        return Observable.just(resp.data)
    }

}
