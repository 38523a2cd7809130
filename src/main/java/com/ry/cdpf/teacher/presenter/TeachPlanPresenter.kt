/*
 * Presenter for TeachPlanView that keeps its view privately and does nothing on destroy.
 */
package com.ry.cdpf.teacher.presenter

import com.brarotix.base.presenter.BasePresenter
import com.ry.cdpf.teacher.iview.TeachPlanView

class TeachPlanPresenter(iView: TeachPlanView) : BasePresenter() {

    private val mView: TeachPlanView = iView

    override fun onDestroy() {

    }


}
