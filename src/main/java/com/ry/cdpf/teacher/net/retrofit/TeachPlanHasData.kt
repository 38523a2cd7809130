/*
 * Filter predicate that passes a teaching-plan list response only when its data is non-null.
 */
package com.ry.cdpf.teacher.net.retrofit

import com.ry.cdpf.teacher.net.model.resp.teachplan.TeachPlanListResp

import rx.functions.Func1

internal object TeachPlanHasData : Func1<TeachPlanListResp, Boolean> {

  override fun call(resp: TeachPlanListResp): Boolean {
    return resp.data != null
  }
}
