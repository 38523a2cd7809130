/*
 * Binds one student row with a name and check box and keeps the list single-choice through each
 * Student's isSelected flag. Checking a box marks that student, clears the flag on every other
 * entry in the adapter's mData and refreshes the whole list, so the other rows rebind with their
 * boxes off.
 */
package com.ry.cdpf.teacher.ui.viewholder

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.ai.cdpf.teacher.R
import com.ry.cdpf.teacher.model.Student
import com.ry.cdpf.teacher.ui.adapter.CommonRecyclerAdapter

import androidx.appcompat.R as AppCompatR

/**
 * 学生列表 页面数据Holder
 */
class StudentListViewHolder(itemView : View,
                            val adapter : CommonRecyclerAdapter<Student, StudentListViewHolder>)
    : CommonViewHolder(itemView) {

    private lateinit var nameText : TextView
    private lateinit var checkBox : CheckBox

    override fun fillView(position: Int) {
        initViews()
        adapter.mData[position].run{
            nameText.text = this.name
            // The previous student's listener is dropped first, so setting the state below cannot
            // write into that student.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = this.isSelected
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                this.isSelected = isChecked
                // Unchecking clears only this student, so the list may end with none selected.
                if (isChecked) {
                    // position is the value captured when this row was bound.
                    resetOthers(position)
                }
            }
        }
    }

    private fun resetOthers(position: Int) {
        adapter.mData.forEachIndexed { index, student ->
            if (position != index) {
                student.isSelected = false
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * 初始化布局控件
     */
    private fun initViews() {
        nameText = itemView.findViewById(R.id.tv_name)
        checkBox = itemView.findViewById(AppCompatR.id.checkbox)
    }
}
