/*
 * An object for a WebView's JavaScript, where calling close() from the page finishes the hosting
 * Activity.
 */
package com.ry.cdpf.teacher.iview

import android.app.Activity
import android.webkit.JavascriptInterface

class CommonJSInterface (val context: Activity) {

    @JavascriptInterface
    fun close() {
        context.finish()
    }

}
