package com.ry.cdpf.teacher.ui.listener

/**
 * describe:
 * recyclerview条目相关监听器
 * @see RecyclerView.ViewHolder
 */
interface RecyclerItemListener
