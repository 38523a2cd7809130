/*
 * Action0 that reports a successful attendance-state change to the view, with the class, student,
 * date and type it was built with, then hides the loading indicator.
 */
package com.ry.cdpf.teacher.net.retrofit

import com.ry.cdpf.teacher.iview.AttendanceView

import rx.functions.Action0

class ChangeAttendanceStateSuccessAction(
        private val view: AttendanceView,
        private val classId: String,
        private val studentId: String,
        private val date: String,
        private val type: Int
) : Action0 {
    override fun call() {
        view.onChangeAttendanceSuccess(classId, studentId, date, type)
        view.dismissLoad()
    }
}
