/*
 * Keeps a local database table of teach plans in step with the server and exposes it to the UI as
 * a paged LiveData list. queryTeachPlans only reads the database, while refresh and loadMore fetch
 * pages of 10 from the API and write them into it. New rows therefore reach observers through the
 * DAO's data source rather than through these methods' return values. The RefreshView learns of
 * errors and completion from the subscription callbacks.
 */
package com.ry.cdpf.teacher.repository

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.brarotix.base.iview.RefreshView
import com.ry.android.base.utils.ioThread
import com.ry.cdpf.teacher.model.TeachPlan
import com.ry.cdpf.teacher.net.retrofit.RuiyunRetrofit
import com.ry.cdpf.teacher.persistence.databse.RuiyunDataBase
import java.util.concurrent.Executor

class TeachPlanRepository(
    val db: RuiyunDataBase,
    private val api: RuiyunRetrofit,
    private val excutor: Executor
) {


    /**
     * Page size 10 matches the pageSize asked of the API, and the factory's page loads run on the
     * injected executor.
     */
    fun queryTeachPlans(): LiveData<PagedList<TeachPlan>> {
        val factory = db.teachPlanDao().queryTeachPlans()
        return LivePagedListBuilder(factory, 10).setFetchExecutor(excutor).build()
    }


    fun refresh(view: RefreshView) {
        api.queryTeachPlans(pageNo = 0, pageSize = 10)
            .subscribe({
                // The fetched list is written inside ioThread, in one transaction so the delete
                // and the inserts are applied together.
                ioThread {
                    // Replace the cached plans with the first page
                    db.runInTransaction {
                        db.teachPlanDao().removeAll()
                        for (teachPlan in it) {
                            db.teachPlanDao().insert(teachPlan)
                        }
                    }
                }
            }, {
                view.onError(it)
                view.onRefreshCompleted()
            }, {
                view.onRefreshCompleted()
            })
    }


    fun loadMore(start: Int, view: RefreshView) {
        api.queryTeachPlans(pageNo = start, pageSize = 10)
            .subscribe({
                // Appends the fetched page without clearing, so plans already cached stay in the
                // list.
                ioThread {
                    db.runInTransaction {
                        for (teachPlan in it) {
                            db.teachPlanDao().insert(teachPlan)
                        }
                    }
                }
            }, {
                view.onError(it)
                view.onLoadMoreCompleted()
            }, {
                view.onLoadMoreCompleted()
            })
    }
}
