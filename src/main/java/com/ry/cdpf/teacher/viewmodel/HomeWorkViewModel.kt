/*
 * ViewModel for the homework list. It lists a teacher's classes through ClassIdentifyRepository
 * and the homework of one class through the HomeWorkRepository object.
 */
package com.ry.cdpf.teacher.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.ry.cdpf.teacher.model.ClassIdentify
import com.ry.cdpf.teacher.model.HomeWork
import com.ry.cdpf.teacher.net.retrofit.RuiyunRetrofit
import com.ry.cdpf.teacher.persistence.databse.RuiyunDataBase
import com.ry.cdpf.teacher.repository.ClassIdentifyRepository
import com.ry.cdpf.teacher.repository.HomeWorkRepository
import rx.Observable

class HomeWorkViewModel(app:Application):AndroidViewModel(app) {
    private val classRepo: ClassIdentifyRepository= ClassIdentifyRepository(RuiyunDataBase.get(app),RuiyunRetrofit.get())
    /**
     * Used as a shared object, not a new instance per ViewModel.
     */
    private val homeworkRepo: HomeWorkRepository= HomeWorkRepository

    fun getClasses(teacherId:String):Observable<List<ClassIdentify>>{
        return classRepo.getClassList(teacherId)
    }

    /**
     * Only classId is needed. Unlike the student query in AddHomeworkViewModel, no teacher or
     * operator id is sent.
     */
    fun getHomeWorks(classId:String):Observable<List<HomeWork>>{
        return homeworkRepo.getHomeWorkList(classId)
    }
}
