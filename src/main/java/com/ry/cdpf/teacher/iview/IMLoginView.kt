/*
 * Two callbacks with no arguments report whether a login succeeded or failed, so a failure carries
 * no reason.
 */
package com.ry.cdpf.teacher.iview

/**
 * Desc  : IM登陆
 */
interface IMLoginView : CustomIView {

    fun imLoginSuccess()

    fun imloginFailed()
}
