/*
 * Binds a TeachPlanRecordData to a teaching-record row. Both avatars are reset to fixed default
 * images, and the creator and student names are copied in. The class start and end clock strings
 * are reformatted, and the class date is shortened through DateUtils. The execution flag then
 * picks one of two status labels and a blue or red direction icon. Every view is set on each bind
 * because the holder is reused for other records.
 */
package com.ry.cdpf.teacher.ui.viewholder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ai.cdpf.teacher.R
import com.ai.cdpf.teacher.utils.DateUtils
import com.ry.android.base.ui.widget.CircleImageView
import com.ry.cdpf.teacher.net.model.resp.teachplan.record.TeachPlanRecordData

/**
 * Inflated like the plan row: attachToRoot is false so the RecyclerView adds the view itself.
 */
class TeachRecordViewHolder(val parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
                                                    R.layout.app_item_teach_record2,
                                                    parent,
                                                    false
        )
    ) {

    private val doctorImage = itemView.findViewById<CircleImageView>(R.id.ci_doctor)
    private val doctorNameText = itemView.findViewById<TextView>(R.id.tv_doctor_name)
    private val directionImage = itemView.findViewById<ImageView>(R.id.iv_direction)
    private val startTimeText = itemView.findViewById<TextView>(R.id.tv_start_time)
    private val endTimeText = itemView.findViewById<TextView>(R.id.tv_end_time)

    private val studentImage = itemView.findViewById<CircleImageView>(R.id.ci_student)
    private val studentNameText = itemView.findViewById<TextView>(R.id.tv_student_name)
    private val teachDateText = itemView.findViewById<TextView>(R.id.tv_teach_date)
    private val statusOnText = itemView.findViewById<TextView>(R.id.tv_status_on)
    private val statusOffText = itemView.findViewById<TextView>(R.id.tv_status_off)

    @SuppressLint("SetTextI18n")
    fun bindTo(data: TeachPlanRecordData?) {
        data?.let {
            // No image comes from the record; the default avatar is reassigned on each bind.
            doctorImage.setImageDrawable(ContextCompat.getDrawable(parent.context, R.drawable.app_default_doctor_avatar))
            doctorNameText.text = data.createName

            // Only the exact string "1" counts as executed; any other value, such as "0" or an
            // empty string, selects the off state.
            var isOpen = data.isExecute == "1"

            studentImage.setImageDrawable(ContextCompat.getDrawable(parent.context, R.drawable.app_default_student_avatar))
            studentNameText.text = data.studentName

            // "HHmm" -> "HH:mm"; malformed values leave the text empty
            var startTime = ""
            // The result is assigned only after both appends succeed, so a three-character value
            // such as "830" never shows a partial "83:". A longer value such as "083000" keeps its
            // first four characters and gives "08:30".
            try {
                val startTimeSB = StringBuilder()
                startTimeSB.append(data.classClockStart.subSequence(0, 2))
                startTimeSB.append(':')
                startTimeSB.append(data.classClockStart.subSequence(2, 4))
                startTime = startTimeSB.toString()
            } catch (e: Exception) {
            }

            // The end clock follows the same rules as the start, so a malformed end does not
            // affect a valid start.
            var endTime = ""
            try {
                val endTimeSB = StringBuilder()
                endTimeSB.append(data.classClockEnd.subSequence(0, 2))
                endTimeSB.append(':')
                endTimeSB.append(data.classClockEnd.subSequence(2, 4))
                endTime = endTimeSB.toString()
            } catch (e: Exception) {
            }

            // Assigned even when empty, so a bad value clears the text left by the row's previous
            // record.
            startTimeText.text = startTime
            endTimeText.text = endTime

            // A null classTime clears the date, so a recycled row never shows the previous one.
            teachDateText.text = data.classTime?.let {
                DateUtils.ymdhms2ymd(it)
            }

            // Each branch sets both label visibilities and the icon, so exactly one status label
            // shows even when a recycled row switches state.
            if (isOpen) {
                statusOnText.visibility = View.VISIBLE
                statusOffText.visibility = View.GONE
                directionImage.setImageDrawable(
                        ContextCompat.getDrawable(
                                parent.context,
                                R.drawable.app_direction_blue
                        )
                )
            } else {
                statusOnText.visibility = View.GONE
                statusOffText.visibility = View.VISIBLE
                directionImage.setImageDrawable(
                        ContextCompat.getDrawable(
                                parent.context,
                                R.drawable.app_directon_red
                        )
                )
            }
        }
    }
}
