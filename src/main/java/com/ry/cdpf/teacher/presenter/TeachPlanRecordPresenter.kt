/*
 * Deletes a teaching plan record by passing its id, the view and the triggering View to the shared
 * Retrofit wrapper.
 */
package com.ry.cdpf.teacher.presenter

import android.view.View
import com.brarotix.base.presenter.BasePresenter
import com.ry.cdpf.teacher.iview.TeachRecordPlanView
import com.ry.cdpf.teacher.net.model.resp.teachplan.record.TeachPlanRecordData
import com.ry.cdpf.teacher.net.retrofit.RuiyunRetrofit

class TeachPlanRecordPresenter(iView: TeachRecordPlanView) : BasePresenter() {
    private val mView: TeachRecordPlanView = iView
    override fun onDestroy() {

    }


    /**
     * v is only passed through to the wrapper together with the record's esTeachRecordId, and the
     * result reaches mView through the wrapper.
     */
    fun deleteRecord(v: View, data: TeachPlanRecordData) {
        RuiyunRetrofit.get().deleteTeachRecord(data.esTeachRecordId, mView, v)
    }
}
