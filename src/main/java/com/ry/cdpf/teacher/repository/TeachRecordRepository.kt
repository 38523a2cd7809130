/*
 * Mirrors the server's teach plan records into the local database and gives the UI paged LiveData
 * views filtered by a status code. refresh replaces the cached records with the first server page,
 * loadMore appends a later page, and deleteRecord removes one row. The paged lists pick up these
 * changes from the database, not from the methods' results. Network results arrive through RxJava
 * subscriptions whose error and completion callbacks report back to the RefreshView.
 */
package com.ry.cdpf.teacher.repository

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.brarotix.base.iview.RefreshView
import com.ry.android.base.utils.ioThread
import com.ry.cdpf.teacher.net.model.resp.teachplan.record.TeachPlanRecordData
import com.ry.cdpf.teacher.net.retrofit.RuiyunRetrofit
import com.ry.cdpf.teacher.persistence.databse.RuiyunDataBase
import rx.Observable
import java.util.concurrent.Executor

class TeachRecordRepository(
    val db: RuiyunDataBase,
    private val api: RuiyunRetrofit,
    private val excutor: Executor
) {


    /**
     * "1" and "2" select the on and off record queries, while "0" and any other value, such as
     * "5", fall back to all records.
     */
    fun queryTeachRecords(status: String): LiveData<PagedList<TeachPlanRecordData>> {
        val factory = when (status) {
            "0" -> {
                db.teachRecordDao().queryAllRecords()
            }
            "1" -> {
                db.teachRecordDao().queryOnRecords()
            }
            "2" -> {
                db.teachRecordDao().queryOffRecords()
            }
            else -> {
                db.teachRecordDao().queryAllRecords()
            }
        }
        return LivePagedListBuilder(factory, 10).setFetchExecutor(excutor).build()
    }


    fun refresh(view: RefreshView) {
        // concatMap unwraps each response into its data list, so the subscriber receives the
        // records directly.
        api.queryTeachPlanRecords(start = 0)
            .concatMap { Observable.just(it.data) }
            .subscribe({
                ioThread {
                    // Replace the cached records with the first page
                    db.runInTransaction {
                        db.teachRecordDao().removeAll()
                        db.teachRecordDao().insertAll(it)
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
        api.queryTeachPlanRecords(start = start)
            .concatMap { Observable.just(it.data) }
            .subscribe({
                ioThread {
                    db.runInTransaction {
                        db.teachRecordDao().insertAll(it)
                    }
                }
            }, {
                view.onError(it)
                view.onLoadMoreCompleted()
            }, {
                view.onLoadMoreCompleted()
            })
    }


    /**
     * Calls the DAO on the caller's thread, so the annotation requires callers to be off the main
     * thread.
     */
    @WorkerThread
    fun deleteRecord(recordId: String) {
        db.teachRecordDao().remove(recordId)
    }
}
