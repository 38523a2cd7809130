/*
 * Shows a full-screen web page whose address comes from the launching intent's "url" extra. The
 * page runs JavaScript with a CommonJSInterface bridge named "android". A progress dialog opens
 * when each page starts loading and closes when it finishes. Links on the starting site's scheme
 * and host load in place, and all other links go to an outside viewer. Pop-up windows are added as
 * extra WebViews in parentView, JavaScript alerts appear as MyDialog, and the back key walks the
 * page history before leaving the activity.
 */
package com.ry.cdpf.teacher.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.ai.cdpf.teacher.R
import com.ai.cdpf.teacher.view.MyDialog
import com.brarotix.base.ui.activity.BaseActivity
import com.ry.cdpf.teacher.iview.CommonJSInterface
import com.ry.cdpf.teacher.iview.WebIView
import com.ry.cdpf.teacher.net.exceptions.ResponseError
import com.ry.cdpf.teacher.presenter.WebPresenter
import com.syd.oden.circleprogressdialog.core.CircleProgressDialog

class WebViewActivity : BaseActivity<WebPresenter>(), WebIView {
    override val TAG: String = javaClass.name

    /**
     * All three lateinit views are assigned at the top of init, before the extras check, so onBack
     * and dismissLoad can use them even when no extras arrive.
     */
    private lateinit var circleDialog: CircleProgressDialog
    private lateinit var parentView: LinearLayout
    private lateinit var webView: WebView

    override fun getPresenterInstance(): WebPresenter {
        return WebPresenter(this)
    }

    override fun handleError(error: ResponseError?) {
        error?.let { processError(this, error) }
    }

    override fun getContentViewId(): Int {
        return R.layout.app_activity_webview
    }

    override fun getTitleResId(): Int {
        return 0
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature only works before a content view is set, so both window calls come
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)//隐藏标题栏
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )//隐藏状态栏
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        webView = findViewById(R.id.web_view)
        parentView = findViewById(R.id.ll_parent)
        circleDialog = CircleProgressDialog(this)
        val extras = intent.extras
        // Without extras the WebView keeps its default clients and loads nothing.
        if (extras != null) {
            val url = extras.getString("url")
            val isZoom = extras.getBoolean("isZoom", false)
            webView.settings.setSupportZoom(isZoom)
            webView.settings.setBuiltInZoomControls(isZoom)   //启用内置缩放装置
            webView.settings.setJavaScriptEnabled(true)
            webView.settings.setJavaScriptCanOpenWindowsAutomatically(true)
            webView.settings.setSupportMultipleWindows(true)
            // An https page cannot pull in http subresources under this mode.
            webView.settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)
            webView.addJavascriptInterface(CommonJSInterface(this), "android")
            // The starting address is parsed once here, and every later link is compared against
            // it.
            val site = Uri.parse(url)
            webView.setWebViewClient(object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    // Only pages of the starting site load behind the "android" bridge; others open outside.
                    val next = Uri.parse(url)
                    if (next.scheme == site.scheme && next.host == site.host) {
                        webView.loadUrl(url)
                    } else {
                        startActivity(Intent(Intent.ACTION_VIEW, next))
                    }
                    // Returning true in both branches means the WebView never handles a link by
                    // its own default.
                    return true
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    // This fires for each page start, including in-site navigations, and
                    // onPageFinished closes the dialog again.
                    onLoading("加载中...")
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    dismissLoad()
                }

                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
                ) {
                    handler?.cancel() //证书无效时不继续加载
                }
            })

            // mToolbar is passed only so the alert dialog can take its context.
            webView.setWebChromeClient(CustomWebChromeClient(mToolbar, parentView))
            webView.loadUrl(url)
        }
    }

    /**
     * Because this class is nested and not inner, it cannot reach the activity. It gets everything
     * it uses through its constructor.
     */
    class CustomWebChromeClient(private val mToolbar: Toolbar?, private val parentView: LinearLayout) : WebChromeClient() {
        /**
         * This holds only the most recently created pop-up, and onCloseWindow removes that one.
         */
        private lateinit var newWebView: WebView
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
        }

        /**
         * The dialog shows only the yes button. Its click confirms the JsResult, which lets the
         * page's script continue.
         */
        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            var dialog = MyDialog(mToolbar?.context)
            dialog.setContent(message)
            dialog.setTopVisibility(false)
            dialog.setNoBtnVisibility(false)
            dialog.setYesOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    result?.confirm()
                    dialog.dismiss()
                }
            })
            dialog.show()

            return true//不调用系统的alert
        }

        @SuppressLint("SetJavaScriptEnabled")
        override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
            newWebView = WebView(parentView.context)
            newWebView.setBackgroundColor(Color.parseColor("#ffffff"))
            val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            newWebView.setLayoutParams(params)

            newWebView.getSettings().setJavaScriptEnabled(true)
            newWebView.getSettings().setSupportMultipleWindows(true)
            newWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true)
            newWebView.getSettings().setUseWideViewPort(true)
            newWebView.getSettings().setLoadWithOverviewMode(true)
            newWebView.setWebViewClient(object : WebViewClient() {
                // Inside a pop-up, every link loads in the pop-up itself, with no site check.
                override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
                    webView!!.loadUrl(url)
                    return true
                }
            })

            //将WebView添加到自定义的容器中
            parentView.addView(newWebView)
            val transport = resultMsg?.obj as WebView.WebViewTransport
            transport.setWebView(newWebView)
            resultMsg?.sendToTarget()
            return true
        }

        override fun onCloseWindow(window: WebView?) {
            // This removes the last pop-up created, whichever window asked to close.
            parentView.removeView(newWebView)
            super.onCloseWindow(window)
        }
    }


    fun dismissLoad() {
        // Posting to mainLooper makes the dismissal run on the UI thread, whatever thread calls
        // this.
        Handler(mainLooper).post(object : Runnable {
            override fun run() {
                if (circleDialog.isShowing) circleDialog.dismiss()
            }
        })
    }

    fun onLoading(msg: String) {
        circleDialog.setText(msg)
        circleDialog.setTextColor(ContextCompat.getColor(this, R.color.white))
        circleDialog.showDialog()
    }

    /**
     * Returns true when a history step was taken, so the caller knows the back press was used up.
     */
    fun onBack(): Boolean {
        if (webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }

    @Deprecated("根据应用当前架构，本接口不再使用")
    override fun onError(e: Throwable?) {
        super<WebIView>.onError(e)
    }

    /**
     * The activity's own back handling runs only when the WebView has no earlier page.
     */
    override fun onBackPressed() {
        if (onBack()) return
        super.onBackPressed()
    }

    /**
     * super<WebIView> picks the interface's default body. handleError also reaches it through this
     * override.
     */
    override fun processError(context: Context?, throwable: ResponseError) {
        super<WebIView>.processError(context, throwable)
    }
}
