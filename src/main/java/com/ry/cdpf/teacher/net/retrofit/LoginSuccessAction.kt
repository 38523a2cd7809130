/*
 * Action0 that first notifies UserInfo's observers, then reports a successful login to the view
 * with the user name and password it was built with.
 */
package com.ry.cdpf.teacher.net.retrofit

import com.ry.cdpf.teacher.event.UserInfo
import com.ry.cdpf.teacher.iview.LoginView

import rx.functions.Action0

class LoginSuccessAction(
        private val view: LoginView,
        private val userName: String,
        private val password: String
) : Action0 {
    override fun call() {
        UserInfo.get().notifyObservers()
        view.loginSuccess(userName, password)
    }
}
