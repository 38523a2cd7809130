/*
 * Action0 that tells the view a teach record was deleted, passing the record id and the target
 * View it was built with.
 */
package com.ry.cdpf.teacher.net.retrofit

import android.view.View

import com.ry.cdpf.teacher.iview.TeachRecordPlanView

import rx.functions.Action0

class DeleteTeachRecordSuccessAction(
        private val view: TeachRecordPlanView,
        private val esTeachRecordId: String,
        private val targetView: View
) : Action0 {
    override fun call() {
        view.deleteRecordSuccess(esTeachRecordId, targetView)
    }

}
