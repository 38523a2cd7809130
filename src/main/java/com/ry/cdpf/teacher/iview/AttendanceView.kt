/*
 * Adds attendance-list delivery and the result of changing one student's attendance to the error,
 * loading and class-list callbacks.
 */
package com.ry.cdpf.teacher.iview

import com.ry.cdpf.teacher.model.Attendance

interface AttendanceView : CustomIView, LoadingView, ClassIView {

    fun onReceiveAttendances(datas: List<Attendance>?)

    fun onAttendanceListComplete()

    /**
     * On success it passes back the class, student, date and type that were changed.
     */
    fun onChangeAttendanceSuccess(classId: String, studentId: String, date: String, type: Int)

    fun onChangeAttendanceFailed()
}
