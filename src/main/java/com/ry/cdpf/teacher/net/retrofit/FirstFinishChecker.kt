/*
 * Reports the stored student id as chosen when the first-finish response's isData is true;
 * otherwise it sends the view a failure message.
 */
package com.ry.cdpf.teacher.net.retrofit

import com.ry.cdpf.teacher.iview.StudentListView
import com.ry.cdpf.teacher.net.model.resp.FirstFinishResp

import rx.functions.Action1

internal class FirstFinishChecker(private val mView: StudentListView, private val studentId: String)
  : Action1<FirstFinishResp> {

  override fun call(resp: FirstFinishResp) {
    if (resp.isData) {
      mView.chooseStudentSuccessFul(studentId)
    } else {
      mView.chooseStudentFailed("该学生尚未完成首次评估")
    }
  }
}
