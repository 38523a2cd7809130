package com.ry.cdpf.teacher.ui.listener

import android.view.View

import com.ry.cdpf.teacher.net.model.resp.teachplan.record.TeachPlanRecordData

/**
 * describe:
 * 教案基本信息item内容监听器
 */
interface TeachRecordItemListener : RecyclerItemListener {

    /**
     * 执行
     */
    fun onExecute(v: View, teachPlanRecordData: TeachPlanRecordData)

    /**
     * 执行记录
     */
    fun onExecuteDetail(v: View, teachPlanRecordData: TeachPlanRecordData)

    /**
     * 详情
     */
    fun onPlanDetail(v: View, teachPlanRecordData: TeachPlanRecordData)

    /**
     * 编辑
     */
    fun onEdit(v: View, data: TeachPlanRecordData)

    /**
     * 删除
     */
    fun onClickDelete(v: View, data: TeachPlanRecordData)

    /**
     * @desc 条目监听器
     */
    fun onClickItem(v: View, teachPlanRecordData: TeachPlanRecordData)
}
