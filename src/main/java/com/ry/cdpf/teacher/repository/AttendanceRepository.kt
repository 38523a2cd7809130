/*
 * Looks up the attendance records for one class on one date by passing both values straight to the
 * shared web service client.
 */
package com.ry.cdpf.teacher.repository

import com.ry.cdpf.teacher.model.Attendance
import com.ry.cdpf.teacher.net.retrofit.RuiyunRetrofit
import rx.Observable

object AttendanceRepository {

    private val retrofit = RuiyunRetrofit.get()

    fun getAttendanceList(classId: String, date: String): Observable<List<Attendance>> {
        return retrofit.getAttendance(classId, date)
    }

}
