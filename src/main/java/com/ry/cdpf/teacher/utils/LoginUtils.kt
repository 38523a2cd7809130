/*
 * Extension that starts LoginActivity from any Context, using a plain intent with no extras or
 * flags.
 */
package com.ry.cdpf.teacher.utils

import android.content.Context
import android.content.Intent
import com.ry.cdpf.teacher.ui.activity.LoginActivity

/**
 * 转至登录窗口
 */
fun Context.toLogin(){
    startActivity(Intent(this, LoginActivity::class.java))
}
