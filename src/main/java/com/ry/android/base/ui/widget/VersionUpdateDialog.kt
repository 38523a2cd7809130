package com.ry.android.base.ui.widget

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.ry.android.base.R

class VersionUpdateDialog(context: Context) : AlertDialog(context) {

    init {
        val view = layoutInflater.inflate(R.layout.common_layout_dialog_version, null, false)
        // The layout goes into the alert's custom panel, which its create step keeps.
        setView(view)
    }
}
