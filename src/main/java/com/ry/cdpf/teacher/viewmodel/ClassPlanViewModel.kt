/*
 * ViewModel for class plans. It first lists a teacher's classes, then fetches the plans of the
 * selected class through the shared PrivatePlanRepository object.
 */
package com.ry.cdpf.teacher.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.ry.cdpf.teacher.model.ClassIdentify
import com.ry.cdpf.teacher.net.model.resp.data.ClassPlanData
import com.ry.cdpf.teacher.net.retrofit.RuiyunRetrofit
import com.ry.cdpf.teacher.persistence.databse.RuiyunDataBase
import com.ry.cdpf.teacher.repository.ClassIdentifyRepository
import com.ry.cdpf.teacher.repository.PrivatePlanRepository
import rx.Observable

class ClassPlanViewModel(app: Application):AndroidViewModel(app) {
    private val classRepo:ClassIdentifyRepository=ClassIdentifyRepository(RuiyunDataBase.get(app),RuiyunRetrofit.get())
    /**
     * The same repository object that PrivatePlanViewModel uses for plans per student.
     */
    private val classPlanRepo:PrivatePlanRepository=PrivatePlanRepository

    fun getPlanClass(teacherId:String):Observable<List<ClassIdentify>>{
        return classRepo.getClassList(teacherId)
    }

    /**
     * Returns the raw ClassPlanData list. Unlike PrivatePlanViewModel.getPlan, which gives Plan
     * models, nothing here maps it through convertClassPlan.
     */
    fun getPlan(classId:String,teacherId: String):Observable<List<ClassPlanData>>{
        return classPlanRepo.getClassPlans(classId,teacherId)
    }
}
