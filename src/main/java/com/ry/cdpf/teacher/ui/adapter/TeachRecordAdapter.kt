/*
 * Shows a paged list of teaching-plan records, one card per record, and sends taps on the card and
 * its action labels to a TeachRecordItemListener along with the tapped record. New pages are
 * matched against old ones through the diff callback below. Each bind sets new click listeners
 * that replace those from the previous bind, and every listener looks up the record again when
 * tapped instead of keeping the bound one.
 */
package com.ry.cdpf.teacher.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup

import androidx.cardview.widget.CardView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.ai.cdpf.teacher.R
import com.ry.cdpf.teacher.net.model.resp.teachplan.record.TeachPlanRecordData
import com.ry.cdpf.teacher.ui.listener.TeachRecordItemListener
import com.ry.cdpf.teacher.ui.viewholder.TeachRecordViewHolder

class TeachRecordAdapter(val listener: TeachRecordItemListener) :
    PagedListAdapter<TeachPlanRecordData, TeachRecordViewHolder>(diffCallback) {

    companion object {
        private val diffCallback: DiffUtil.ItemCallback<TeachPlanRecordData> =
            object : DiffUtil.ItemCallback<TeachPlanRecordData>() {

                override fun areItemsTheSame(oldItem: TeachPlanRecordData, newItem: TeachPlanRecordData): Boolean {
                    // Records with the same esTeachRecordId count as the same row, so an edited
                    // record is updated in place rather than removed and inserted again.
                    return oldItem.esTeachRecordId == newItem.esTeachRecordId
                }

                // Contents are compared with the record's own equals, which the DiffUtilEquals
                // lint check would otherwise flag.
                @SuppressLint("DiffUtilEquals")
                override fun areContentsTheSame(oldItem: TeachPlanRecordData, newItem: TeachPlanRecordData): Boolean {
                    return oldItem == newItem
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeachRecordViewHolder {
        return TeachRecordViewHolder(parent)
    }

    override fun onBindViewHolder(holder: TeachRecordViewHolder, position: Int) {
        // getItem can return null for a placeholder that has not loaded yet, and that value is
        // passed to bindTo unchanged.
        holder.bindTo(getItem(position))
        holder.itemView.findViewById<CardView>(R.id.cv_root)
            .setOnClickListener {
                // The item is read again at the holder's current position when clicked, and a
                // null item sends no callback.
                val current = holder.bindingAdapterPosition
                if (current != RecyclerView.NO_POSITION) {
                    // Here it is the tapped card view, which is passed along with the record.
                    getItem(current)?.let { teachPlanRecordData ->
                        listener.onClickItem(it, teachPlanRecordData)
                    }
                }
            }
        // The card's action labels: 未执行 → execute, 已执行 → execution record, then detail, edit
        // and delete. The record is looked up at the holder's current position when tapped.
        onAction(holder, R.id.tv_status_off) { v, data -> listener.onExecute(v, data) }
        onAction(holder, R.id.tv_status_on) { v, data -> listener.onExecuteDetail(v, data) }
        onAction(holder, R.id.tv_plan_detail) { v, data -> listener.onPlanDetail(v, data) }
        onAction(holder, R.id.tv_edit) { v, data -> listener.onEdit(v, data) }
        onAction(holder, R.id.tv_delete) { v, data -> listener.onClickDelete(v, data) }
    }

    /**
     * Connects one child view, found by id in the row, to an action. A tap while the holder sits
     * at position 3 reads getItem(3) at that moment, so a row that has moved since binding still
     * reports the record it now shows.
     */
    private fun onAction(holder: TeachRecordViewHolder, id: Int, action: (View, TeachPlanRecordData) -> Unit) {
        holder.itemView.findViewById<View>(id).setOnClickListener { v ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                getItem(position)?.let { action(v, it) }
            }
        }
    }
}
