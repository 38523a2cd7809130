/*
 * Filter predicate that passes a class-list response only when both its data and its class list
 * are non-null.
 */
package com.ry.cdpf.teacher.net.retrofit

import com.ry.cdpf.teacher.net.model.resp.ClassListResp

import rx.functions.Func1

internal object ClassListHasData : Func1<ClassListResp, Boolean> {

  override fun call(resp: ClassListResp): Boolean {
    return resp.data != null && resp.data!!.classList != null
  }
}
