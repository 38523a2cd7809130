/*
 * Binds one attendance row: fillView looks up three text views, takes the Attendance at that
 * position from the adapter and, if present, sets the student name and a state label whose text,
 * color and revoke-view visibility follow offState.
 */
package com.ry.cdpf.teacher.ui.viewholder

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ai.cdpf.teacher.R
import com.ry.cdpf.teacher.model.Attendance
import com.ry.cdpf.teacher.ui.adapter.CommonRecyclerAdapter

class AttendanceViewHolder(
    itemView: View,
    val adapter: CommonRecyclerAdapter<Attendance, AttendanceViewHolder>
) : CommonViewHolder(itemView) {

    private lateinit var studentName: TextView
    private lateinit var stateName: TextView
    private lateinit var revokeAttend: TextView

    /**
     * initViews must run before loadData so the lateinit fields are assigned, and it runs again on
     * every bind; a null item writes nothing, so the recycled row keeps its earlier content.
     */
    override fun fillView(position: Int) {
        initViews()

        val item: Attendance? = adapter.getItem(position)
        item?.let {
            loadData(it)
        }
    }

    private fun initViews() {
        studentName = itemView.findViewById(R.id.tv_student)
        stateName = itemView.findViewById(R.id.tv_state)
        revokeAttend = itemView.findViewById(R.id.tv_revoke)
    }


    private fun loadData(item: Attendance) {

        // Every branch sets the revoke visibility, label text and color, because a recycled row
        // may still show a previous item's state; only offState 3 (present) shows the revoke view.
        // For example, offState 2 gives a gray "请假" (leave) label with revoke hidden, and an
        // unmatched value such as 0 gives a gray "未知".
        when (item.offState) {
            1 -> {
                //缺勤
                revokeAttend.visibility=View.GONE
                stateName.setTextColor(ContextCompat.getColor(itemView.context, R.color.red))
                stateName.text = "缺勤"
            }
            2 -> {
                //请假
                revokeAttend.visibility=View.GONE
                stateName.setTextColor(ContextCompat.getColor(itemView.context, R.color.gray))
                stateName.text = "请假"
            }
            3 -> {
                //出勤
                revokeAttend.visibility=View.VISIBLE
                stateName.setTextColor(ContextCompat.getColor(itemView.context, R.color.green))
                stateName.text = "出勤"
            }
            4 -> {
                //节假日
                revokeAttend.visibility=View.GONE
                stateName.setTextColor(ContextCompat.getColor(itemView.context, R.color.gray))
                stateName.text = "节假日"
            }
            5 -> {
                //未签到
                revokeAttend.visibility=View.GONE
                stateName.setTextColor(ContextCompat.getColor(itemView.context, R.color.gray))
                stateName.text = "未签到"
            }
            else -> {
                revokeAttend.visibility=View.GONE
                stateName.setTextColor(ContextCompat.getColor(itemView.context, R.color.gray))
                stateName.text = "未知"
            }
        }
        studentName.text = item.studentName
    }
}
