/*
 * Passes class lists and homework lists from caller-built observables to a HomeWorkView. Each
 * method subscribes once and forwards every emitted list, any ResponseError and completion to the
 * matching view callbacks. The presenter keeps no state, and onDestroy does nothing.
 */
package com.ry.cdpf.teacher.presenter

import com.brarotix.base.presenter.BasePresenter
import com.ry.cdpf.teacher.iview.HomeWorkView
import com.ry.cdpf.teacher.model.ClassIdentify
import com.ry.cdpf.teacher.model.HomeWork
import com.ry.cdpf.teacher.net.exceptions.ResponseError
import com.ry.cdpf.teacher.rx.action.OnError
import rx.Observable

class HomeWorkPresenter(val mView: HomeWorkView) : BasePresenter() {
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
     * onHomeWorkListComplete runs only after normal completion, never after an error, so
     * handleError alone signals a failed load.
     */
    fun getHomeWorks(homeWorks: Observable<List<HomeWork>>) {
        homeWorks.subscribe(
                {
                    mView.onReceiveHomeWorks(it)
                },
                object : OnError() {
                    override fun onError(error: ResponseError?) {
                        mView.handleError(error)
                    }
                }, {
            mView.onHomeWorkListComplete()
        }
        )
    }
}
