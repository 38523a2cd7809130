/*
 * ViewModel that lists a teacher's classes and the attendance of one class on a given date. Both
 * are returned as RxJava Observables straight from the repositories.
 */
package com.ry.cdpf.teacher.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.ry.cdpf.teacher.model.Attendance
import com.ry.cdpf.teacher.model.ClassIdentify
import com.ry.cdpf.teacher.net.retrofit.RuiyunRetrofit
import com.ry.cdpf.teacher.persistence.databse.RuiyunDataBase
import com.ry.cdpf.teacher.repository.AttendanceRepository
import com.ry.cdpf.teacher.repository.ClassIdentifyRepository
import rx.Observable

class AttendanceViewModel(app:Application):AndroidViewModel(app) {
    private val classRepo:ClassIdentifyRepository= ClassIdentifyRepository(RuiyunDataBase.get(app),RuiyunRetrofit.get())
    /**
     * AttendanceRepository is referenced as an object and not constructed, so every instance of
     * this ViewModel uses the same one.
     */
    private val attendance:AttendanceRepository=AttendanceRepository

    fun getClasses(teacherId:String):Observable<List<ClassIdentify>>{
        return classRepo.getClassList(teacherId)
    }

    fun getAttendanceList(classId:String,date:String):Observable<List<Attendance>>{
        // date is passed through as a string unchanged; any required format is up to the
        // repository.
        return attendance.getAttendanceList(classId,date)
    }
}
