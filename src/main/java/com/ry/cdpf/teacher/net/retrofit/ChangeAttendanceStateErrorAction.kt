/*
 * OnError handler for a failed attendance-state change that passes the error to the view, hides
 * the loading indicator, then reports the failure.
 */
package com.ry.cdpf.teacher.net.retrofit

import com.ry.cdpf.teacher.iview.AttendanceView
import com.ry.cdpf.teacher.net.exceptions.ResponseError
import com.ry.cdpf.teacher.rx.action.OnError

class ChangeAttendanceStateErrorAction(private val view: AttendanceView) : OnError() {

    override fun onError(error: ResponseError?) {
        view.handleError(error)
        view.dismissLoad()
        view.onChangeAttendanceFailed()
    }
}
