/*
 * Passes work-log queries for a type and teacher id to the WorkLogRepository reference and returns
 * its RxJava Observable as is.
 */
package com.ry.cdpf.teacher.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.ry.cdpf.teacher.model.WorkLog
import com.ry.cdpf.teacher.repository.WorkLogRepository

import rx.Observable

class WorkLogViewModel(app :Application) :AndroidViewModel(app){

    private val workRepo = WorkLogRepository

    fun getWorkLogs(type:Int , teacherId:String): Observable<List<WorkLog>>{
         return workRepo.getWorkLogList(type,teacherId)
    }
}
