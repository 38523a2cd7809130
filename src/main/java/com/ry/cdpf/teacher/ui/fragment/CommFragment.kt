/*
 * Shows a teacher's menu tab, which follows the login state held in the shared UserInfo observable
 * and fills a ListView with the menu entries for that user. When a non-empty token is present, the
 * presenter is asked for both the online status and the menu list, using requests built by
 * CommViewModel. The results come back through onReceiveOnlineStatus, onReceiveMenus and
 * onMenuComplete, in that order for the menus. Tapping an entry opens either a native activity or
 * a WebViewActivity chosen by the entry's code, and the status label opens a popup that reports a
 * new online state to the presenter.
 */
package com.ry.cdpf.teacher.ui.fragment

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders

import com.ai.cdpf.teacher.PersonalActivity
import com.ai.cdpf.teacher.R
import com.ai.cdpf.teacher.WebViewActivity
import com.ai.cdpf.teacher.adapter.ListViewMenuAdapter
import com.ai.cdpf.teacher.chat.ui.MainActivity
import com.ai.cdpf.teacher.utils.SystemInfoUtil
import com.ai.cdpf.teacher.view.MoreCommMenuPopupWindow
import com.ai.cdpf.teacher.view.OnlineStatusPopupWindow
import com.brarotix.base.ui.fragment.BaseFragment
import com.ry.cdpf.teacher.event.UserInfo
import com.ry.cdpf.teacher.iview.CommView
import com.ry.cdpf.teacher.model.Comm
import com.ry.cdpf.teacher.net.exceptions.ResponseError
import com.ry.cdpf.teacher.net.model.resp.OnlineStatusResp
import com.ry.cdpf.teacher.presenter.CommPresenter
import com.ry.cdpf.teacher.ui.activity.AttendanceActivity
import com.ry.cdpf.teacher.ui.activity.HomeWorkActivity
import com.ry.cdpf.teacher.ui.activity.PlanActivity
import com.ry.cdpf.teacher.ui.activity.PrivatePlanActivity
import com.ry.cdpf.teacher.ui.activity.WorkLogActivity
import com.ry.cdpf.teacher.viewmodel.CommViewModel

import java.util.Observable
import java.util.Observer

