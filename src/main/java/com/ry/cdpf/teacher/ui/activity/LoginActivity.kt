/*
 * Signs a user in with account and password, then into the Hyphenate chat service, and finally
 * opens MainActivity. A button tap runs preLogin, which rejects blank fields with a Snackbar and
 * otherwise passes both strings to LoginPresenter. The LoginView and IMLoginView callbacks carry
 * the flow on: a successful login stores the credentials and starts the chat login, and either
 * chat outcome ends in toMain.
 */
package com.ry.cdpf.teacher.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.ai.cdpf.teacher.MyApplication
import com.ai.cdpf.teacher.R
import com.ai.cdpf.teacher.chat.DemoHelper
import com.ai.cdpf.teacher.utils.Logs
import com.brarotix.base.ui.activity.BaseActivity
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.hyphenate.chat.EMClient
import com.hyphenate.exceptions.HyphenateException
import com.ry.android.base.utils.PrefUtil
import com.ry.android.base.utils.StyleConstants
import com.ry.android.base.utils.ioThread
import com.ry.cdpf.teacher.event.UserInfo
import com.ry.cdpf.teacher.iview.IMLoginView
import com.ry.cdpf.teacher.iview.LoginView
import com.ry.cdpf.teacher.net.exceptions.ResponseError
import com.ry.cdpf.teacher.presenter.LoginPresenter
import com.ry.cdpf.teacher.utils.showToast

class LoginActivity : BaseActivity<LoginPresenter>(), LoginView, IMLoginView {
    override fun handleError(error: ResponseError?) {

    }

    /**
     * These are bound in initView from app_activity_login2, so they must not be read before
     * onCreate has run.
     */
    private lateinit var btnLogin: Button
    private lateinit var etAccount: EditText
    private lateinit var etpassword: EditText

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarTintByColor(ContextCompat.getColor(this, R.color.white))
        initView()
    }

    private fun initView() {
        etAccount = findViewById(R.id.login_account) as EditText
        etpassword = findViewById(R.id.login_password) as EditText
        btnLogin = findViewById(R.id.btn_login) as Button

        btnLogin.setOnClickListener {
            preLogin()
        }

        // The extra defaults to false, so the notice appears only when the launching intent set
        // "conflict" to true. The dialog closes only through its button.
        if (intent.getBooleanExtra("conflict", false)) {
            AlertDialog.Builder(this, StyleConstants.ALERT_STYLE).setMessage("当前账号已在其他设备登录")
                    .setCancelable(false)
                    .setPositiveButton("确定") { _, _ ->

                    }
                    .show()
        }
    }


    private fun preLogin() {
        if (check()) {
            Snackbar.make(btnLogin, "账号或密码不能为空", BaseTransientBottomBar.LENGTH_SHORT).setActionTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                    .setAction("确定") {

                    }.show()
            return
        }

        val account = etAccount.text.toString()
        val password = etpassword.text.toString()
        presenter?.login(account, password)
    }

    //校验用户名和密码是否为空
    private fun check(): Boolean {
        val account = etAccount.text.toString()
        val password = etpassword.text.toString()
        // Returns true when either field is empty or only whitespace, so true means the input is
        // rejected. For example, account "  " with any password gives true.
        return if (account.isBlank() || password.isBlank()) {
            true
        } else {
            false
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.app_activity_login2
    }

    override fun getTitleResId(): Int {
        return 0
    }

    override fun imloginFailed() {
        runOnUiThread {
            showToast("IM登录失败")
            // A failed chat login still opens the main screen after the toast.
            toMain()
        }

    }

    private fun toMain() {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TASK with NEW_TASK drops every activity of the current task, so Back from
        // MainActivity does not return here.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    override fun imLoginSuccess() {
        // The group fetch is a server call, so it runs on ioThread. A HyphenateException there is
        // only printed and does not stop the navigation.
        ioThread {
            try {
                EMClient.getInstance().groupManager().getJoinedGroupsFromServer()
            } catch (e: HyphenateException) {
                e.printStackTrace()
            }

        }
        // manually load all local conversations
        EMClient.getInstance().chatManager().loadAllConversations()

        // update current user's display name
        val updatenick = EMClient.getInstance().updateCurrentUserNick(MyApplication.currentUserNick.trim { it <= ' ' })
        // The nick is trimmed of leading and trailing characters up to space, so "  Li\n" becomes
        // "Li". A failed update is only logged.
        if (!updatenick) {
            Logs.e("LoginActivity", "update current user nick fail")
        }

        // 获取当前用户信息
        DemoHelper.getInstance().userProfileManager.asyncGetCurrentUserInfo()
        // Navigation is posted to the UI thread and does not wait for the group fetch or the
        // profile request.
        runOnUiThread { toMain() }
    }

    override fun loginSuccess(userName: String, password: String) {
        // Credentials go to PrefUtil under ACCOUNT and PASSWORD, and the password also goes to
        // UserInfo, before the chat login starts with the same values.
        PrefUtil.get(this).put("ACCOUNT", userName)
        PrefUtil.get(this).put("PASSWORD", password)
        UserInfo.get().updatePassword(password)
        presenter?.loginIM(userName, password, this)

    }

    override fun loginFailed() {
        showToast("登录失败，请稍后再试")
    }

    @Deprecated("根据应用当前架构，本接口不再使用")
    override fun onError(e: Throwable?) {
        super<LoginView>.onError(e)
    }

    override fun processError(context: Context?, throwable: ResponseError) {
        super<LoginView>.processError(context, throwable)
    }

    override fun getPresenterInstance(): LoginPresenter {
        return LoginPresenter(this)
    }
}
