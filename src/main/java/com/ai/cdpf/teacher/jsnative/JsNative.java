/*
 * Exposes one method to JavaScript in an X5WebView: closeActivity returns result code 1001 with
 * extra refresh set to "1" and finishes the hosting Activity.
 */
package com.ai.cdpf.teacher.jsnative;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.ai.cdpf.teacher.utils.X5WebView;

public class JsNative {

    private Context mContext;
    private Activity mActivity;
    private X5WebView webView;

    public JsNative(Context ctx, X5WebView view) {
        mContext = ctx;
        // The cast throws ClassCastException if ctx is not an Activity, so the constructor needs
        // an Activity context.
        mActivity = (Activity) ctx;
        webView = view;
    }

    @JavascriptInterface
    public void closeActivity() {
        // The result is set before finish, so the caller's onActivityResult receives 1001 and
        // refresh="1".
        mActivity.setResult(1001, new Intent().putExtra("refresh", "1"));
        mActivity.finish();
    }
}
