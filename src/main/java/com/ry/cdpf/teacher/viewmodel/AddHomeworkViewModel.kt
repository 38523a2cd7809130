/*
 * ViewModel that gives a screen two RxJava 1 queries: the classes of a teacher and the students of
 * one class. It keeps no state of its own and only forwards each call to a repository.
 */
package com.ry.cdpf.teacher.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.ry.cdpf.teacher.model.ClassIdentify
import com.ry.cdpf.teacher.model.Student
import com.ry.cdpf.teacher.net.retrofit.RuiyunRetrofit
import com.ry.cdpf.teacher.persistence.databse.RuiyunDataBase
import com.ry.cdpf.teacher.repository.ClassIdentifyRepository
import com.ry.cdpf.teacher.repository.StudentRepository
import rx.Observable

class AddHomeworkViewModel(app: Application):AndroidViewModel(app) {
    /**
     * Both repositories are built from RuiyunDataBase.get(app) and RuiyunRetrofit.get() when the
     * ViewModel is created.
     */
    private val classRepo:ClassIdentifyRepository= ClassIdentifyRepository(RuiyunDataBase.get(app),RuiyunRetrofit.get())
    private val studentRepo:StudentRepository= StudentRepository(RuiyunDataBase.get(app),RuiyunRetrofit.get())

    fun getClasses(teacherId:String):Observable<List<ClassIdentify>>{
        return classRepo.getClassList(teacherId)
    }

    fun getStudents(classId: String,operatorId:String):Observable<List<Student>>{
        // operatorId is passed on next to classId. Nothing is cached here, so each call goes to
        // the repository.
        return studentRepo.queryStudentByClassId(classId,operatorId)
    }
}
