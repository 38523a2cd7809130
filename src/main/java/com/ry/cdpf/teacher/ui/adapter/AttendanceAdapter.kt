/*
 * Lists Attendance records through the shared recycler adapter and adds a revoke action on each
 * row, reported to revokeListener.
 */
package com.ry.cdpf.teacher.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.ai.cdpf.teacher.R
import com.ry.cdpf.teacher.model.Attendance
import com.ry.cdpf.teacher.ui.viewholder.AttendanceViewHolder

class AttendanceAdapter(context: Context) : CommonRecyclerAdapter<Attendance, AttendanceViewHolder>(context) {

    var revokeListener: OnRevokeListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttendanceViewHolder {
        val v = mLayoutInflater.inflate(R.layout.app_item_attendance, parent, false)
        return AttendanceViewHolder(v, this)
    }

    override fun onBindViewHolder(holder: AttendanceViewHolder, position: Int) {
        // The base bind runs first, so item tap handling and fillView are set up before the revoke
        // handler is attached.
        super.onBindViewHolder(holder, position)
        // The item is read when tapped, using the index captured at bind time; with no listener
        // set the tap does nothing.
        holder.itemView.findViewById<TextView>(R.id.tv_revoke).setOnClickListener { revokeListener?.onRevoke(getItem(position)) }
    }

    interface OnRevokeListener {
        fun onRevoke(data: Attendance?)
    }
}
