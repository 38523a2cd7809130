/*
 * Requests a homework's detail and a feedback record through RuiyunRetrofit, passing view objects
 * to those calls instead of subscribing here.
 */
package com.ry.cdpf.teacher.presenter

import com.brarotix.base.presenter.BasePresenter
import com.ry.cdpf.teacher.iview.FeedbackView
import com.ry.cdpf.teacher.iview.HomeworkDetailView
import com.ry.cdpf.teacher.net.model.resp.data.EsHomeworkAssign
import com.ry.cdpf.teacher.net.retrofit.RuiyunRetrofit

class HomeworkDetailPresenter(val mView: HomeworkDetailView) : BasePresenter() {
    override fun onDestroy() {
//        do nothing
    }

    fun getDetail(homeWorkId: String?) {
        // A null id returns without making any request or calling back the view.
        homeWorkId ?: return
        RuiyunRetrofit.get().getHomeWorkDetail(homeWorkId, this.mView)
    }

    fun queryFeedback(item: EsHomeworkAssign, iView: FeedbackView) {
        RuiyunRetrofit.get().getFeedback(item.feedbackId, iView)
    }
}
