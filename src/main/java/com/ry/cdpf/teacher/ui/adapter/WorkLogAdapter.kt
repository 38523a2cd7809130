/*
 * Lists WorkLog entries in a RecyclerView, inflating app_item_work_log for each row with the base
 * adapter's mLayoutInflater.
 */
package com.ry.cdpf.teacher.ui.adapter

import android.content.Context
import android.view.ViewGroup

import com.ai.cdpf.teacher.R
import com.ry.cdpf.teacher.model.WorkLog
import com.ry.cdpf.teacher.ui.viewholder.WorkLogViewHolder

class WorkLogAdapter(context: Context) : CommonRecyclerAdapter<WorkLog, WorkLogViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkLogViewHolder {
        val view = mLayoutInflater.inflate(R.layout.app_item_work_log, parent, false)
        // The holder receives this adapter as well as its view.
        return WorkLogViewHolder(view, this)
    }
}
