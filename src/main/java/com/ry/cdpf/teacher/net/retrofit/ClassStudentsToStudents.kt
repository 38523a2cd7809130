/*
 * Converts each student in a student-list response with convertStudent and emits the list as one
 * value; null data or a null list throws, so filter with a check like ClassStudentsHaveList first.
 */
package com.ry.cdpf.teacher.net.retrofit

import com.ry.cdpf.teacher.model.Student
import com.ry.cdpf.teacher.net.model.resp.StudentListResp
import com.ry.cdpf.teacher.utils.convertStudent

import rx.Observable
import rx.functions.Func1

internal object ClassStudentsToStudents : Func1<StudentListResp, Observable<List<Student>>> {

  override fun call(resp: StudentListResp): Observable<List<Student>> {
    val students = resp.data!!.studentList!!.map(::convertStudent)
    return Observable.just(students)
  }
}
