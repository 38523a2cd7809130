/*
 * Decides how a chosen student is submitted: straight to the view, or after a server check run by
 * the shared Retrofit wrapper.
 */
package com.ry.cdpf.teacher.presenter

import com.brarotix.base.presenter.BasePresenter
import com.ry.cdpf.teacher.iview.StudentListView
import com.ry.cdpf.teacher.net.retrofit.RuiyunRetrofit

class StudentListPresenter(val mView: StudentListView) : BasePresenter() {

    override fun onDestroy() {

    }

    fun submitStudent(id: String, needFirst: Boolean) {
        // When this is true, the check reports its result to mView itself, and no success call is
        // made here.
        if (needFirst) {
            RuiyunRetrofit.get().queryIfFirstFinished(id, mView)
        } else {
            mView.chooseStudentSuccessFul(id)
        }
    }
}
