/*
 * Shows a web page whose address and title arrive as intent extras, in an X5 WebView with a native
 * bridge registered as nativeObj. The view client keeps same-host links in the view and sends
 * other hosts out through an ACTION_VIEW intent. It also opens a loading dialog when each page
 * starts, which closes when the page finishes or after a 15-second timer. The chrome client sends
 * each file-chooser entry point to one image picker and answers the page's pending callback in
 * onActivityResult. It also shows JavaScript alerts in a MyDialog and hosts popup windows in a
 * second WebView added to parentView.
 */
package com.ai.cdpf.teacher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ai.cdpf.teacher.jsnative.JsNative;
import com.ai.cdpf.teacher.utils.StringUtil;
import com.ai.cdpf.teacher.utils.X5WebView;
import com.ai.cdpf.teacher.view.MyDialog;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebViewActivity extends BaseActivity {

    /**
     * Log tag, used only when dismissing the loading dialog throws.
     */
    private final String TAG = "BaseMsgActivity";
    private String type = "1";
    private Activity mActivity;
    /**
     * Holds webView and, while a popup is open, newWebView; onKeyDown reads its child count to
     * tell whether a popup is present.
     */
    protected RelativeLayout parentView;
    public X5WebView webView;
    /**
     * Popup view made in onCreateWindow; only the most recent one is kept, and it is what
     * onCloseWindow and the back key remove.
     */
    protected WebView newWebView;
    /**
     * Dialog for the current page load; replaced on every showLoadingDialog and compared by
     * AsyncTaskTimer to tell whether its timeout still applies.
     */
    private Dialog loadingDialog;
    /**
     * Pending single-Uri callback from the openFileChooser variants; answered once in
     * onActivityResult and then cleared.
     */
    private ValueCallback<Uri> uploadFile;

    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Pending array callback from onShowFileChooser; it receives a one-element array, or null on
     * cancel.
     */
    private ValueCallback<Uri[]> uploadFiles;
    /**
     * Request code for the picker started by openFileChooseProcess, checked again in
     * onActivityResult.
     */
    private static final int FILE_SELECT_CODE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, which finds the title, the container and the web
        // view by id.
        setContentView(R.layout.activity_base_msg);
        mActivity = this;
        init();
    }

    /**
     * Expects the intent to carry extras with title, url and optionally isZoom; when url is blank
     * nothing is configured or loaded, so the view stays empty.
     */
    private void init() {
        TextView title = (TextView) findViewById(R.id.base_msg_title);
        title.setText("");
        parentView = (RelativeLayout) this.findViewById(R.id.container_wb);
        Bundle extras = getIntent().getExtras();
        String titleText = extras.getString("title");
        String url = extras.getString("url");
        webView = (X5WebView) findViewById(R.id.base_msg_webView);
        if (StringUtil.isNotBlank(url)) {
            Log.d("weburl", url);
        }
        // Zoom stays off unless the caller passes isZoom as true.
        boolean isZoom = extras.getBoolean("isZoom", false);
        if (StringUtil.isNotBlank(titleText)) {
            title.setText(titleText);
        }
        if (StringUtil.isNotBlank(url)) {
            WebSettings settings = webView.getSettings();
            if (isZoom) {
                settings.setSupportZoom(true);
                settings.setBuiltInZoomControls(true);
            } else {
                settings.setSupportZoom(false);
                settings.setBuiltInZoomControls(false);
            }
            // A page loaded over https may not pull in http subresources.
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            // Taken once from the starting url, so every later link is compared with the first
            // page's host, not the current one; a url with no host gives null, and then every link
            // goes to an outside app.
            final String host = Uri.parse(url).getHost();

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Only the page's own site stays here with nativeObj; other sites open outside.
                    if (host != null && host.equals(Uri.parse(url).getHost())) {
                        view.loadUrl(url);
                    } else {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                    // True in both branches, telling the view the navigation was handled here.
                    return true;
                }
                @Override
                public void onPageStarted(WebView webView, String url, Bitmap favicon){
                    // Each page start replaces any showing dialog with a fresh one and starts its
                    // own 15-second timeout.
                    showLoadingDialog("加载中...");
                }

                @Override
                public void onPageFinished(WebView webView, String url){
                    dismissLoadingDialog();
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {

                        // Each openFileChooser variant stores its callback in uploadFile,
                        // overwriting any earlier callback still pending, and opens the same image
                        // picker.
                        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                            Log.i("test", "openFileChooser 1");
                            uploadFile = valueCallback;
                            openFileChooseProcess();
                        }

                        public void openFileChooser(ValueCallback<Uri> valueCallback) {
                            Log.i("test", "openFileChooser 2");
                            uploadFile = valueCallback;
                            openFileChooseProcess();
                        }

                        @Override
                        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback,
                                                         FileChooserParams fileChooserParams) {
                            Log.i("test", "openFileChooser 4:" + valueCallback.toString());
                            uploadFiles = valueCallback;
                            openFileChooseProcess();
                            // True tells the view that this app will answer valueCallback itself,
                            // which onActivityResult does.
                            return true;
                        }

                        @Override
                        public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                            // The alert appears in the app's dialog with only the yes button and
                            // no top area; the page's alert call waits until jsResult.confirm
                            // runs.
                            MyDialog dialog = new MyDialog(WebViewActivity.this);
                            dialog.setContent(message);
                            dialog.setTopVisibility(false);
                            dialog.setNoBtnVisibility(false);
                            dialog.setYesOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    jsResult.confirm();
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                            // True keeps the engine from showing its own alert as well.
                            return true;
                        }

                        @Override
                        public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
                            // The popup fills parentView and sits above webView because it is
                            // added last.
                            newWebView = new WebView(parentView.getContext());
                            newWebView.setBackgroundColor(Color.parseColor("#ffffff"));
                            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT);
                            newWebView.setLayoutParams(params);
                            // These settings start from defaults, not from webView's, so
                            // JavaScript must be enabled here for the popup page to run scripts.
                            newWebView.getSettings().setJavaScriptEnabled(true);
                            newWebView.getSettings().setSupportMultipleWindows(true);
                            newWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                            newWebView.getSettings().setUseWideViewPort(true);
                            newWebView.getSettings().setLoadWithOverviewMode(true);
                            // Every link in the popup loads inside the popup; the host check used
                            // by webView does not apply here.
                            newWebView.setWebViewClient(new WebViewClient(){
                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    view.loadUrl(url);
                                    return true;
                                }
                            });
                            parentView.addView(newWebView);
                            // The transport in message.obj carries newWebView back to the page
                            // that asked for a window, and sendToTarget completes the hand-off so
                            // the new window's content loads into it.
                            WebView.WebViewTransport transport = (WebView.WebViewTransport) message.obj;
                            transport.setWebView(newWebView);
                            message.sendToTarget();
                            return true;
                        }

                        @Override
                        public void onCloseWindow(WebView webView) {
                            // Removes whatever newWebView holds, which is the most recently
                            // created popup.
                            parentView.removeView(newWebView);
                            super.onCloseWindow(webView);
                        }

                        @Override
                        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                            Log.i("test", "openFileChooser 3");
                            uploadFile = valueCallback;
                            openFileChooseProcess();
                        }

            });


            webView.addJavascriptInterface(new JsNative(this, webView), "nativeObj");
            // Loaded last, so the clients and nativeObj are in place for the first page.
            webView.loadUrl(url);
        }
    }

    private void openFileChooseProcess() {
        // CATEGORY_OPENABLE limits results to content that can be opened as a stream, and the
        // image type applies whatever the page's accept value was.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        WebViewActivity.this.startActivityForResult(Intent.createChooser(i, "test"), FILE_SELECT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == FILE_SELECT_CODE) {
                if (uploadFile != null) {
                    // If the picker returns no intent, the page receives null instead of a Uri.
                    Uri result = data == null || resultCode != Activity.RESULT_OK ? null
                            : data.getData();
                    uploadFile.onReceiveValue(result);
                    // Cleared after answering so one result cannot reach the same callback twice.
                    uploadFile = null;
                }

                if (uploadFiles != null) {
                    Uri result = data == null || resultCode != Activity.RESULT_OK ? null
                            : data.getData();
                    // Only one Uri is passed; if data was null the page gets a one-element array
                    // holding null.
                    uploadFiles.onReceiveValue(new Uri[]{result});
                    uploadFiles = null;
                }
            }

        } else if (Activity.RESULT_CANCELED == resultCode) {
            // The page's file input opens the chooser again only after it has had an answer.
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }

    }

    //加载框
    @Override
    public Dialog createLoadingDialog(String noticeTxt) {
        // Builds a new dialog on every call; tapping the background layout dismisses the current
        // loading dialog, and setCancelable lets the back key close it too.
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.custom_progress_dialog, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.loading_bg);
        TextView noticeText = (TextView) v.findViewById(R.id.loading_text);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissLoadingDialog();
            }
        });
        noticeText.setText(noticeTxt);
        // 创建自定义样式dialog
        Dialog loadingDialog = new Dialog(this, R.style.HttpCustomProgressDialog);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));// 设置布局
        return loadingDialog;

    }

    @Override
    public void showLoadingDialog(String noticeText) {
        // A dialog still on screen is closed first so loading dialogs do not stack.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            dismissLoadingDialog();
        }
        loadingDialog = createLoadingDialog(noticeText);
        loadingDialog.show();
        // The timer is built after loadingDialog is replaced, so it captures this new dialog; each
        // show starts its own timer, and several may be sleeping at once.
        new AsyncTaskTimer().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this);
    }

    @Override
    public void dismissLoadingDialog() {
        // Any exception from dismiss is only logged, so callers such as onPageFinished are never
        // interrupted.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception ex) {
            Log.e(TAG, "关闭加载框异常：" + ex.getMessage());
        }
    }

    // 15秒后自动关闭加载框
    private class AsyncTaskTimer extends AsyncTask<Context, Integer, Integer> {
        /**
         * Captured when the timer is built, right after showLoadingDialog assigns the new dialog.
         */
        private final Dialog dialog = loadingDialog;

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // Example: a page starts at 0 s and another at 5 s; the first timer ends at 15 s, sees
            // loadingDialog is now the second dialog and does nothing, and the second timer closes
            // it at 20 s if still showing.
            if (dialog == loadingDialog) {
                dismissLoadingDialog();
            }
        }

        @Override
        protected Integer doInBackground(Context... params) {
            try {
                // Sleeps on a pool thread so the UI is not blocked; onPostExecute then runs on the
                // main thread.
                Thread.sleep(15000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back order: page history first, then an open popup, then leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();

            } else {
                // More than one child is taken to mean a popup sits on top of webView.
                if (parentView.getChildCount() > 1) {
                    parentView.removeView(newWebView);
                } else {
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        webView.getSettings().setBuiltInZoomControls(true);
        // Frees the web view's resources before the activity itself is torn down.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void back(View view) {
        // The title-bar back button closes the screen at once, without walking page history or
        // closing a popup first.
        finish();
    }

}
