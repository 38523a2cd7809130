/*
 * Forwards work log queries to the API as an Observable, sending type as text and the user's
 * token, or an empty token when null.
 */
package com.ry.cdpf.teacher.repository

import com.ry.cdpf.teacher.event.UserInfo
import com.ry.cdpf.teacher.model.WorkLog
import com.ry.cdpf.teacher.net.retrofit.RuiyunRetrofit
import rx.Observable

object WorkLogRepository {

    private val retrofit = RuiyunRetrofit.get()


    fun getWorkLogList(type: Int, teacherId: String): Observable<List<WorkLog>> {
        return retrofit.retriveWorkLogList(type.toString(), teacherId, UserInfo.get().token?:"")
    }
}
