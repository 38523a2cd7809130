/*
 * Shows Student items in rows inflated from app_item_student, with list, click and bind handling
 * inherited from CommonRecyclerAdapter.
 */
package com.ry.cdpf.teacher.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.ai.cdpf.teacher.R
import com.ry.cdpf.teacher.model.Student
import com.ry.cdpf.teacher.ui.viewholder.StudentListViewHolder

class StudentListAdapter(context: Context) : CommonRecyclerAdapter<Student, StudentListViewHolder>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudentListViewHolder {
        val v = mLayoutInflater.inflate(R.layout.app_item_student, parent, false)

        return StudentListViewHolder(v, this)
    }
}
