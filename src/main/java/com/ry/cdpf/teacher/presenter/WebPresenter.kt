/*
 * Presenter for WebIView that holds its view and does nothing on destroy.
 */
package com.ry.cdpf.teacher.presenter

import com.brarotix.base.presenter.BasePresenter
import com.ry.cdpf.teacher.iview.WebIView

class WebPresenter(val mView: WebIView) : BasePresenter() {

    override fun onDestroy() {

    }

}
