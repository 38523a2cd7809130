/*
 * Renders WorkLog items in rows managed by a CommonRecyclerAdapter. fillView receives a position,
 * looks up the row's views, then fetches the item from the adapter and writes its title,
 * description and type. The type label gets an outlined rounded-rectangle background, and its
 * border and text share a colour chosen by the type.
 */
package com.ry.cdpf.teacher.ui.viewholder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ai.cdpf.teacher.R
import com.ry.cdpf.teacher.model.WorkLog
import com.ry.cdpf.teacher.ui.adapter.CommonRecyclerAdapter

class WorkLogViewHolder(itemView: View, val adapter: CommonRecyclerAdapter<WorkLog, WorkLogViewHolder>)
    : CommonViewHolder(itemView) {

    private lateinit var title: TextView
    private lateinit var content: TextView
    private lateinit var label: TextView

    /**
     * initView must run before loadData because the lateinit fields are unset until then. Calling
     * loadData first would throw UninitializedPropertyAccessException.
     */
    override fun fillView(position: Int) {
        initView()

        val data = adapter.getItem(position)
        // When getItem gives null, nothing is rendered and the views keep their previous content.
        data?.let {
            loadData(it)
        }
    }

    fun initView() {
        title = itemView.findViewById(R.id.tv_title)
        content = itemView.findViewById(R.id.tv_content)
        label = itemView.findViewById(R.id.tv_label)
    }

    fun loadData(data: WorkLog) {
        title.text = data.title
        content.text = data.descripion
        label.text = data.type

        //构造一个GradientDrawable对象
        val drawable = GradientDrawable()
        //设置drawable为圆角矩形
        drawable.shape = GradientDrawable.RECTANGLE
        // cornerRadius is in pixels, not dp, so the rounding looks smaller on dense screens.
        drawable.cornerRadius = 10f

        // Only three exact type strings map to colour resources. For example, "经验" takes
        // R.color.log2, while any other type, including an empty one, falls back to Color.YELLOW.
        var color =
            when (data.type) {
                "笔记" -> ContextCompat.getColor(itemView.context, R.color.log1)
                "经验" -> ContextCompat.getColor(itemView.context, R.color.log2)
                "个案" -> ContextCompat.getColor(itemView.context, R.color.log3)
                else -> Color.YELLOW
            }

        //设置外边的线的宽带和颜色（宽度，颜色）
        drawable.setStroke(1, color)
        // The text uses the same colour as the 1-pixel stroke, so the border and label match.
        label.setTextColor(color)

        //设置内部的背景，由于Api上的差异采用不同方法
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // A fresh drawable is built on every bind, so rows never share one background
            // instance.
            label.background = drawable
        } else {
            label.setBackgroundDrawable(drawable)
        }
    }
}
