/*
 * Loads an image URL into an ImageView with Glide; loadCover shows a default cover if the load
 * fails.
 */
package com.ry.android.base.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ry.android.base.R

fun load(imageView: ImageView, picUrl: String?) {
    Glide.with(imageView.context).load(picUrl).into(imageView)
}

fun loadCover(imageView: ImageView, picUrl: String?) {
    Glide.with(imageView.context).load(picUrl).error(R.drawable.common_default_cover).into(imageView)
}
