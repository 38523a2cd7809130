/*
 * Hosts the main tabbed screen and checks for an app update each time the activity is created.
 * onCreate first registers a Pgyer update check, then hands the tab layout and ViewPager to
 * MainPresenter to build the tabs. When an update is found, a non-cancelable dialog shows the
 * release note and starts the APK download from its button. A failed check or no update is only
 * logged.
 */
package com.ry.cdpf.teacher.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager

import com.ai.cdpf.teacher.R
import com.brarotix.base.ui.activity.BaseActivity
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.pgyersdk.update.PgyUpdateManager
import com.pgyersdk.update.UpdateManagerListener
import com.pgyersdk.update.javabean.AppBean
import com.ry.cdpf.teacher.iview.MainView
import com.ry.cdpf.teacher.net.exceptions.ResponseError
import com.ry.cdpf.teacher.presenter.MainPresenter

class MainActivity : BaseActivity<MainPresenter>(), MainView {
    override fun getPresenterInstance(): MainPresenter {
        return MainPresenter(this)
    }

    override val TAG: String = "MainActivity"
    override fun handleError(error: ResponseError?) {
        // A null error is ignored. Any other error goes to processError with this activity as the
        // context.
        if (error == null) {
            return
        }
        processError(this, error)
    }


    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkUpdate()
        val smartTabLayout = findViewById(R.id.smart_tab_layout) as SmartTabLayout
        val viewPager = findViewById(R.id.view_pager) as ViewPager
        presenter?.initTabs(this, smartTabLayout, viewPager)
    }

    private fun checkUpdate() {
        PgyUpdateManager.Builder()
                .setForced(true)                //设置是否强制提示更新
                .setUserCanRetry(false)         //失败后是否提示重新下载
                .setDeleteHistroyApk(false)     // 检查更新前是否删除本地历史 Apk
                .setUpdateManagerListener(object : UpdateManagerListener {
                    override fun onUpdateAvailable(appBean: AppBean?) {
                        Log.i(TAG, "update is available, version code = ${appBean?.versionCode}")
                        // appBean may be null, and in that case showDownloadDialog returns without
                        // showing anything.
                        showDownloadDialog(appBean)
                    }

                    override fun checkUpdateFailed(exception: Exception?) {
                        Log.e(TAG, "check update failed.", exception)
                    }

                    override fun onNoUpdateAvailable() {
                        Log.i(TAG, "no update found.")
                    }
                }).register()
    }

    private fun showDownloadDialog(bean: AppBean?) {
        if (bean == null) {
            return
        }
        var dialogView = LayoutInflater.from(this).inflate(R.layout.common_layout_dialog_version, null)
        var releaseNoteText = dialogView.findViewById<TextView>(R.id.tv_update)
        var downloadApkBtn = dialogView.findViewById<Button>(R.id.btn_update)
        // Because cancelable is false, the dialog closes only through the download button, which
        // also starts the download from the bean's URL.
        val alertDialog = AlertDialog.Builder(this, R.style.MaterialTheme_Light_Dialog).setTitle("版本更新").setMessage("message测试").setCancelable(false).create()
        alertDialog.show()
        releaseNoteText.text = bean.releaseNote
        downloadApkBtn.setOnClickListener { view ->
            PgyUpdateManager.downLoadApk(bean.downloadURL)
            alertDialog.dismiss()
        }
        // This runs after show(), so the inflated layout with the release note and download button
        // becomes the dialog window's content.
        alertDialog.window.setContentView(dialogView)
    }

    override fun getContentViewId(): Int {
        return R.layout.app_activity_main
    }

    override fun getTitleResId(): Int {
        return 0
    }


}
