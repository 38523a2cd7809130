/*
 * Binds one menu row by looking up its image and title views, reading the entry at the position
 * straight from the adapter's mData, and showing its menu name with an icon chosen from its menu
 * code.
 */
package com.ry.cdpf.teacher.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ai.cdpf.teacher.R
import com.ry.cdpf.teacher.net.model.resp.data.CommData
import com.ry.cdpf.teacher.ui.adapter.CommonRecyclerAdapter

/**
 * 菜单列表 页面数据Holder
 */
class MenuViewHolder(itemView : View,
                     val adapter : CommonRecyclerAdapter<CommData, MenuViewHolder>)
    : CommonViewHolder(itemView) {

    private lateinit var img : ImageView
    private lateinit var title : TextView

    override fun fillView(position: Int) {
        initViews()
        // This indexes mData directly instead of going through getItem, so position must lie
        // within its bounds.
        adapter.mData[position].run{
            title.text = this.appMenuName
            // Codes are matched exactly and case-sensitively; the _PAD variants of teachPlan and
            // teachingplan reuse the icons of the plain codes, and any unlisted code falls back to
            // the same icon as teachPlan.
            when (this.appMenuCode) {
                "workLog" -> img.setImageResource(R.mipmap.app_icon2_gzbj)
                "teachPlan" -> img.setImageResource(R.mipmap.app_icon2_gbfd)
                "teachPlan_PAD" -> img.setImageResource(R.mipmap.app_icon2_gbfd)
                "homework" -> img.setImageResource(R.mipmap.app_icon2_jtzy)
                "dayOffStudent" -> img.setImageResource(R.mipmap.app_icon2_xskq)
                "teachingplan" -> img.setImageResource(R.mipmap.app_icon2_jtjx)
                "teachingplan_PAD" -> img.setImageResource(R.mipmap.app_icon2_jtjx)
                "classGroup" ->  img.setImageResource(R.drawable.app_menu_group_chat)
                "createRecord" ->  img.setImageResource(R.drawable.app_menu_create_doc)
                "outpatientAssessService_PAD" ->  img.setImageResource(R.drawable.app_menu_listen_service)
                "firstAssess_PAD" ->  img.setImageResource(R.drawable.app_menu_first_assess)
                "auscultation_PAD" ->  img.setImageResource(R.drawable.app_menu_specific_assesment)
                "growRecordIndex_PAD" ->  img.setImageResource(R.drawable.app_menu_grow_record)
                "growAssessIndex_PAD" ->  img.setImageResource(R.drawable.app_menu_grow_evaluation)
                "studentRecordCheck_PAD" ->  img.setImageResource(R.drawable.app_menu_deaf_child_document)
                else -> img.setImageResource(R.mipmap.app_icon2_gbfd)
            }
        }
    }

    /**
     * 初始化布局控件
     */
    private fun initViews() {
        // Runs on every fillView, so the lookups repeat on each bind rather than being kept per
        // holder.
        img = itemView.findViewById(R.id.iv_img)
        title = itemView.findViewById(R.id.tv_name)
    }
}
