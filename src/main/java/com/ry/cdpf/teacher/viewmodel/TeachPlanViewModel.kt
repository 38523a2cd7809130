/*
 * Holds one paged LiveData of teach plans and forwards refresh and load-more requests to a
 * repository built with the database, network client and IO executor. A running offset is kept
 * here, so refresh must reset it before further pages are requested.
 */
package com.ry.cdpf.teacher.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.paging.PagedList

import com.brarotix.base.iview.RefreshView
import com.ry.android.base.utils.IO_EXECUTOR
import com.ry.cdpf.teacher.model.TeachPlan
import com.ry.cdpf.teacher.net.retrofit.RuiyunRetrofit
import com.ry.cdpf.teacher.persistence.databse.RuiyunDataBase
import com.ry.cdpf.teacher.repository.TeachPlanRepository

class TeachPlanViewModel(app : Application ):AndroidViewModel(app){

    private val repo :TeachPlanRepository = TeachPlanRepository(
                                            RuiyunDataBase.get(app),
                                            RuiyunRetrofit.get(),
                                            IO_EXECUTOR)
    /**
     * Offset of the next page to ask for; only refresh and loadmore change it.
     */
    private var start: Int = 0

    /**
     * Built once when the view model is created, so every caller shares this one stream.
     */
    private val result :LiveData<PagedList<TeachPlan>> = repo.queryTeachPlans()

    fun getResult():LiveData<PagedList<TeachPlan>> = result

    fun refresh(view:RefreshView){
        start = 0
        repo.refresh(view)
    }

    fun loadmore(view:RefreshView){
        // Steps by 10 per call: after a refresh the first call asks for 10, the next for 20.
        start += 10
        repo.loadMore(start,view)
    }

}
