/*
 * Shows one homework assignment per row as a single title saying whether the student finished it,
 * using the adapter item at the bound position.
 */
package com.ry.cdpf.teacher.ui.viewholder

import android.view.View
import android.widget.TextView

import com.ai.cdpf.teacher.R
import com.ry.cdpf.teacher.net.model.resp.data.EsHomeworkAssign
import com.ry.cdpf.teacher.ui.adapter.CommonRecyclerAdapter

class FeedbackViewHolder(
    itemView: View,
    val adapter: CommonRecyclerAdapter<EsHomeworkAssign, FeedbackViewHolder>
) : CommonViewHolder(itemView) {

    private lateinit var title: TextView

    override fun fillView(position: Int) {
        initViews()

        val item = adapter.getItem(position)
        item?.let {
            loadData(it)
        }
    }

    private fun loadData(item: EsHomeworkAssign) {
        // A null, empty or whitespace-only feedbackId counts as not done and gives "未完成" after the
        // student name; any non-blank id gives "已完成".
        if (item.feedbackId.isNullOrBlank()) {
            title.text = "${item.studentName}未完成"
        } else {
            title.text = "${item.studentName}已完成"
        }
    }

    private fun initViews() {
        title = itemView.findViewById(R.id.feedback_item_title)
    }
}
