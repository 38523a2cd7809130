/*
 * Serves paged teach-plan records for a status, forwards refresh and load-more with a running
 * offset, and sends record deletions off the calling thread. The offset lives here, and refresh
 * sets it back to zero.
 */
package com.ry.cdpf.teacher.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.paging.PagedList

import com.brarotix.base.iview.RefreshView
import com.ry.android.base.utils.IO_EXECUTOR
import com.ry.android.base.utils.ioThread
import com.ry.cdpf.teacher.net.model.resp.teachplan.record.TeachPlanRecordData
import com.ry.cdpf.teacher.net.retrofit.RuiyunRetrofit
import com.ry.cdpf.teacher.persistence.databse.RuiyunDataBase
import com.ry.cdpf.teacher.repository.TeachRecordRepository

class TeachRecordViewModel(app: Application) : AndroidViewModel(app) {

    private val repo: TeachRecordRepository = TeachRecordRepository(
            RuiyunDataBase.get(app),
            RuiyunRetrofit.get(),
            IO_EXECUTOR)

    private var start: Int = 0

    /**
     * Returns a new LiveData from the repository on every call; callers should keep the one they
     * observe.
     */
    fun queryRecords(status:String): LiveData<PagedList<TeachPlanRecordData>> {
       return repo.queryTeachRecords(status)
    }

    fun refresh(view: RefreshView) {
        start = 0
        repo.refresh(view)
    }

    fun loadmore(view: RefreshView) {
        // Same fixed step as the teach-plan list: after a refresh this asks for start 10, then 20.
        start += 10
        repo.loadMore(start, view)
    }

    fun deleteRecord(recordId:String){

        // The call returns at once; the caller gets no result or error from the deletion.
        ioThread{
            repo.deleteRecord(recordId)
        }
    }
}
