/*
 * Shows Student items as selectable rows inflated from app_item_select_student, with list, click
 * and bind handling inherited from CommonRecyclerAdapter.
 */
package com.ry.cdpf.teacher.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.ai.cdpf.teacher.R
import com.ry.cdpf.teacher.model.Student
import com.ry.cdpf.teacher.ui.viewholder.SelectStudentViewHolder

class SelectStudentAdapter(context: Context) : CommonRecyclerAdapter<Student, SelectStudentViewHolder>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectStudentViewHolder {
        val v = mLayoutInflater.inflate(R.layout.app_item_select_student, parent, false)
        return SelectStudentViewHolder(v, this)
    }


}
