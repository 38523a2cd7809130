/*
 * Turns an attendance list response into an Observable that emits one list of Attendance models,
 * one per entry.
 */
package com.ry.cdpf.teacher.net.retrofit

import com.ry.cdpf.teacher.model.Attendance
import com.ry.cdpf.teacher.net.model.resp.AttendanceListResp

import rx.Observable
import rx.functions.Func1

object AttendanceListMapper : Func1<AttendanceListResp, Observable<List<Attendance>>> {

    override fun call(resp: AttendanceListResp): Observable<List<Attendance>> {
        // data must be non-null here, the condition AttendanceHasDataFilter tests; an empty data
        // list gives a single empty list.
        return Observable.just(resp.data.map {
            Attendance(
                    id = it.esDayoffStudentInfoId,
                    studentName = it.studentName,
                    studentId = it.studentId,
                    classId = it.classId,
                    offState = it.offState
            )
        })
    }

}
