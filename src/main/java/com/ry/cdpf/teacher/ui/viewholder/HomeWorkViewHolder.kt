/*
 * Binds one homework row: fillView looks up the row's views, then asks the adapter for the item at
 * the position and, when one comes back, loadData copies its fields into them. The completion
 * ratio string drives both a progress bar and its text, the class label pair is shown or hidden
 * together, and the video icon depends on whether an attachment URL is present.
 */
package com.ry.cdpf.teacher.ui.viewholder

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.ai.cdpf.teacher.R
import com.ry.cdpf.teacher.model.HomeWork
import com.ry.cdpf.teacher.ui.adapter.CommonRecyclerAdapter

import java.text.NumberFormat

/**
 * 家庭作业 页面数据Holder
 */
class HomeWorkViewHolder(itemView : View,
                         val adapter : CommonRecyclerAdapter<HomeWork, HomeWorkViewHolder>)
    : CommonViewHolder(itemView) {

    /**
     * Every view field is reassigned by initViews at the start of each fillView, so none is read
     * before it is set.
     */
    private lateinit var title : TextView
    private lateinit var creator : TextView
    private lateinit var progressBar : ProgressBar
    private lateinit var progressText : TextView
    private lateinit var aimText : TextView
    private lateinit var classTitleText : TextView
    private lateinit var classText : TextView
    private lateinit var createTime : TextView
    private lateinit var finishTime : TextView
    private lateinit var video : AppCompatImageView

    override fun fillView(position: Int) {
        initViews()
        // When getItem returns null, loadData is skipped and the views keep whatever the
        // previously bound item left in them.
        adapter.getItem(position)?.run {
            loadData(this)
        }
    }

    /**
     * 初始化布局控件
     */
    private fun initViews() {
        title = itemView.findViewById(R.id.tv_title)
        creator = itemView.findViewById(R.id.tv_creator)
        progressBar = itemView.findViewById(R.id.pb_complete)
        progressText = itemView.findViewById(R.id.tv_progress)
        aimText = itemView.findViewById(R.id.tv_goal)
        classTitleText = itemView.findViewById(R.id.tv_title_class)
        classText = itemView.findViewById(R.id.tv_class)
        createTime = itemView.findViewById(R.id.tv_create_time)
        finishTime = itemView.findViewById(R.id.tv_complete_time)
        video = itemView.findViewById(R.id.iv_vedio)
    }

    /**
     * 加载数据
     */
    private fun loadData(data : HomeWork) {
        // Parses only the leading number of the ratio in the default locale, e.g. "75%" gives 75;
        // a string that does not start with a number makes parse throw.
        val number = NumberFormat.getInstance().parse(data.finishRatio)
        title.text = data.title
        creator.text = data.creator
        progressBar.max = 100
        // The parsed value is truncated to an Int, and ProgressBar clamps anything outside 0 to
        // 100.
        progressBar.progress = number.toInt()
        progressText.text = data.finishRatio
        aimText.text = data.aim
        createTime.text = data.createTime
        finishTime.text = data.completeTime
        // Both branches set visibility explicitly, so a recycled row never keeps the label state
        // of its previous item.
        if (data.className.isEmpty()) {
            classText.visibility = View.GONE
            classTitleText.visibility = View.GONE
        } else {
            classText.text = data.className
            classText.visibility = View.VISIBLE
            classTitleText.visibility = View.VISIBLE
        }
        if (data.attachmentUrl.isEmpty()) {//无视频
            video.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.app_icon_no_video))
        } else {//有视频
            video.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.app_icon_download_video))
        }
    }
}
