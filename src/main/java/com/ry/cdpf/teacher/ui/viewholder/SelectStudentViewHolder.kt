package com.ry.cdpf.teacher.ui.viewholder

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox

import com.ai.cdpf.teacher.R
import com.ry.cdpf.teacher.model.Student
import com.ry.cdpf.teacher.ui.adapter.CommonRecyclerAdapter

/**
 * 选择学生 页面数据Holder
 */
class SelectStudentViewHolder(itemView : View,
                              val adapter: CommonRecyclerAdapter<Student, SelectStudentViewHolder>
) : CommonViewHolder(itemView) {

    private lateinit var name : TextView
    private lateinit var checkBox : AppCompatCheckBox

    override fun fillView(position: Int) {
        initViews()
        adapter.getItem(position)?.run {
            loadData(this)
        }
    }

    /**
     * 初始化布局控件
     */
    private fun initViews() {
        name = itemView.findViewById(R.id.tv_name)
        checkBox = itemView.findViewById(R.id.accb_check)
    }

    /**
     * 加载数据
     */
    private fun loadData(data : Student) {
        name.text = data.name
        // A new listener is set on each bind, before the state below, so toggling (and setting
        // the state of a recycled row) writes to the Student currently bound.
        checkBox.setOnCheckedChangeListener { _, isChecked -> data.isSelected = isChecked }
        // Selection state lives on the Student, so it survives row recycling.
        checkBox.isChecked = data.isSelected
    }
}
