/*
 * Adds homework-list delivery and its completion callback to the class-list callbacks.
 */
package com.ry.cdpf.teacher.iview

import com.ry.cdpf.teacher.model.HomeWork

interface HomeWorkView : CustomIView, ClassIView{

    fun onReceiveHomeWorks(datas: List<HomeWork>?)

    fun onHomeWorkListComplete()
}
