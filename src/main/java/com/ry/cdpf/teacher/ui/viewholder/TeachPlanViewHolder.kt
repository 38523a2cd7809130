/*
 * Binds one TeachPlan item into a RecyclerView row. The constructor inflates the row layout into
 * the given parent and looks up each TextView once. After that, bindTo copies the item's fields
 * into those views every time the adapter binds or rebinds the row.
 */
package com.ry.cdpf.teacher.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ai.cdpf.teacher.R
import com.ry.cdpf.teacher.model.TeachPlan

/**
 * The layout is inflated with attachToRoot false: the parent only supplies layout params, and the
 * RecyclerView attaches the item view itself.
 */
class TeachPlanViewHolder(val parent: ViewGroup) :
    RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                    R.layout.app_item_teach_plan, parent, false
            )
    ) {

    /**
     * All views are resolved once per holder, so a rebind just assigns text and never searches the
     * view tree again.
     */
    private val documentIdText = itemView.findViewById<TextView>(R.id.tv_document_id)
    private val studentNameText = itemView.findViewById<TextView>(R.id.tv_name)
    private val sexText = itemView.findViewById<TextView>(R.id.tv_sex)
    private val physicalAgeText = itemView.findViewById<TextView>(R.id.tv_physical_age)
    private val hearingAge = itemView.findViewById<TextView>(R.id.tv_hearing_age)

    private val beginTimeText = itemView.findViewById<TextView>(R.id.tv_begin)
    private val endTimeText = itemView.findViewById<TextView>(R.id.tv_end)
    private val frequencyText = itemView.findViewById<TextView>(R.id.tv_frequency)
    private val teachTimeText = itemView.findViewById<TextView>(R.id.tv_teach_time)
    private val teacherNameText = itemView.findViewById<TextView>(R.id.tv_teacher_name)
    private val createTimeText = itemView.findViewById<TextView>(R.id.tv_create_time)

    fun bindTo(data: TeachPlan?) {
        // For a null item nothing is assigned, so a recycled row keeps every value from its
        // previous binding.
        data?.let {
            documentIdText.text = data.documentId
            studentNameText.text = data.studentName
            sexText.text = data.sex
            physicalAgeText.text = data.physicalAge
            hearingAge.text = data.hearingAge
            beginTimeText.text = data.startDate
            endTimeText.text = data.endDate
            frequencyText.text = data.frequencyStr
            // A null teachTime clears the hours; "2" is shown as "2小时".
            teachTimeText.text = data.teachTime?.let {
                it + "小时"
            }
            teacherNameText.text = data.teacherName
            createTimeText.text = data.createTime
        }
    }
}
