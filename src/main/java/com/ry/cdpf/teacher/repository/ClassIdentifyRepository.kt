/*
 * Fetches a teacher's classes from the web service and keeps a local copy in the database.
 * queryClassList starts a fetch, then on the io thread replaces every stored row with the result.
 * It hands back the database query, so callers read the local table rather than the network
 * result.
 */
package com.ry.cdpf.teacher.repository

import android.util.Log
import androidx.lifecycle.LiveData
import com.ry.android.base.utils.ioThread
import com.ry.cdpf.teacher.event.UserInfo
import com.ry.cdpf.teacher.model.ClassIdentify
import com.ry.cdpf.teacher.net.retrofit.RuiyunRetrofit
import com.ry.cdpf.teacher.persistence.databse.RuiyunDataBase
import rx.Observable

class ClassIdentifyRepository(private val db: RuiyunDataBase, private val api: RuiyunRetrofit) {

    private val TAG = ClassIdentifyRepository::class.java.simpleName

    fun getClassList(teacherId: String): Observable<List<ClassIdentify>> {
        return api.retriveClassList(teacherId, UserInfo.get().token ?: "")
    }

    fun queryClassList(teacherId: String): LiveData<List<ClassIdentify>> {
        getClassList(teacherId).subscribe({ data ->
            ioThread {
                // The delete and the insert commit together, so a failed insert leaves the old
                // rows in place.
                db.runInTransaction {
                    db.classDao().removeAll()
                    db.classDao().insertAll(data)
                    Log.d(TAG, "inserted ClassIdentify data")
                }
            }
        }, { error ->
            Log.e(TAG, "query class list data failed.")
        }, {
            Log.d(TAG, "query class list data successful.")
        })
        // This is returned without waiting for the refresh, because the write is posted to
        // ioThread.
        return db.classDao().queryAll()
    }

}
