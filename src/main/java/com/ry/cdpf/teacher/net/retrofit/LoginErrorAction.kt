/*
 * OnError handler that tells the login view the login failed, ignoring the error itself so that it
 * is never shown.
 */
package com.ry.cdpf.teacher.net.retrofit

import com.ry.cdpf.teacher.iview.LoginView
import com.ry.cdpf.teacher.net.exceptions.ResponseError
import com.ry.cdpf.teacher.rx.action.OnError

class LoginErrorAction(private val view: LoginView) : OnError() {

    override fun onError(error: ResponseError?) {
        view.loginFailed()
    }

}
