/*
 * Shows ClassPlanData items in a RecyclerView, with rows inflated from app_item_class_teach_plan
 * and all list, click and bind handling inherited from CommonRecyclerAdapter.
 */
package com.ry.cdpf.teacher.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.ai.cdpf.teacher.R
import com.ry.cdpf.teacher.net.model.resp.data.ClassPlanData
import com.ry.cdpf.teacher.ui.viewholder.ClassPlanViewHolder

class ClassPlanAdapter(context: Context) : CommonRecyclerAdapter<ClassPlanData, ClassPlanViewHolder>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassPlanViewHolder {
        return ClassPlanViewHolder(mLayoutInflater.inflate(R.layout.app_item_class_teach_plan, parent, false), this)
    }
}