class CommFragment : BaseFragment<CommPresenter>(), CommView, View.OnClickListener,
        AdapterView.OnItemClickListener {
    /**
     * Set each time updateLoginState runs, so onClick and onItemClick always use the UserInfo from
     * the latest login notification; first assigned inside initView.
     */
    private lateinit var userInfo: UserInfo
    private lateinit var mToolbar: Toolbar
    private lateinit var status: TextView
    private lateinit var failTip: TextView
    private lateinit var list: ListView
    private lateinit var adapter: ListViewMenuAdapter
    private lateinit var viewModel: CommViewModel
    /**
     * Replaced with a fresh filtered list by every onReceiveMenus call and read by onMenuComplete,
     * so the adapter only ever sees the most recent menu response.
     */
    private lateinit var array: ArrayList<Comm>
    private var more: LinearLayout? = null

    /**
     * Re-runs the login handling whenever the UserInfo singleton notifies, and ignores
     * notifications from any other Observable type.
     */
    private val observer = object : Observer {
        override fun update(observable: Observable?, arg: Any?) {
            if (observable is UserInfo) {
                updateLoginState(observable)
            }
        }
    }

    override fun onFragmentFirstVisible() {

    }

    override fun getPresenterInstance(): CommPresenter {
        return CommPresenter(this)
    }


    override fun handleError(error: ResponseError?) {
        error?.let {
            processError(activity, it)
        }
    }

    @Deprecated(message = "根据应用当前架构，本接口不再使用")
    override fun onError(e: Throwable?) {
        // The CommView qualifier picks the interface's default implementation, since the class
        // inherits from several supertypes.
        super<CommView>.onError(e)
    }

    override fun processError(context: Context?, throwable: ResponseError) {
        super<CommView>.processError(context, throwable)
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Codes that match none of the branches below do nothing, so an unknown menu entry is
        // silently ignored.
        val comm = parent?.getItemAtPosition(position) as Comm
        if ("workLog" == comm.code) {
            startActivity(Intent(activity, WorkLogActivity::class.java))
        } else if ("teachPlan" == comm.code) {
            startActivity(Intent(activity, PrivatePlanActivity::class.java))
        } else if ("homework" == comm.code) {
            startActivity(Intent(activity, HomeWorkActivity::class.java))
        } else if ("classGroup" == comm.code) {
            startActivity(Intent(activity, MainActivity::class.java))
        } else if ("dayOffStudent" == comm.code) {
            startActivity(Intent(activity, AttendanceActivity::class.java))
        } else if ("teachingplan" == comm.code) {
            startActivity(Intent(activity, PlanActivity::class.java))
        } else if ("createRecord" == comm.code) {
            startActivity(Intent(activity, PersonalActivity::class.java))
        } else if ("teachPlan_PAD" == comm.code) { //个人教案
            // Every _PAD entry opens the same web page, with the operator id and a per-entry
            // menuUrl in its query, and turns zoom on.
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("url", "http://www.rehab-platform.example/organization/systemMobile?operatorId=" + userInfo.operatorId + "&menuUrl=/customTeacher/teachPlan/indexBody")
            intent.putExtra("isZoom", true)
            startActivity(intent)
        } else if ("outpatientAssessService_PAD" == comm.code) { //门诊考核-服务考核
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("url", "http://www.rehab-platform.example/organization/systemMobile?operatorId=" + userInfo.operatorId + "&menuUrl=/outpatientAssess/indexServiceMobile")
            intent.putExtra("isZoom", true)
            startActivity(intent)
        } else if ("firstAssess_PAD" == comm.code) {  //首次考核
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("url", "http://www.rehab-platform.example/organization/systemMobile?operatorId=" + userInfo.operatorId +
                    "&menuUrl=" + "/customTeacher/firstAssess/index")
            intent.putExtra("isZoom", true)
            startActivity(intent)
        } else if ("auscultation_PAD" == comm.code) {    //听课评课
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("url", "http://www.rehab-platform.example/organization/systemMobile?operatorId=" + userInfo.operatorId +
                    "&menuUrl=" + "/assesswork/other/index")
            intent.putExtra("isZoom", true)
            startActivity(intent)
        } else if ("teachingplan_PAD" == comm.code) { //教学计划填写
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("url", "http://www.rehab-platform.example/organization/systemMobile?operatorId=" + userInfo.operatorId +
                    "&menuUrl=" + "/teachingmgr/teachingplan/index")
            intent.putExtra("isZoom", true)
            startActivity(intent)
        } else if ("growRecordIndex_PAD" == comm.code) { //个别化评估填写
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("url", "http://www.rehab-platform.example/organization/systemMobile?operatorId=" + userInfo.operatorId +
                    "&menuUrl=" + "/assesswork/groupTeacher/growRecordIndex")
            intent.putExtra("isZoom", true)
            startActivity(intent)
        } else if ("growAssessIndex_PAD" == comm.code) {  //学生个别化评估录入
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("url", "http://www.rehab-platform.example/organization/systemMobile?operatorId=" + userInfo.operatorId +
                    "&menuUrl=" + "/assesswork/groupTeacher/growAssessIndex")
            intent.putExtra("isZoom", true)
            startActivity(intent)
        } else if ("studentRecordCheck_PAD" == comm.code) { //学生档案
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("url", "http://www.rehab-platform.example/organization/systemMobile?operatorId=" + userInfo.operatorId +
                    "&menuUrl=" + "/assesswork/studentRecord/index")
            intent.putExtra("isZoom", true)
            startActivity(intent)
        } else if ("ruhudengji" == comm.code) {
            // Unlike the _PAD entries, this page uses a fixed address with no operator id, an
            // explicit title, and zoom turned off.
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("url", "http://www.rehab-platform.example/chinadeaf-api/h5/deformRegisterInfo/toEdit")
            intent.putExtra("title", "入户登记")
            intent.putExtra("isZoom", false)
            startActivity(intent)
        }

    }


    override fun onClick(v: View) {
        when (v.id) {
            // Tapping the failure tip retries the status and menu requests, but only when a token
            // is already present; with no token the tap does nothing.
            R.id.comm_failTip -> {
                if (!TextUtils.isEmpty(userInfo.token)) onLogin(userInfo)
            }
            R.id.comm_onlineStatus -> {

                val onlinePopupWindow = OnlineStatusPopupWindow(activity)
                onlinePopupWindow.setOnlineListener(object : OnlineStatusPopupWindow.OnlineListener {
                    override fun onStatusChecked(status: String) {
                        presenter?.apply {
                            // The label below is updated right away from the chosen value, without
                            // waiting for the server's answer; only the values "1" and "0" change
                            // it.
                            online(userInfo.operatorId!!, status, userInfo.token!!)
                        }

                        if ("1" == status) {
                            this@CommFragment.status.text = "在线"
                        } else if ("0" == status) {
                            this@CommFragment.status.text = "离线"
                        }
                    }
                })
                onlinePopupWindow.showAsDropDown(v)
            }
        }
    }

    override fun initView(view: View) {
        mToolbar = view.findViewById(R.id.toolbar)
        // The layout's own 更多 is the Java tab's; this tab has its toolbar item instead.
        view.findViewById<View>(R.id.comm_more).visibility = View.GONE
        mToolbar.inflateMenu(R.menu.app_menu_comm)
        mToolbar.setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                var handled = false
                // Only the more item is handled; returning false for any other item lets the
                // toolbar pass it on.
                if (R.id.comm_more == item.itemId) {
                    handled = true
                    val menu = MoreCommMenuPopupWindow(activity)
                    menu.showAsDropDown(mToolbar, 0, 0, Gravity.END)
                }
                return handled
            }
        })
        failTip = view.findViewById(R.id.comm_failTip)
        status = view.findViewById(R.id.comm_onlineStatus)

        list = view.findViewById(R.id.qa_listView)
        // dividerHeight is in pixels, so the gap between rows does not scale with screen density.
        list.divider = ContextCompat.getDrawable(context!!, R.drawable.line)
        list.dividerHeight = 5
        // Must come before updateLoginState below, because onLogin reads viewModel to build its
        // requests.
        viewModel = ViewModelProviders.of(this@CommFragment).get(CommViewModel::class.java)
        failTip.setOnClickListener(this)
        status.setOnClickListener(this)

        // Registration and the direct call are both needed: the observer only sees later changes,
        // and the call applies the state that already exists. The observer is removed again in
        // onDestroy.
        UserInfo.get().addObserver(observer)
        updateLoginState(UserInfo.get())
    }

    override fun onDestroy() {
        super.onDestroy()
        UserInfo.get().deleteObserver(observer)
    }

    private fun updateLoginState(userInfo: UserInfo) {
        this.userInfo = userInfo
        // An empty or null token counts as logged out.
        if (TextUtils.isEmpty(userInfo.token)) {
            onNoLogin()
        } else {
            onLogin(userInfo)
        }
    }

    private fun onLogin(userInfo: UserInfo) {
        failTip.visibility = View.GONE

        // A null operator id, code or token is sent as an empty string rather than skipping the
        // request. The menu request is keyed by operatorCode, while the status request uses
        // operatorId.
        presenter?.getOnlineStatus(viewModel.getOnlineStatus(userInfo.operatorId ?: "",
                userInfo.token ?: ""))
        presenter?.getMenuList(viewModel.getMenus(userInfo.operatorCode ?: "", userInfo.token ?: ""))
    }

    private fun onNoLogin() {
        failTip.visibility = View.VISIBLE
    }




    override fun onReceiveOnlineStatus(onlineStatus: OnlineStatusResp?) {
        if (onlineStatus != null) {
            // Any response code other than "100" leaves the label unchanged, and so does a null
            // response or data other than "1" or "0".
            if ("100" != onlineStatus.code) {
                return
            }
            if ("1" == onlineStatus.data) {
                status.text = "在线"
            } else if ("0" == onlineStatus.data) {
                status.text = "离线"
            }

        }

    }

    override fun onReceiveMenus(datas: List<Comm>?) {
        // With null input the list stays empty and no extra entry is added, so onMenuComplete then
        // binds an empty menu.
        array = ArrayList<Comm>()
        if (datas != null) {
            array.clear()

            //判断是否为平板
            if(SystemInfoUtil.isPad(activity)){
               for( comm:Comm in datas){
                   //平板上不显示 teachPlan 和 teachingplan 菜单
                   if("teachPlan" != comm.code && "teachingplan" != comm.code){
                       array.add(comm)
                   }
               }
            }else{
                // On a phone, every code ending in _PAD is dropped and the fixed ruhudengji entry
                // is added at the end. For example, [workLog, teachPlan, teachPlan_PAD] becomes
                // [workLog, teachPlan, ruhudengji]. The ruhudengji entry is never added on a
                // tablet.
                for( comm:Comm in datas){
                    //非平板不显示带 _PAD 后缀的菜单
                    if(!comm.code.endsWith("_PAD")){
                        array.add(comm)
                    }
                }

                //非平板追加入户登记菜单
               val comm = Comm("ruhudengji","入户登记")
                array.add(comm)
            }
        }


    }

    //当请求返回的菜单数据获取就绪之后，向Listview绑定数据
    override fun onMenuComplete() {
        // Relies on onReceiveMenus having assigned array first, since it is lateinit. Each call
        // builds a new adapter and sets it on the list again, along with the click listener.
        adapter = ListViewMenuAdapter(array, context)
        list.adapter = adapter
        list.onItemClickListener = this
        adapter.notifyDataSetChanged()
    }

    override fun getResourceId(): Int {
        // Supplies the layout resource for this fragment.
        return R.layout.fragment_comm
    }

}
