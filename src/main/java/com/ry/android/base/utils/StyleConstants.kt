/*
 * Picks the Material alert dialog theme on API 21 and later, and the Holo dialog theme otherwise.
 */
package com.ry.android.base.utils

import android.os.Build

class StyleConstants {
    companion object {
        val ALERT_STYLE = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            android.R.style.Theme_Material_Dialog_Alert
        } else {
            android.R.style.Theme_Holo_Dialog
        }
    }
}
