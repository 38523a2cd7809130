/*
 * Forwards menu and online-status requests to the shared web service client. Here the caller
 * supplies the token instead of it being read from UserInfo.
 */
package com.ry.cdpf.teacher.repository

import com.ry.cdpf.teacher.net.model.resp.OnlineStatusResp
import com.ry.cdpf.teacher.net.model.resp.data.CommData
import com.ry.cdpf.teacher.net.retrofit.RuiyunRetrofit
import rx.Observable

object CommRepository {

    private val retrofit = RuiyunRetrofit.get()

    fun getMenuList(operatorCode: String, token: String): Observable<List<CommData>> {
        return retrofit.getMenus(operatorCode, token)
    }

    fun getOnlineStatus(expertId: String, token: String): Observable<OnlineStatusResp> {
        return retrofit.getOnlineStatus(expertId, token)
    }
}
