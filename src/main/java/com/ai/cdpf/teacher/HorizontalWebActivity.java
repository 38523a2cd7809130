/*
 * Reuses the WebViewActivity screen and changes only the back button: it steps back in web
 * history, then removes newWebView if parentView holds several children, then finishes.
 */
package com.ai.cdpf.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

public class HorizontalWebActivity extends WebViewActivity {

    private RelativeLayout topBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void back(View view) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (parentView.getChildCount() > 1) {
                parentView.removeView(newWebView);
            } else {
                finish();
            }
        }
    }
}
