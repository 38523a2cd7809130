/*
 * Shows the signed-in teacher's profile and handles the personal-center actions: the about page,
 * logout, settings and joining a group chat. initView binds every view, subscribes an observer to
 * the shared UserInfo and renders its current state once. Later UserInfo notifications re-render
 * the profile on the UI thread. onDestroy removes the observer from the same shared UserInfo, and
 * logout clears the token before starting the login screen in a fresh task.
 */
package com.ry.cdpf.teacher.ui.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import com.ai.cdpf.teacher.AboutActivity
import com.ai.cdpf.teacher.R
import com.brarotix.base.ui.fragment.BaseFragment
import com.ry.android.base.utils.loadCover
import com.ry.cdpf.teacher.event.UserInfo
import com.ry.cdpf.teacher.iview.PersonalView
import com.ry.cdpf.teacher.net.exceptions.ResponseError
import com.ry.cdpf.teacher.presenter.PersonalPresenter
import com.ry.cdpf.teacher.ui.activity.LoginActivity
import com.ry.cdpf.teacher.utils.showSnack

import java.util.Observable
import java.util.Observer

class PersonalFragment : BaseFragment<PersonalPresenter>(), PersonalView, View.OnClickListener {
    private lateinit var avatar: ImageView
    private lateinit var name: TextView
    private lateinit var remark: TextView
    private lateinit var teachPlanText: TextView
    private lateinit var homeWorkText: TextView
    private lateinit var classTeachText: TextView
    private lateinit var about: LinearLayout
    private lateinit var logout: Button
    private lateinit var group: LinearLayout
    private lateinit var setting: LinearLayout
    private lateinit var toolbar: Toolbar

    /**
     * Notifications are moved onto the UI thread through the host activity. If the fragment is
     * detached and activity is null, the update is dropped.
     */
    private val observer = object : Observer {
        override fun update(observable: Observable?, arg: Any?) {
            if (observable is UserInfo) {
                activity?.runOnUiThread { updateLoginState(observable) }
            }
        }
    }

    @Deprecated("根据应用当前架构，本接口不再使用")
    override fun onError(e: Throwable?) {
        super.onError(e)
    }

    override fun processError(context: Context?, throwable: ResponseError) {
        super.processError(context, throwable)
    }

    /**
     * An empty or null token counts as logged out, and any other token renders the profile.
     */
    private fun updateLoginState(userInfo: UserInfo) {
        if (TextUtils.isEmpty(userInfo.token)) {
            onNoLogin()
        } else {
            onLogin(userInfo)
        }
    }

    private fun onLogin(userInfo: UserInfo) {
        name.text = userInfo.operatorName
        // A missing avatar URL is passed as an empty string, so loadCover always receives a
        // non-null value.
        loadCover(avatar, userInfo.headImg ?: "")
        remark.text = userInfo.remarks ?: "暂无"
        // The three counters are set to the placeholder text whatever the UserInfo holds, while
        // remarks show it only when they are null.
        teachPlanText.text = "暂无"
        homeWorkText.text = "暂无"
        classTeachText.text = "暂无"
    }

    private fun onNoLogin() {

    }

    override fun getResourceId(): Int {
        return R.layout.app_fragment_personal
    }

    override fun onFragmentFirstVisible() {

    }

    override fun initView(view: View) {
        initToolbar(view)
        // Every lateinit view must be bound before updateLoginState runs at the end, because
        // onLogin writes to these fields and would throw if they were unset.
        avatar = view.findViewById(R.id.iv_avatar)
        name = view.findViewById(R.id.tv_name)
        remark = view.findViewById(R.id.tv_decription)
        teachPlanText = view.findViewById(R.id.tv_teach_plan)
        homeWorkText = view.findViewById(R.id.tv_home_work)
        classTeachText = view.findViewById(R.id.tv_class_teach)
        about = view.findViewById(R.id.ll_about)
        logout = view.findViewById(R.id.btn_logout)
        group = view.findViewById(R.id.ll_qq)
        setting = view.findViewById(R.id.ll_setting)
        val userInfo = UserInfo.get()
        about.setOnClickListener(this)
        logout.setOnClickListener(this)
        setting.setOnClickListener(this)
        group.setOnClickListener(this)
        // The observer is registered before the first render, so a change arriving afterwards is
        // also delivered. The matching deleteObserver is in onDestroy.
        userInfo.addObserver(observer)
        updateLoginState(userInfo)
    }

    private fun initToolbar(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        val titleText: TextView = view.findViewById(R.id.title)
        titleText.text = "个人中心"
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_about -> startActivity(Intent(activity, AboutActivity::class.java))
            R.id.btn_logout -> {
                // The token is cleared before navigating, so the shared UserInfo no longer holds a
                // session when the login screen starts.
                UserInfo.get().changeToken(null)
                clearAndReLogin()
            }
            R.id.ll_setting -> showSnack("功能暂未开放，敬请期待", v)
            R.id.ll_qq -> joinQQGroup("YOUR_QQ_GROUP_KEY")
            else -> {
            }
        }
    }

    /**
     * 加入QQ群
     *
     * @param key 群的key
     * @return 调起QQ是否成功
     */
    fun joinQQGroup(key: String): Boolean {
        val intent = Intent()
        // The key is appended as-is as the final query value of the already-encoded URL.
        intent.data = Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D$key")
        // startActivity throws when no installed app handles this scheme. That failure becomes a
        // toast and a false result instead of a crash.
        return try {
            startActivity(intent)
            true
        } catch (e: Exception) {
            // 未安装手Q或安装的版本不支持
            Toast.makeText(activity, "未安装手Q或安装的版本不支持", Toast.LENGTH_SHORT).show()
            false
        }
    }

    override fun getPresenterInstance(): PersonalPresenter {
        return PersonalPresenter(this)
    }

    override fun handleError(error: ResponseError?) {
        // A null error is ignored. Otherwise it goes to processError with the host activity, which
        // is null if the fragment is detached.
        error ?: return
        processError(activity, error)
    }

    override fun onDestroy() {
        super.onDestroy()
        UserInfo.get().deleteObserver(observer)
    }

    private fun clearAndReLogin() {
        val intent = Intent(context, LoginActivity::class.java)
        // NEW_TASK combined with CLEAR_TASK removes the existing activities in the task, so
        // pressing back on the login screen cannot return to this fragment.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

}
