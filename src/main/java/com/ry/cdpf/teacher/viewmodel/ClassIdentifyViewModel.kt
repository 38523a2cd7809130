/*
 * ViewModel that returns a teacher's classes as LiveData through
 * ClassIdentifyRepository.queryClassList, and not as the Observable from getClassList used
 * elsewhere in this package.
 */
package com.ry.cdpf.teacher.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.ry.cdpf.teacher.model.ClassIdentify
import com.ry.cdpf.teacher.net.retrofit.RuiyunRetrofit
import com.ry.cdpf.teacher.persistence.databse.RuiyunDataBase
import com.ry.cdpf.teacher.repository.ClassIdentifyRepository

class ClassIdentifyViewModel(app :Application):AndroidViewModel(app) {
    private val repo:ClassIdentifyRepository=ClassIdentifyRepository(RuiyunDataBase.get(app),RuiyunRetrofit.get())
    /**
     * The caller observes the returned LiveData; this ViewModel keeps no copy of it.
     */
    fun getClassIdentifies(teacherId:String):LiveData<List<ClassIdentify>>{
        return repo.queryClassList(teacherId)
    }
}
