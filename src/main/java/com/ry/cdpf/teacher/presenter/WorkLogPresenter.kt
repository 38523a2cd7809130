/*
 * Forwards a caller-supplied stream of work log lists to WorkLogView. Each list goes to the view,
 * errors go through OnError to handleError, and completion goes to onWorkLogListComplete.
 */
package com.ry.cdpf.teacher.presenter

import com.brarotix.base.presenter.BasePresenter
import com.ry.cdpf.teacher.iview.WorkLogView
import com.ry.cdpf.teacher.model.WorkLog
import com.ry.cdpf.teacher.net.exceptions.ResponseError
import com.ry.cdpf.teacher.rx.action.OnError
import rx.Observable

class WorkLogPresenter(val mView: WorkLogView) : BasePresenter() {

    override fun onDestroy() {

    }

    /**
     * Lists arrive on whatever thread the caller's schedulers choose, and an error ends the stream
     * without the completion callback.
     */
    fun getWorkLogs(worklog: Observable<List<WorkLog>>) {
        worklog.subscribe({ worklogs ->
            mView.onReceiveWorkLogs(worklogs)
        }, object : OnError() {
            override fun onError(error: ResponseError?) {
                mView.handleError(error)
            }
        }, {
            mView.onWorkLogListComplete()
        })
    }
}
