/*
 * A view model that builds one student repository from the app's database and network singletons
 * and hands back the repository's LiveData for a teacher's students unchanged.
 */
package com.ry.cdpf.teacher.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.ry.cdpf.teacher.model.Student
import com.ry.cdpf.teacher.net.retrofit.RuiyunRetrofit
import com.ry.cdpf.teacher.persistence.databse.RuiyunDataBase
import com.ry.cdpf.teacher.repository.StudentRepository

class StudentViewModel(app:Application) :AndroidViewModel(app){

    private val repo :StudentRepository = StudentRepository(RuiyunDataBase.get(app),RuiyunRetrofit.get())

    /**
     * Each call goes straight to the repository; the view model keeps no copy.
     */
    fun queryAllStudents(teacherId:String):LiveData<List<Student>>{

        return repo.queryAllStudents(teacherId)
    }
}
