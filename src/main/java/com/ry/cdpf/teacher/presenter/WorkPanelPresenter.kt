/*
 * Drives the work panel's online state and menu through the shared Retrofit wrapper. online and
 * queryOnlineStatus both feed onChangeOnlineStatus. The view is shown either the status just set,
 * OFFLINE_CODE after a failed change, or the status read from the server. getMenuList delivers the
 * menus, followed by a success or failure signal.
 */
package com.ry.cdpf.teacher.presenter

import com.brarotix.base.presenter.BasePresenter
import com.ry.cdpf.teacher.iview.WorkPanelView
import com.ry.cdpf.teacher.net.exceptions.ResponseError
import com.ry.cdpf.teacher.net.retrofit.RuiyunRetrofit
import com.ry.cdpf.teacher.rx.action.OnError
import com.ry.cdpf.teacher.ui.fragment.WorkPanelFragment

class WorkPanelPresenter(val mView: WorkPanelView) : BasePresenter() {

    override fun onDestroy() {

    }

    /**
     * A success reports the onlineStatus that was sent, and any failure reports OFFLINE_CODE
     * rather than an error.
     */
    fun online(expertId: String, onlineStatus: String, token: String) {
        RuiyunRetrofit.get().online(expertId, onlineStatus, token)
                .subscribe({
                    mView.onChangeOnlineStatus(onlineStatus)
                }, object : OnError() {
                    override fun onError(error: ResponseError?) {
                        mView.onChangeOnlineStatus(WorkPanelFragment.OFFLINE_CODE)
                    }
                })
    }

    /**
     * it.data is taken as the current status; unlike online, a failure here goes to handleError
     * and leaves the shown status unchanged.
     */
    fun queryOnlineStatus(operatorId: String, token: String) {
        RuiyunRetrofit.get().getOnlineStatus(operatorId, token)
                .subscribe({
                    mView.onChangeOnlineStatus(it.data)
                }, object : OnError() {
                    override fun onError(error: ResponseError?) {
                        mView.handleError(error)
                    }
                })
    }

    /**
     * isPad defaults to false and is passed to getMenus untouched.
     */
    fun getMenuList(operatorCode: String, token: String, isPad: Boolean = false) {
        RuiyunRetrofit.get().getMenus(operatorCode, token, isPad)
                .subscribe({ list ->
                    mView.onReceiveMenus(list)
                }, object : OnError() {
                    // handleError runs before receiveMenuFailed. receiveMenuSuccess comes only
                    // from completion, so exactly one of the two end signals fires.
                    override fun onError(error: ResponseError?) {
                        mView.handleError(error)
                        mView.receiveMenuFailed()
                    }
                }, {
                    mView.receiveMenuSuccess()
                })
    }

}
