/*
 * Shows a paged list of TeachPlan items. The paging library works out list changes using
 * diffCallback, and each item is handed to TeachPlanViewHolder.bindTo.
 */
package com.ry.cdpf.teacher.ui.adapter

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.ry.cdpf.teacher.model.TeachPlan
import com.ry.cdpf.teacher.ui.viewholder.TeachPlanViewHolder

class TeachPlanAdapter : PagedListAdapter<TeachPlan, TeachPlanViewHolder>(diffCallback) {


    override fun onBindViewHolder(holder: TeachPlanViewHolder, position: Int) {
        // getItem returns null for a placeholder that has not loaded yet, and that null is passed
        // on to bindTo.
        holder.bindTo(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeachPlanViewHolder {
        return TeachPlanViewHolder(parent)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<TeachPlan>() {
            // Items with the same id are treated as one entry that moved or changed, and equals
            // then decides whether the entry needs rebinding.
            override fun areItemsTheSame(oldItem: TeachPlan, newItem: TeachPlan): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: TeachPlan, newItem: TeachPlan): Boolean {
                return oldItem == newItem
            }
        }
    }
}
