/*
 * Sets a title chosen by the type extra, prepares a zoomable X5 web view whose links all load in
 * place, then calls getReportId. When a response for the GET_ID ticket arrives, the ID of its
 * first item is passed to getHtml.
 */
package com.ai.cdpf.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ai.cdpf.teacher.model.ResponseMsg;
import com.ai.cdpf.teacher.utils.ObjUtils;
// activity_base_msg holds an X5WebView, so the X5 classes are used here too.
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebViewActivity1 extends BaseActivity {
    /**
     * Ticket that onResponseSucc matches to recognise the report-id response.
     */
    private static final int GET_ID = 1004;
    private final String TAG = "BaseMsgActivity";
    private String type = "1";
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_msg);
        init();
    }

    private void init() {
        TextView title = (TextView) findViewById(R.id.base_msg_title);
        title.setText("");
        // The type extra must be a String or the cast fails; a value not listed below, such as
        // "5", leaves the title empty.
        type = (String) getIntent().getExtras().get("type");
        if ("1".equals(type)) {
            title.setText("首诊病例");
        } else if ("2".equals(type)) {
            title.setText("听力服务日志");
        } else if ("3".equals(type)) {
            title.setText("首次评估");
        } else if ("4".equals(type)) {
            title.setText("持续评估");
        } else if ("6".equals(type)) {
            title.setText("教学计划");
        } else if ("7".equals(type)) {
            title.setText("教学内容");
        } else if ("8".equals(type)) {
            title.setText("发展评价");
        } else if ("9".equals(type)) {
            title.setText("发展评估");
        } else if ("10".equals(type)) {
            title.setText("回访");
        }
        webView = (WebView) findViewById(R.id.base_msg_webView);
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);//设定支持viewport
        settings.setLoadWithOverviewMode(true);   //自适应屏幕
        // Every link loads inside this view rather than in another app.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                view.loadUrl(url);
                return true;
            }
        });
        webView.zoomOut();
        getReportId();
    }

    @Override
    public void back(View view) {
        finish();
    }

    private void getReportId() {
    }

    @Override
    public void onResponseSucc(int ticket, String res) {
        // The base handler runs first; only the GET_ID ticket is handled here.
        super.onResponseSucc(ticket, res);
        if (ticket == GET_ID) {
            ResponseMsg responseMsg = (ResponseMsg) ObjUtils.json2Obj(res, ResponseMsg.class);
            if (responseMsg != null) {
                // Only the first item's ID is used; an empty list does nothing further.
                if (responseMsg.getItems().size() > 0) {
                    getHtml(responseMsg.getItems().get(0).getID());
                }
            }
        }
    }

    private void getHtml(String id) {
    }
}
