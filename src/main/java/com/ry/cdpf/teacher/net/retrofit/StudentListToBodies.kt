/*
 * Emits a student-list response's raw student bodies unchanged as one Observable value; null
 * response data throws a NullPointerException.
 */
package com.ry.cdpf.teacher.net.retrofit

import com.ry.cdpf.teacher.net.model.resp.StudentListResp
import com.ry.cdpf.teacher.net.model.resp.body.StudentBody

import rx.Observable
import rx.functions.Func1

internal object StudentListToBodies : Func1<StudentListResp, Observable<List<StudentBody>>> {

  override fun call(resp: StudentListResp): Observable<List<StudentBody>> {
    return Observable.just(resp.data!!.studentList)
  }
}
