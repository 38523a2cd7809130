/*
 * Per-response callback that hands the login response's data to the shared UserInfo through
 * updateUserInfoWithoutNofity, and LoginSuccessAction notifies observers separately.
 */
package com.ry.cdpf.teacher.net.retrofit

import com.ry.cdpf.teacher.event.UserInfo
import com.ry.cdpf.teacher.net.model.resp.LoginResp

import rx.functions.Action1

object LoginResponseAction : Action1<LoginResp> {

    override fun call(resp: LoginResp) {
        UserInfo.get().updateUserInfoWithoutNofity(resp.data)
    }
}
