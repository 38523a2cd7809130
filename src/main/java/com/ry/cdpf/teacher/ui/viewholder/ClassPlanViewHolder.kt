/*
 * Binds one class plan row: fillView resolves nine text views, reads the ClassPlanData at the
 * position from the adapter and copies its teacher, titles, dates, month and class name into them.
 * The status value decides which of two indicator views is visible.
 */
package com.ry.cdpf.teacher.ui.viewholder

import android.view.View
import android.widget.TextView

import com.ai.cdpf.teacher.R
import com.ry.cdpf.teacher.net.model.resp.data.ClassPlanData
import com.ry.cdpf.teacher.ui.adapter.CommonRecyclerAdapter

class ClassPlanViewHolder(
    itemView: View,
    val adapter: CommonRecyclerAdapter<ClassPlanData, ClassPlanViewHolder>
) : CommonViewHolder(itemView) {

    private lateinit var teacherTextView: TextView
    private lateinit var titleTextView: TextView
    private lateinit var titleDesTextView: TextView
    private lateinit var monthTextView: TextView
    private lateinit var classTextView: TextView
    private lateinit var createTimeTextView: TextView
    private lateinit var updateTimeTextView: TextView
    private lateinit var statusOnTextView: TextView
    private lateinit var statusOffTextView: TextView

    /**
     * Views are looked up again on each bind before loadData uses them; a null item from the
     * adapter leaves the row as it was.
     */
    override fun fillView(position: Int) {
        initViews()

        val item: ClassPlanData? = adapter.getItem(position)
        item?.let {
            loadData(it)
        }
    }

    private fun initViews() {
        teacherTextView = itemView.findViewById(R.id.tv_teacher)
        titleTextView = itemView.findViewById(R.id.tv_title)
        titleDesTextView = itemView.findViewById(R.id.tv_subject)
        monthTextView = itemView.findViewById(R.id.tv_month)
        classTextView = itemView.findViewById(R.id.tv_class)
        createTimeTextView = itemView.findViewById(R.id.tv_create_time)
        updateTimeTextView = itemView.findViewById(R.id.tv_update_time)
        statusOnTextView = itemView.findViewById(R.id.tv_status_on)
        statusOffTextView = itemView.findViewById(R.id.tv_status_off)
    }

    private fun loadData(item: ClassPlanData) {
        teacherTextView.text = item.createTeacherName
        titleTextView.text = item.monthTitle
        titleDesTextView.text = item.titleDesc
        createTimeTextView.text = item.createTime
        updateTimeTextView.text = item.updateTime
        monthTextView.text = item.planDate
        classTextView.text = item.className

        // Status is compared as a string with the literal on the left, so a null status falls
        // through to the else branch. "1" shows only the on view and "0" only the off view;
        // anything else, such as "2" or null, hides both, so no indicator from a recycled row
        // stays visible.
        if ("1" == item.status) {
            statusOnTextView.visibility = View.VISIBLE
            statusOffTextView.visibility = View.GONE
        } else if ("0" == item.status) {
            statusOnTextView.visibility = View.GONE
            statusOffTextView.visibility = View.VISIBLE
        } else {
            statusOnTextView.visibility = View.GONE
            statusOffTextView.visibility = View.GONE
        }


    }
}
