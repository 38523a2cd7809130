/*
 * Delivers nullable lists of plans and of students, plus a separate completion signal with no
 * arguments for each kind of list.
 */
package com.ry.cdpf.teacher.iview

import com.ry.cdpf.teacher.model.Plan
import com.ry.cdpf.teacher.model.Student

/**
 * Desc  :  私有计划View
 */
interface PrivatePlanView:CustomIView{

    fun onReceivePlanList(datas: List<Plan>?)

    fun onReceivePlanStudentList(data: List<Student>?)

    fun onReceivePlanStudentComplete()

    fun onReceivePlanComplete()

}
