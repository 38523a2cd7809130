/*
 * Shows the teacher's work panel: a four-column grid of app menus, plus a toolbar action for
 * asking for leave. The fragment observes the UserInfo singleton. It registers in initView and
 * unregisters in onDestroyView. Each user change is moved to the UI thread, where it either hides
 * the grid when there is no token or asks the presenter for the menu list. The presenter's
 * callbacks refill the adapter with only the allowed menu codes and then redraw the grid. Tapping
 * an item dispatches on its appMenuCode to a native activity, a Vue page or a WebViewActivity.
 */
package com.ry.cdpf.teacher.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ai.cdpf.teacher.AskForLeaveActivity
import com.ai.cdpf.teacher.PersonalActivity
import com.ai.cdpf.teacher.R
import com.ai.cdpf.teacher.WebViewActivity
import com.ai.cdpf.teacher.chat.ui.MainActivity
import com.ai.cdpf.teacher.utils.SystemInfoUtil
import com.brarotix.base.ui.fragment.BaseFragment
import com.ry.android.base.utils.makeUrl
import com.ry.cdpf.teacher.event.UserInfo
import com.ry.cdpf.teacher.iview.WorkPanelView
import com.ry.cdpf.teacher.net.exceptions.ResponseError
import com.ry.cdpf.teacher.net.model.resp.data.CommData
import com.ry.cdpf.teacher.presenter.WorkPanelPresenter
import com.ry.cdpf.teacher.ui.activity.AttendanceActivity
import com.ry.cdpf.teacher.ui.activity.HomeWorkActivity
import com.ry.cdpf.teacher.ui.activity.PlanActivity
import com.ry.cdpf.teacher.ui.activity.TeachPlanRecordActivity
import com.ry.cdpf.teacher.ui.activity.WorkLogActivity
import com.ry.cdpf.teacher.ui.adapter.AppMenuAdapter
import com.ry.cdpf.teacher.ui.adapter.CommonRecyclerAdapter
import com.ry.cdpf.teacher.utils.startVue
import java.util.Observable
import java.util.Observer

