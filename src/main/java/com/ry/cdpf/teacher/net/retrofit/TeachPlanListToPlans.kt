/*
 * Converts each entry of a teaching-plan response's data with convertTeachPlan and emits the
 * resulting list as one value, so empty data emits an empty list.
 */
package com.ry.cdpf.teacher.net.retrofit

import com.ry.cdpf.teacher.model.TeachPlan
import com.ry.cdpf.teacher.net.model.resp.teachplan.TeachPlanListResp
import com.ry.cdpf.teacher.utils.convertTeachPlan

import rx.Observable
import rx.functions.Func1

internal object TeachPlanListToPlans : Func1<TeachPlanListResp, Observable<List<TeachPlan>>> {

  override fun call(resp: TeachPlanListResp): Observable<List<TeachPlan>> {
    val plans = resp.data.map { convertTeachPlan(it) }
    return Observable.just(plans)
  }
}
