/*
 * Holds one work-log entry with plain content and a styled Spanned description.
 */
package com.ry.cdpf.teacher.model

import android.text.Spanned

data class WorkLog(var id: String,var title: String,var content:String,var descripion: Spanned,var date:String,var type:String)