class WorkPanelFragment : BaseFragment<WorkPanelPresenter>(),
    WorkPanelView,
    Observer {

    private lateinit var toolbar: Toolbar
    private lateinit var recycler: RecyclerView
    private var adapter: AppMenuAdapter? = null

    /**
     * A menu returned by the server appears in the grid only if its appMenuCode equals one of
     * these entries. Any other code is dropped in onReceiveMenus, even if onClickMenu has a branch
     * for it.
     */
    val filterMenus = arrayOf(
        "workLog",
        "teachPlan",
        "dayOffStudent",
        "teachingplan",
        "teachPlan_PAD",
        "teachingplan_PAD",
        "my_student_group",
        "my_student_custom",
        "my_student_both",
        "my_class"
    )

    companion object {
        val ONLINE_CODE = "1"
        val OFFLINE_CODE = "0"
    }

    override fun getResourceId(): Int {
        return R.layout.app_fragment_work_panel
    }

    override fun getPresenterInstance(): WorkPanelPresenter {
        return WorkPanelPresenter(this)
    }


    /**
     * Null errors are ignored. A non-null error goes to processError together with the current
     * context.
     */
    override fun handleError(error: ResponseError?) {
        error?.run {
            processError(context, error)
        }
    }

    override fun initView(view: View) {
        // This registration is paired with deleteObserver in onDestroyView, so user changes reach
        // this fragment only while its view exists.
        UserInfo.get().addObserver(this)
        initToolbar(view)

        recycler = view.findViewById(R.id.recycler)
        recycler.layoutManager = GridLayoutManager(context, 4)
        // The adapter stays null when the fragment has no context. Every later use goes through a
        // safe call, so clicks, clearing and refreshing then do nothing.
        adapter = context?.let { AppMenuAdapter(it) }
        adapter?.mItemClickListener = object : CommonRecyclerAdapter.ItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                // The position is looked up in the adapter's current data. An item whose entry is
                // null is ignored.
                val data = adapter?.mData?.get(position)
                data?.let { onClickMenu(it) }
            }

            override fun onItemLongClick(position: Int, view: View) {
            }
        }
        recycler.adapter = adapter

        // The observer only fires on later changes, so the current login state is rendered once
        // here.
        updateView(UserInfo.get())
    }

    /**
     * Each comparison puts the literal first, so a null appMenuCode matches no branch. A code that
     * matches nothing does nothing.
     */
    private fun onClickMenu(data: CommData) {
        if ("workLog" == data.appMenuCode) {
            startActivity(Intent(activity, WorkLogActivity::class.java))
        } else if ("teachPlan" == data.appMenuCode) {
            startActivity(Intent(activity, TeachPlanRecordActivity::class.java))
        }
        else if ("homework" == data.appMenuCode) {
            startActivity(Intent(activity, HomeWorkActivity::class.java))
        }
//        "班级圈"
        else if ("classGroup" == data.appMenuCode) {
            startActivity(Intent(activity, MainActivity::class.java))
        }
//        "学生考勤"
        else if ("dayOffStudent" == data.appMenuCode) {
            startActivity(Intent(activity, AttendanceActivity::class.java))
        }
        else if ("teachingplan" == data.appMenuCode) {
            startActivity(Intent(activity, PlanActivity::class.java))
        }
        else if ("my_student_group" == data.appMenuCode) {
            // Null id or name become empty strings. For example, operatorId "T1" and operatorName
            // "N" give "children?teacherId=T1&type=groupteacher&name=N", which makeUrl turns into
            // the page address for startVue.
            var path =
                "children?teacherId=${UserInfo.get().operatorId ?: ""}&type=groupteacher&name=${UserInfo.get().operatorName ?: ""}"
            startVue(makeUrl(path), requireContext())
        }
        else if ("my_student_custom" == data.appMenuCode) {
            var path =
                "children?teacherId=${UserInfo.get().operatorId ?: ""}&type=customteacher&name=${UserInfo.get().operatorName ?: ""}"
            startVue(makeUrl(path), requireContext())
        }
        else if ("my_student_both" == data.appMenuCode) {
            var path =
                "children?teacherId=${UserInfo.get().operatorId ?: ""}&type=both&name=${UserInfo.get().operatorName ?: ""}"
            startVue(makeUrl(path), requireContext())
        }
        else if ("my_class" == data.appMenuCode) {
            // Uses the same query shape as the student branches, but with the "classes" path and
            // type groupteacher.
            var path =
                "classes?teacherId=${UserInfo.get().operatorId ?: ""}&type=groupteacher&name=${UserInfo.get().operatorName ?: ""}"
            startVue(makeUrl(path), requireContext())
        }
        else if ("createRecord" == data.appMenuCode) {
            startActivity(Intent(activity, PersonalActivity::class.java))
        }
        else if ("teachPlan_PAD" == data.appMenuCode) {
            startActivity(Intent(activity, TeachPlanRecordActivity::class.java))
        }
        else if ("outpatientAssessService_PAD" == data.appMenuCode) {
//            门诊评估/indexServiceMobile
            var intent = Intent(activity, WebViewActivity::class.java)
            // Here operatorId goes into the template without a fallback, so a null id is written
            // as the text "null". The Vue branches above write an empty string instead. isZoom is
            // true for each of these system pages.
            intent.putExtra(
                "url",
                "http://www.teacher-platform.example/organization/systemMobile?operatorId=${UserInfo.get().operatorId}&menuUrl=/outpatientAssess/indexServiceMobile"
            )
            intent.putExtra("isZoom", true)
            startActivity(intent)
        }
        else if ("firstAssess_PAD" == data.appMenuCode) {
            //            初评估
            var intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra(
                "url",
                "http://www.teacher-platform.example/organization/systemMobile?operatorId=${UserInfo.get().operatorId}&menuUrl=/customTeacher/firstAssess/index"
            )
            intent.putExtra("isZoom", true)
            startActivity(intent)
        }
        else if ("auscultation_PAD" == data.appMenuCode) {
            //            测试听力
            var intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra(
                "url",
                "http://www.teacher-platform.example/organization/systemMobile?operatorId=${UserInfo.get().operatorId}&menuUrl=/assesswork/other/index"
            )
            intent.putExtra("isZoom", true)
            startActivity(intent)
        }
        else if ("teachingplan_PAD" == data.appMenuCode) {
            startActivity(Intent(activity, PlanActivity::class.java))
        }
        else if ("growRecordIndex_PAD" == data.appMenuCode) {
            //            成长记录 growRecordIndex
            var intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra(
                "url",
                "http://www.teacher-platform.example/organization/systemMobile?operatorId=${UserInfo.get().operatorId}&menuUrl=/assesswork/groupTeacher/growRecordIndex"
            )
            intent.putExtra("isZoom", true)
            startActivity(intent)
        }
        else if ("growAssessIndex_PAD" == data.appMenuCode) {
            //            成长评估
            var intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra(
                "url",
                "http://www.teacher-platform.example/organization/systemMobile?operatorId=${UserInfo.get().operatorId}&menuUrl=/assesswork/groupTeacher/growAssessIndex"
            )
            intent.putExtra("isZoom", true)
            startActivity(intent)
        }
        else if ("studentRecordCheck_PAD" == data.appMenuCode) {
//            学生详细信息 studentRecord
            var intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra(
                "url",
                "http://www.teacher-platform.example/organization/systemMobile?operatorId=${UserInfo.get().operatorId}&menuUrl=/assesswork/studentRecord/index"
            )
            intent.putExtra("isZoom", true)
            startActivity(intent)
        }
        else if ("ruhudengji" == data.appMenuCode) {
            // This page uses a fixed address with no operator id, passes its own title, and sets
            // isZoom to false.
            var intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra(
                "url",
                "http://www.teacher-platform.example/chinadeaf-api/h5/deformRegisterInfo/toEdit"
            )
            intent.putExtra("title", "入户登记")
            intent.putExtra("isZoom", false)
            startActivity(intent)
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroyView() {
        // Unregistering before super stops UserInfo changes from updating the grid or requesting
        // menus for a view that is being destroyed.
        UserInfo.get().deleteObserver(this)
        super.onDestroyView()
    }

    private fun initToolbar(root: View) {

        toolbar = root.findViewById(R.id.toolbar)
        val tvTitle = root.findViewById<TextView>(R.id.title)
        toolbar.inflateMenu(R.menu.app_menu_work_panel)
        // Returns true only for the leave item, marking that click as handled. Other items fall
        // through as unhandled.
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.item_leave -> {
                    startActivity(Intent(this@WorkPanelFragment.context, AskForLeaveActivity::class.java))
                    true
                }
                else -> false
            }
        }
        tvTitle.text = "工作面板"
    }

    override fun onFragmentFirstVisible() {}

    override fun onChangeOnlineStatus(status: String?) {
    }

    /**
     * 用户状态发生变化
     */
    override fun update(o: Observable?, arg: Any?) {
        // Only UserInfo notifications are handled, and arg is ignored. The update is posted to the
        // UI thread because Observable calls update on whichever thread notifies. If the fragment
        // has no activity, the change is dropped.
        if (o is UserInfo) {
            activity?.runOnUiThread { updateView(o) }
        }
    }

    private fun updateView(userInfo: UserInfo) {
        // A null, empty or whitespace-only token all count as logged out.
        if (userInfo.token.isNullOrBlank()) {
            updateNotLogin()
        } else {
            updateLogged(userInfo)
        }
    }

    private fun updateLogged(userInfo: UserInfo) {
        // The pad flag is passed to the presenter along with operatorCode and token. Null fields
        // are sent as empty strings.
        val isPad = SystemInfoUtil.isPad(context)
        recycler.visibility = View.VISIBLE
        // Nothing is returned here. The result arrives later through onReceiveMenus and
        // receiveMenuSuccess or receiveMenuFailed.
        presenter?.getMenuList(
            userInfo.operatorCode ?: "",
            userInfo.token ?: "",
            isPad
        )
    }

    private fun updateNotLogin() {
        // Clearing before hiding leaves no stale menus if the grid is shown again after the next
        // login.
        adapter?.clear()
        recycler.visibility = View.GONE
    }

    override fun onReceiveMenus(menus: List<CommData>?) {
        // Clearing first means repeated user updates replace the grid's contents instead of
        // appending to them. A null list leaves the grid empty.
        adapter?.clear()
        menus?.run {
            forEach {
                // contains compares with equals, so a menu with a null appMenuCode is never added.
                if (filterMenus.contains(it.appMenuCode)) {
                    adapter?.add(it)
                }
            }
        }
    }

    override fun receiveMenuFailed() {
        // Both outcomes redraw the grid. After a failure, it shows whatever the adapter holds at
        // that moment.
        adapter?.notifyDataSetChanged()
    }

    override fun receiveMenuSuccess() {
        adapter?.notifyDataSetChanged()
    }


}
