/*
 * Delivers a class list, which may be null, followed by a separate completion callback.
 */
package com.ry.cdpf.teacher.iview

import com.ry.cdpf.teacher.model.ClassIdentify

interface ClassIView : CustomIView {

    fun onReceiveClassList(datas: List<ClassIdentify>?)

    fun onClassListComplete()
}
