/*
 * Supplies strings from one layout resource for both the closed view and the drop-down rows. Each
 * method reuses the recycled view when given one, otherwise inflates the resource without a
 * parent, and sets the string only when the root view is an AppCompatTextView.
 */
package com.ry.cdpf.teacher.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView

class WorkClassAdapter(context: Context, @LayoutRes val resource: Int) :
    ArrayAdapter<String>(context, resource) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val convertView = if (convertView == null) {
            // With a null parent, the layout root's own layout parameters are not applied to the
            // inflated view.
            LayoutInflater.from(context).inflate(resource, null, false)
        } else {
            convertView
        }

        // A root of any other type is returned without the item's text.
        when (convertView) {
            is AppCompatTextView -> {
                convertView.text = getItem(position)
            }
        }

        return convertView
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val convertView = if (convertView == null) {
            LayoutInflater.from(context).inflate(resource, null, false)
        } else {
            convertView
        }

        when (convertView) {
            is AppCompatTextView -> {
                convertView.text = getItem(position)
            }
        }

        return convertView
    }
}
