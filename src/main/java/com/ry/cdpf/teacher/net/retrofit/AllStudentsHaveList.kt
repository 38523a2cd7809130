/*
 * Filter predicate that passes a student-list response only when both its data and its student
 * list are non-null.
 */
package com.ry.cdpf.teacher.net.retrofit

import com.ry.cdpf.teacher.net.model.resp.StudentListResp

import rx.functions.Func1

internal object AllStudentsHaveList : Func1<StudentListResp, Boolean> {

  override fun call(resp: StudentListResp): Boolean {
    return resp.data != null && resp.data!!.studentList != null
  }
}
