/*
 * Work log callbacks deliver a nullable list of entries and a separate completion signal with no
 * arguments.
 */
package com.ry.cdpf.teacher.iview

import com.ry.cdpf.teacher.model.WorkLog

interface WorkLogView:CustomIView{

    fun onWorkLogListComplete()

    fun onReceiveWorkLogs(datas: List<WorkLog>?)

}
