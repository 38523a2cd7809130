/*
 * Passes class lists and class plan lists from caller-built observables to a ClassPlanView. Each
 * method subscribes once and forwards every emitted list, any ResponseError and completion to the
 * matching view callbacks. The presenter keeps no state, and its onDestroy does nothing.
 */
package com.ry.cdpf.teacher.presenter

import com.brarotix.base.presenter.BasePresenter
import com.ry.cdpf.teacher.iview.ClassPlanView
import com.ry.cdpf.teacher.model.ClassIdentify
import com.ry.cdpf.teacher.net.exceptions.ResponseError
import com.ry.cdpf.teacher.net.model.resp.data.ClassPlanData
import com.ry.cdpf.teacher.rx.action.OnError
import rx.Observable

class ClassPlanPresenter(val mView: ClassPlanView) : BasePresenter() {

    fun getClasses(classes: Observable<List<ClassIdentify>>) {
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
     * onPlanListComplete runs only when the stream completes normally, never after an error, so a
     * failed load reaches the view only through handleError.
     */
    fun getPlans(plans: Observable<List<ClassPlanData>>) {
        plans.subscribe(
                {
                    mView.onReceivePlanList(it)
                },
                object : OnError() {
                    override fun onError(error: ResponseError?) {
                        mView.handleError(error)
                    }
                }, {
            mView.onPlanListComplete()
        }
        )
    }

    override fun onDestroy() {
        //do nothing
    }
}
