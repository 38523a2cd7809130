/*
 * Lists the callbacks a presenter uses to drive the add-homework screen: loading state, attachment
 * upload result, save result, toasts, and class and student lists, each followed by a completion
 * signal.
 */
package com.ry.cdpf.teacher.iview

import com.ry.cdpf.teacher.model.ClassIdentify
import com.ry.cdpf.teacher.model.Student

interface AddHomeWorkView : CustomIView{

    fun onLoading(msg: String)

    fun onUploadSuccess(attachUrl: String)

    fun onUploadFailed()

    fun onSaveHomeWorkSuccess()

    fun toast(msg: String)

    fun onReceiveClassList(datas: List<ClassIdentify>?)

    fun onreceiveStudentList(students: List<Student>?)

    fun onClassListComplete()

    fun onStudentListComplete()

    fun dismissLoad()

}
