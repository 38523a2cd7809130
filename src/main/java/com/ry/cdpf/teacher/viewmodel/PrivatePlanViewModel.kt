/*
 * ViewModel for plans per student. It lists the students in a teacher's plans, then the Plan
 * entries of one student, both as RxJava Observables.
 */
package com.ry.cdpf.teacher.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.ry.cdpf.teacher.model.Plan
import com.ry.cdpf.teacher.model.Student
import com.ry.cdpf.teacher.net.retrofit.RuiyunRetrofit
import com.ry.cdpf.teacher.persistence.databse.RuiyunDataBase
import com.ry.cdpf.teacher.repository.PrivatePlanRepository
import com.ry.cdpf.teacher.repository.StudentRepository
import rx.Observable

class PrivatePlanViewModel(app:Application):AndroidViewModel(app) {
    /**
     * Built from the same database and Retrofit accessors as the other student and class
     * repositories.
     */
    private val planStudengRepo:StudentRepository=StudentRepository(RuiyunDataBase.get(app),RuiyunRetrofit.get())
    private val planRepo:PrivatePlanRepository=PrivatePlanRepository

    fun getPlanStudent(teacherId:String):Observable<List<Student>>{
        return planStudengRepo.getPlanStudents(teacherId)
    }

    /**
     * Same PrivatePlanRepository object as ClassPlanViewModel, but keyed by student and returning
     * Plan models instead of ClassPlanData.
     */
    fun getPlan(studentId:String,teacherId: String):Observable<List<Plan>>{
        return planRepo.getPrivatePlans(studentId,teacherId)
    }
}
