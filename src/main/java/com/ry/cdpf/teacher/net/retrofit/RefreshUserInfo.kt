/*
 * Writes a login response's data into the shared UserInfo without notifying its observers, which
 * RefreshNotifier can do afterwards.
 */
package com.ry.cdpf.teacher.net.retrofit

import com.ry.cdpf.teacher.event.UserInfo
import com.ry.cdpf.teacher.net.model.resp.LoginResp

import rx.functions.Action1

internal object RefreshUserInfo : Action1<LoginResp> {

  override fun call(resp: LoginResp) {
    UserInfo.get()
        .updateUserInfoWithoutNofity(resp.data)
  }
}
