/*
 * Gives a CommView its menu entries and online status from caller-built observables, and sends
 * online-status changes through RuiyunRetrofit. Menu data is converted to Comm items before it
 * reaches the view, while status responses are passed on unchanged. Errors from all three paths go
 * to handleError.
 */
package com.ry.cdpf.teacher.presenter

import com.brarotix.base.presenter.BasePresenter
import com.ry.cdpf.teacher.iview.CommView
import com.ry.cdpf.teacher.model.Comm
import com.ry.cdpf.teacher.net.exceptions.ResponseError
import com.ry.cdpf.teacher.net.model.resp.OnlineStatusResp
import com.ry.cdpf.teacher.net.model.resp.data.CommData
import com.ry.cdpf.teacher.net.retrofit.RuiyunRetrofit
import com.ry.cdpf.teacher.rx.action.OnError
import rx.Observable

class CommPresenter(val mView: CommView) : BasePresenter() {


    fun getMenuList(menus: Observable<List<CommData>>) {
        menus.subscribe(
                {
                    // A null code or name becomes an empty string. Because of the safe call, a
                    // null list reaches the view as null rather than as an empty list.
                    mView.onReceiveMenus(it?.map { d -> Comm(d.appMenuCode ?: "", d.appMenuName ?: "") })
                },
                object : OnError() {
                    override fun onError(error: ResponseError?) {
                        mView.handleError(error)
                    }
                }, {
            mView.onMenuComplete()
        }
        )
    }

    /**
     * The completion handler is empty, so unlike the menu path the view gets no completion
     * callback here.
     */
    fun getOnlineStatus(onlinestatus: Observable<OnlineStatusResp>) {
        onlinestatus.subscribe(
                {
                    mView.onReceiveOnlineStatus(it)
                },
                object : OnError() {
                    override fun onError(error: ResponseError?) {
                        mView.handleError(error)
                    }
                }, {

        }
        )
    }

    /**
     * A successful call emits nothing to the view; only a failure is reported.
     */
    fun online(expertId: String, onlineStatus: String, token: String) {
        RuiyunRetrofit.get().online(expertId, onlineStatus, token)
                .subscribe({ }, object : OnError() {
                    override fun onError(error: ResponseError?) {
                        mView.handleError(error)
                    }
                })
    }

    override fun onDestroy() {
        //do nothing
    }
}
