/*
 * Shows CommData items as menu rows: each holder is inflated from app_item_menu and given this
 * adapter, while list handling, clicks and binding come from CommonRecyclerAdapter.
 */
package com.ry.cdpf.teacher.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.ai.cdpf.teacher.R
import com.ry.cdpf.teacher.net.model.resp.data.CommData
import com.ry.cdpf.teacher.ui.viewholder.MenuViewHolder

class AppMenuAdapter(context: Context) : CommonRecyclerAdapter<CommData, MenuViewHolder>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder
            = MenuViewHolder(mLayoutInflater.inflate(R.layout.app_item_menu, parent, false), this)
}
