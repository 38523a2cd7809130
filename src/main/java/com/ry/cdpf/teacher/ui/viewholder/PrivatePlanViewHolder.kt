/*
 * Binds one plan row by looking up its single title view on each fillView and, when the adapter
 * returns an item for the position, showing that plan's date as the title text.
 */
package com.ry.cdpf.teacher.ui.viewholder

import android.view.View
import android.widget.TextView

import com.ai.cdpf.teacher.R
import com.ry.cdpf.teacher.model.Plan
import com.ry.cdpf.teacher.ui.adapter.CommonRecyclerAdapter

/**
 * 个性计划 页面数据Holder
 */
class PrivatePlanViewHolder(itemView : View,
                            val adapter: CommonRecyclerAdapter<Plan, PrivatePlanViewHolder>
) : CommonViewHolder(itemView) {

    private lateinit var title : TextView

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
        title = itemView.findViewById(R.id.tv_title)
    }

    /**
     * 加载数据
     */
    private fun loadData(data : Plan) {
        // The title view shows the date, not a plan title.
        title.text = data.date
    }
}
