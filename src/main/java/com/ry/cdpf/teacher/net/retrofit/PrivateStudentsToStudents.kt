/*
 * Converts a plain list of student bodies with convertStudent and emits the result as one
 * Observable value, so an empty input list emits an empty list.
 */
package com.ry.cdpf.teacher.net.retrofit

import com.ry.cdpf.teacher.model.Student
import com.ry.cdpf.teacher.net.model.resp.body.StudentBody
import com.ry.cdpf.teacher.utils.convertStudent

import rx.Observable
import rx.functions.Func1

internal object PrivateStudentsToStudents : Func1<List<StudentBody>, Observable<List<Student>>> {

  override fun call(list: List<StudentBody>): Observable<List<Student>> {
    val students = list.map(::convertStudent)
    return Observable.just(students)
  }
}
