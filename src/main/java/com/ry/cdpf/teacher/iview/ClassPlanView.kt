/*
 * Delivers class lists and class-plan lists, each possibly null, and each with its own completion
 * callback so the two loads finish independently.
 */
package com.ry.cdpf.teacher.iview

import com.ry.cdpf.teacher.model.ClassIdentify
import com.ry.cdpf.teacher.net.model.resp.data.ClassPlanData

interface ClassPlanView: CustomIView{

    fun onReceiveClassList(datas: List<ClassIdentify>?)

    fun onReceivePlanList(datas: List<ClassPlanData>?)

    fun onClassListComplete()

    fun onPlanListComplete()

}
