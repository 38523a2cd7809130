/*
 * Logs the user into the app server through RuiyunRetrofit and, separately, into the Hyphenate
 * EMClient chat service. Server login hands the LoginView straight to the call.
 */
package com.ry.cdpf.teacher.presenter

import com.brarotix.base.presenter.BasePresenter
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.ry.android.base.utils.ioThread
import com.ry.cdpf.teacher.event.UserInfo
import com.ry.cdpf.teacher.iview.IMLoginView
import com.ry.cdpf.teacher.iview.LoginView
import com.ry.cdpf.teacher.net.retrofit.RuiyunRetrofit

class LoginPresenter(val mView: LoginView) : BasePresenter() {

    override fun onDestroy() {
        //do nothing
    }

    fun login(userName: String, password: String) {
        RuiyunRetrofit.get().login(userName, password, mView)
    }

    /**
     * The chat account is the stored operatorId, not the userName argument. If the client has
     * logged in before as that same user, success is reported at once without a new login.
     */
    fun loginIM(userName: String, password: String, imLoginView: IMLoginView) {
        val operatorId = UserInfo.get().operatorId
        if (EMClient.getInstance().isLoggedInBefore && operatorId == EMClient.getInstance().currentUser) {
            imLoginView.imLoginSuccess()
            return
        }

        // On an IO thread, any previous session is logged out first and then login runs. Its
        // result is reported through imLoginSuccess or imloginFailed, and progress updates are
        // ignored.
        ioThread {
            EMClient.getInstance().logout(true)
            EMClient.getInstance().login(
                    operatorId, password, object : EMCallBack {
                override fun onSuccess() {
                    imLoginView.imLoginSuccess()
                }

                override fun onProgress(progress: Int, status: String?) {
                }

                override fun onError(code: Int, error: String?) {
                    imLoginView.imloginFailed()
                }
            })
        }
    }

}
