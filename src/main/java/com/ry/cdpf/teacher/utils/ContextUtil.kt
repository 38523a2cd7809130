/*
 * Small UI helpers: a short Toast from any Context, a short Snackbar whose message text is white,
 * and a launcher that opens WebViewActivity with the given URL as the "url" extra.
 */
package com.ry.cdpf.teacher.utils

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.ai.cdpf.teacher.R
import com.google.android.material.snackbar.Snackbar
import com.ry.cdpf.teacher.ui.activity.WebViewActivity

fun Context.showToast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

fun showSnack(msg: String, v: View) {
    val snack=Snackbar.make(v,msg,Snackbar.LENGTH_SHORT)
    // Gets the Snackbar's message TextView by its Material id, so only the text colour is changed.
    val tv=snack.view.findViewById<TextView>(R.id.snackbar_text)
    tv.setTextColor(Color.WHITE)
    snack.show()
}

fun startVue(url:String,context:Context){
    context.startActivity(Intent(context,WebViewActivity::class.java).putExtra("url",url))
}
