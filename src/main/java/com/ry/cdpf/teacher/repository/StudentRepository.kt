/*
 * Reads students for a teacher or for a class from the web service, and mirrors a teacher's
 * private students into the local database. queryAllStudents starts that refresh and returns the
 * database query. Callers therefore read the local table, which a successful refresh replaces in
 * full. getPlanStudents calls the same endpoint without caching the result.
 */
package com.ry.cdpf.teacher.repository

import android.util.Log
import androidx.lifecycle.LiveData
import com.ry.android.base.utils.ioThread
import com.ry.cdpf.teacher.event.UserInfo
import com.ry.cdpf.teacher.model.Student
import com.ry.cdpf.teacher.net.retrofit.RuiyunRetrofit
import com.ry.cdpf.teacher.persistence.databse.RuiyunDataBase
import rx.Observable

class StudentRepository(private val db: RuiyunDataBase, private val api: RuiyunRetrofit) {

    private val TAG = StudentRepository::class.java.simpleName

    fun getPlanStudents(teacherId: String): Observable<List<Student>> {
        return api.retrivePrivateStudents(teacherId, UserInfo.get().token ?: "")
    }

    /**
     * The operatorId comes from the caller here, whereas HomeWorkRepository reads it from
     * UserInfo.
     */
    fun queryStudentByClassId(classId: String, operatorId: String): Observable<List<Student>> {
        return api.queryStudentsByClassId(classId, operatorId, UserInfo.get().token ?: "")
    }

    fun queryAllStudents(teacherId: String): LiveData<List<Student>> {
        refreshStudents(teacherId);
        // This is returned without waiting for the refresh, whose write is posted to ioThread.
        return db.studentDao().queryAllStudens()
    }

    private fun refreshStudents(teacherId: String) {
        // The table is cleared and refilled in one transaction, as the class list is. Failures are
        // only logged, so the cached rows stay as they were.
        api.retrivePrivateStudents(teacherId, UserInfo.get().token ?: "").subscribe({ data ->
            ioThread {
                db.runInTransaction {
                    db.studentDao().removeAll()
                    db.studentDao().insertAll(data)
                    Log.d(TAG, "inserted data : $data")
                }
            }
        }, { error ->
            Log.e(TAG, "query all students failed : ${error.message}")
        })
    }

}
