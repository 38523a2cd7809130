/*
 * Turns a class-list response into one emitted list by converting each class with convertClass;
 * null data or a null class list throws, so a check like ClassListHasData must run first.
 */
package com.ry.cdpf.teacher.net.retrofit

import com.ry.cdpf.teacher.model.ClassIdentify
import com.ry.cdpf.teacher.net.model.resp.ClassListResp
import com.ry.cdpf.teacher.utils.convertClass

import rx.Observable
import rx.functions.Func1

internal object ClassListToIdentifies : Func1<ClassListResp, Observable<List<ClassIdentify>>> {

  override fun call(resp: ClassListResp): Observable<List<ClassIdentify>> {
    val identifies = resp.data!!.classList!!.map { convertClass(it) }
    return Observable.just(identifies)
  }
}
