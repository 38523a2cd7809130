/*
 * Relays plan and student list streams to PrivatePlanView. Each method subscribes to an Observable
 * supplied by the caller and forwards every emitted list. Errors go through OnError to
 * handleError, and completion is signalled through its own callback.
 */
package com.ry.cdpf.teacher.presenter

import com.brarotix.base.presenter.BasePresenter
import com.ry.cdpf.teacher.iview.PrivatePlanView
import com.ry.cdpf.teacher.model.Plan
import com.ry.cdpf.teacher.model.Student
import com.ry.cdpf.teacher.net.exceptions.ResponseError
import com.ry.cdpf.teacher.rx.action.OnError
import rx.Observable

class PrivatePlanPresenter(val mView: PrivatePlanView) : BasePresenter() {

    override fun onDestroy() {

    }

    /**
     * The subscription starts at once, and its threading follows whatever schedulers the caller
     * applied to plans.
     */
    fun getPlans(plans: Observable<List<Plan>>) {
        plans.subscribe({ planList ->
            mView.onReceivePlanList(planList)
        }, object : OnError() {
            override fun onError(error: ResponseError?) {
                mView.handleError(error)
            }
        }, {
            mView.onReceivePlanComplete()
        })
    }

    /**
     * This works the same way as getPlans; after an error only handleError runs, because Rx never
     * calls completion after onError.
     */
    fun getPlanStudents(students: Observable<List<Student>>) {
        students.subscribe({ it ->
            mView.onReceivePlanStudentList(it)
        }, object : OnError() {
            override fun onError(error: ResponseError?) {
                mView.handleError(error)
            }
        }, {
            mView.onReceivePlanStudentComplete()
        })
    }

}
