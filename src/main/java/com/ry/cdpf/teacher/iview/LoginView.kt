/*
 * Callbacks for the login result: success returns the user name and password, and failure carries
 * nothing.
 */
package com.ry.cdpf.teacher.iview

interface LoginView : CustomIView {

    fun loginSuccess(userName: String, password: String)

    fun loginFailed()
}
