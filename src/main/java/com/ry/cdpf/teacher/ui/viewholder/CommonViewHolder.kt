/*
 * Base holder whose subclasses bind a row via fillView; TAG is the concrete subclass's name.
 */
package com.ry.cdpf.teacher.ui.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class CommonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val TAG: String = javaClass.simpleName
    
    abstract fun fillView(position: Int)
}
