/*
 * ViewModel that forwards menu-list and online-status requests to the CommRepository object and
 * passes the caller's token with each one. Unlike the others here, it needs no database or
 * Retrofit instance.
 */
package com.ry.cdpf.teacher.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.ry.cdpf.teacher.net.model.resp.OnlineStatusResp
import com.ry.cdpf.teacher.net.model.resp.data.CommData
import com.ry.cdpf.teacher.repository.CommRepository
import rx.Observable

class CommViewModel(app:Application):AndroidViewModel(app) {
    private val commRepo:CommRepository=CommRepository

    fun getMenus(operatorCode:String,token:String):Observable<List<CommData>>{
        return commRepo.getMenuList(operatorCode,token)
    }

    /**
     * expertId and token are passed on unchanged, and the full OnlineStatusResp comes back to the
     * caller.
     */
    fun getOnlineStatus(expertId:String,token:String):Observable<OnlineStatusResp>{
        return commRepo.getOnlineStatus(expertId,token)
    }
}
