/*
 * Shows HomeWork items in rows inflated from app_item_home_work2, with list, click and bind
 * handling inherited from CommonRecyclerAdapter.
 */
package com.ry.cdpf.teacher.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.ai.cdpf.teacher.R
import com.ry.cdpf.teacher.model.HomeWork
import com.ry.cdpf.teacher.ui.viewholder.HomeWorkViewHolder

class HomeWorkAdapter(context: Context) : CommonRecyclerAdapter<HomeWork, HomeWorkViewHolder>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeWorkViewHolder {
        return HomeWorkViewHolder(mLayoutInflater.inflate(R.layout.app_item_home_work2, parent, false), this)
    }
}
