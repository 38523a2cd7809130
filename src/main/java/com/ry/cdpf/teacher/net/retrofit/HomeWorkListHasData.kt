/*
 * Filter predicate that passes a homework-list response only when its data is non-null.
 */
package com.ry.cdpf.teacher.net.retrofit

import com.ry.cdpf.teacher.net.model.resp.HomeWorkListResp

import rx.functions.Func1

internal object HomeWorkListHasData : Func1<HomeWorkListResp, Boolean> {

  override fun call(resp: HomeWorkListResp): Boolean {
    return resp.data != null
  }
}
