package com.ry.cdpf.teacher.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Tab icon of the main screen. The icon is a state-list drawable, and the tab passes its selected
 * state down to this view, so the icon follows the selected tab.
 */
class TintableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr)
