/*
 * On launch, reads a saved account and password from preferences, makes sure storage and
 * phone-state permissions are granted, then hands the credentials to the presenter's init. The
 * outcome comes back through the SplashView callbacks. A failed sign-in clears the saved
 * credentials and opens the login screen. A successful one saves them and starts an IM login
 * through LoginPresenter, passing this activity. Both IM callbacks end on the main screen, which
 * is opened in a cleared task so Back cannot return to the splash.
 */
package com.ry.cdpf.teacher.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.ai.cdpf.teacher.MyApplication
import com.ai.cdpf.teacher.R
import com.ai.cdpf.teacher.chat.DemoHelper
import com.ai.cdpf.teacher.utils.Logs
import com.brarotix.base.ui.activity.BaseActivity
import com.hyphenate.chat.EMClient
import com.hyphenate.exceptions.HyphenateException
import com.ry.android.base.utils.PrefUtil
import com.ry.android.base.utils.ioThread
import com.ry.cdpf.teacher.event.UserInfo
import com.ry.cdpf.teacher.iview.SplashView
import com.ry.cdpf.teacher.net.exceptions.ResponseError
import com.ry.cdpf.teacher.presenter.LoginPresenter
import com.ry.cdpf.teacher.presenter.SplashPresenter
import com.ry.cdpf.teacher.utils.showToast

/**
 * 功能描述： 启动界面
 */
class SplashActivity : BaseActivity<SplashPresenter>(),SplashView {

    /**
     * Request code that matches the permission prompt to its result in onRequestPermissionsResult.
     */
    private val REQUEST_PERMISSIONS=124

    override fun onError(e: Throwable?) {
        super.onError(e)
    }
    override fun processError(context: Context?, throwable: ResponseError) {
        super.processError(context, throwable)
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys fall back to an empty string, so init always gets non-null credentials,
        // possibly empty ones.
        val userName=PrefUtil.get(this).get("ACCOUNT","") ?: ""
        val password=PrefUtil.get(this).get("PASSWORD","") ?: ""
        requestStoragePermission(userName,password)
    }

    /**
     * Init runs right away only when both permissions are already granted; otherwise the system
     * prompt is shown and init waits for onRequestPermissionsResult.
     */
    private fun requestStoragePermission(userName:String,password:String){
        val permissions= arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            presenter?.init(userName, password)
        } else{
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if(requestCode==REQUEST_PERMISSIONS){
            // Indexes 0 and 1 follow the order of the permissions array, storage then phone state.
            // Any denial shows a toast and closes the activity.
            if(grantResults.size!=0&&grantResults[0]==PackageManager.PERMISSION_GRANTED
                && grantResults[1]==PackageManager.PERMISSION_GRANTED){
                Log.d(TAG,"获取权限")
                // Credentials are read from preferences again because the values read in onCreate
                // are not kept in fields.
                val userName=PrefUtil.get(this).get("ACCOUNT","") ?: ""
                val password=PrefUtil.get(this).get("PASSWORD","") ?: ""
                presenter?.init(userName, password)
            }else{
                Log.e(TAG,"获取权限失败！")
                showToast("请获取相关权限后再使用应用")
                finish()
            }
        }
    }

    override fun getContentViewId()= R.layout.app_activity_splash

    override fun getPresenterInstance()= SplashPresenter(this)

    override fun handleError(error: ResponseError?) {
        if (error != null) {
            processError(this, error)
        }
    }

    override fun getTitleResId()= 0

    override fun imloginFailed() {
        runOnUiThread {
            showToast("IM登录失败")
            jumpToMain()
        }
    }

    override fun imLoginSuccess() {
        // Joined groups are fetched on a background thread, and navigation does not wait for the
        // fetch. A HyphenateException is only printed.
        ioThread {
            try {
                EMClient.getInstance().groupManager().joinedGroupsFromServer
            } catch (e: HyphenateException) {
                e.printStackTrace()
            }
        }
        EMClient.getInstance().chatManager().loadAllConversations()
        // The trim removes leading and trailing characters up to and including space, so control
        // characters go too. A failed nickname update is only logged and does not stop navigation.
        if(!EMClient.getInstance().updateCurrentUserNick(MyApplication.currentUserNick.trim { it <= ' ' })){
            Logs.e("LoginActivity","update current user nick fail")
        }
        DemoHelper.getInstance().userProfileManager.asyncGetCurrentUserInfo()
        // runOnUiThread lets this callback be invoked from any thread while the activity switch
        // still happens on the UI thread.
        runOnUiThread {
            jumpToMain()
        }
    }

    /**
     * Saving the credentials lets the next launch sign in without the login screen. The password
     * is also given to UserInfo before the IM login starts.
     */
    override fun loginSuccess(userName: String, password: String) {
        PrefUtil.get(this).put("ACCOUNT",userName)
        PrefUtil.get(this).put("PASSWORD",password)
        UserInfo.get().updatePassword(password)
        LoginPresenter(this).loginIM(userName, password, this)
    }

    /**
     * With both keys removed, the next launch passes empty credentials to init.
     */
    override fun loginFailed() {
        PrefUtil.get(this).remove("ACCOUNT")
        PrefUtil.get(this).remove("PASSWORD")
        jumpToLogin()
    }

    private fun jumpToLogin(){
        startActivity(Intent(this@SplashActivity,LoginActivity::class.java))
        finish()
    }

    private fun jumpToMain(){
        val intent = Intent(this@SplashActivity,MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes the splash and every other activity in the
        // task, so the main screen becomes the task root.
        intent.flags=Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }
}
