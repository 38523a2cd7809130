/*
 * Shows EsHomeworkAssign items as feedback rows inflated from app_item_feedback, with list, click
 * and bind handling inherited from CommonRecyclerAdapter.
 */
package com.ry.cdpf.teacher.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.ai.cdpf.teacher.R
import com.ry.cdpf.teacher.net.model.resp.data.EsHomeworkAssign
import com.ry.cdpf.teacher.ui.viewholder.FeedbackViewHolder

class FeedbackAdapter(context: Context) : CommonRecyclerAdapter<EsHomeworkAssign, FeedbackViewHolder>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackViewHolder {
        return FeedbackViewHolder(mLayoutInflater.inflate(R.layout.app_item_feedback, parent, false), this)
    }
}
