/*
 * Shows Plan items as single-line rows inflated from app_item_one_line, with list, click and bind
 * handling inherited from CommonRecyclerAdapter.
 */
package com.ry.cdpf.teacher.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.ai.cdpf.teacher.R
import com.ry.cdpf.teacher.model.Plan
import com.ry.cdpf.teacher.ui.viewholder.PrivatePlanViewHolder

class PrivatePlanAdapter(context: Context) : CommonRecyclerAdapter<Plan, PrivatePlanViewHolder>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrivatePlanViewHolder {
        return PrivatePlanViewHolder(mLayoutInflater.inflate(R.layout.app_item_one_line, parent, false), this)
    }
}
