/*
 * Filter predicate that passes a work-log list response only when its data is non-null.
 */
package com.ry.cdpf.teacher.net.retrofit

import com.ry.cdpf.teacher.net.model.resp.WorkLogListResp

import rx.functions.Func1

internal object WorkLogListHasData : Func1<WorkLogListResp, Boolean> {

  override fun call(resp: WorkLogListResp): Boolean {
    return resp.data != null
  }
}
