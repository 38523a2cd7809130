/*
 * Presenter for PersonalView that holds its view and does nothing on destroy.
 */
package com.ry.cdpf.teacher.presenter

import com.brarotix.base.presenter.BasePresenter
import com.ry.cdpf.teacher.iview.PersonalView

class PersonalPresenter(val mView: PersonalView) : BasePresenter() {

    override fun onDestroy() {

    }

}
