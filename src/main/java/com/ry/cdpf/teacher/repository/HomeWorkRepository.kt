/*
 * Fetches the homework list for a class, adding the signed-in operator id and token from UserInfo.
 * If either value is null, it is sent as an empty string.
 */
package com.ry.cdpf.teacher.repository

import com.ry.cdpf.teacher.event.UserInfo
import com.ry.cdpf.teacher.model.HomeWork
import com.ry.cdpf.teacher.net.retrofit.RuiyunRetrofit
import rx.Observable

object HomeWorkRepository {

    private val retrofit = RuiyunRetrofit.get()

    fun getHomeWorkList(classId: String): Observable<List<HomeWork>> {
        return retrofit.retriveHomeWorkList(classId, UserInfo.get().operatorId ?: "", UserInfo.get().token ?: "")
    }

}
