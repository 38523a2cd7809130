/*
 * Feeds ClassIdentify entries to an ArrayAdapter and shows each entry's title, both in the closed
 * view and in the drop-down rows.
 */
package com.ry.cdpf.teacher.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import com.ry.cdpf.teacher.model.ClassIdentify

class ClassAdapter(context: Context, @LayoutRes private val resource: Int) : ArrayAdapter<ClassIdentify>(context, resource) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var rootView = convertView
        // A recycled view is reused; otherwise one is inflated from the given layout with no
        // parent, so the root's layout parameters from the XML are not applied.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(resource, null, false)
        }
        // If the layout root is not an AppCompatTextView, the view comes back with no text set.
        if (rootView is AppCompatTextView) {
            val classIdentify = getItem(position)
            rootView.text = classIdentify.title
        }
        return rootView
    }

    /**
     * Works exactly like getView, so drop-down rows look the same as the closed view.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var rootView = convertView
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(resource, null, false)
        }
        if (rootView is AppCompatTextView) {
            val classIdentify = getItem(position)
            rootView.text = classIdentify.title
        }
        return rootView
    }
}
