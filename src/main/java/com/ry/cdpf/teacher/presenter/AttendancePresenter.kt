/*
 * Passes class lists and attendance lists from caller-built observables to an AttendanceView. Each
 * method subscribes once and forwards every emitted list, any ResponseError and completion to the
 * matching view callbacks. The presenter keeps no state, and onDestroy does nothing, so it leaves
 * these subscriptions running.
 */
package com.ry.cdpf.teacher.presenter

import com.brarotix.base.presenter.BasePresenter
import com.ry.cdpf.teacher.iview.AttendanceView
import com.ry.cdpf.teacher.model.Attendance
import com.ry.cdpf.teacher.model.ClassIdentify
import com.ry.cdpf.teacher.net.exceptions.ResponseError
import com.ry.cdpf.teacher.rx.action.OnError
import rx.Observable

class AttendancePresenter(val mView: AttendanceView) : BasePresenter() {
    override fun onDestroy() {
        //do nothing
    }

    fun getclasses(classes: Observable<List<ClassIdentify>>) {
        classes.subscribe(
                {
                    mView.onReceiveClassList(it)
                },
                object : OnError() {
                    override fun onError(error: ResponseError?) {
                        mView.handleError(error)
                    }
                }, {
            mView.onClassListComplete()
        }
        )
    }

    /**
     * onAttendanceListComplete runs only when the stream completes normally, not after an error,
     * so handleError is the only signal that a load failed.
     */
    fun getAttendances(attendanceList: Observable<List<Attendance>>) {
        attendanceList.subscribe(
                {
                    mView.onReceiveAttendances(it)
                },
                object : OnError() {
                    override fun onError(error: ResponseError?) {
                        mView.handleError(error)
                    }
                }, {
            mView.onAttendanceListComplete()
        }
        )
    }
}
