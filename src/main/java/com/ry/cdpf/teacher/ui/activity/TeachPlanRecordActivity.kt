/*
 * Shows a teacher's teaching records as a paged list that the user can pull to refresh or scroll
 * to load more, and opens web pages through startVue to view, edit or create records. The list
 * comes from TeachRecordViewModel: queryRecords returns LiveData of a PagedList, and each page it
 * emits is submitted to the adapter. The view model also handles refresh and load-more, taking
 * this activity as its callback. Two chips in an end-side drawer set the execute flags, and each
 * change queries again. Deletes go through the presenter, and a success removes the record from
 * the view model.
 */
package com.ry.cdpf.teacher.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.View

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ai.cdpf.teacher.R
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.brarotix.base.ui.activity.BaseActivity
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ry.android.base.utils.makeUrl
import com.ry.cdpf.teacher.event.UserInfo
import com.ry.cdpf.teacher.iview.TeachRecordPlanView
import com.ry.cdpf.teacher.net.exceptions.ResponseError
import com.ry.cdpf.teacher.net.model.resp.teachplan.record.TeachPlanRecordData
import com.ry.cdpf.teacher.presenter.TeachPlanRecordPresenter
import com.ry.cdpf.teacher.ui.adapter.TeachRecordAdapter
import com.ry.cdpf.teacher.ui.listener.TeachRecordItemListener
import com.ry.cdpf.teacher.utils.onRefreshCompleted
import com.ry.cdpf.teacher.utils.showSnack
import com.ry.cdpf.teacher.utils.startVue
import com.ry.cdpf.teacher.viewmodel.TeachRecordViewModel

class TeachPlanRecordActivity : BaseActivity<TeachPlanRecordPresenter>(), TeachRecordPlanView {

    /**
     * Item callbacks build page URLs from the operator id in UserInfo and the record's ids;
     * clicking an item and executing it open the same record-info page.
     */
    private val adapter = TeachRecordAdapter(object : TeachRecordItemListener {
        override fun onClickItem(v: View, data: TeachPlanRecordData) {
            startVue(
                makeUrl("teach-record-info?teacherId=${UserInfo.get().operatorId}&recordId=${data.esTeachRecordId}&studentId=${data.studentId}"),
                this@TeachPlanRecordActivity
            )
        }

        override fun onEdit(v: View, data: TeachPlanRecordData) {
            startVue(
                makeUrl("editTeachRecord?operatorId=${UserInfo.get().operatorId}&esTeachRecordId=${data.esTeachRecordId}"),
                this@TeachPlanRecordActivity
            )
        }

        override fun onPlanDetail(v: View, data: TeachPlanRecordData) {
            startVue(
                makeUrl("planDetail?operatorId=${UserInfo.get().operatorId}&esTeachPlanId=${data.esTeachPlanId}"),
                this@TeachPlanRecordActivity
            )
        }

        override fun onExecuteDetail(v: View, data: TeachPlanRecordData) {
            startVue(
                makeUrl("executeDetail?operatorId=${UserInfo.get().operatorId}&esTeachRecordId=${data.esTeachRecordId}"),
                this@TeachPlanRecordActivity
            )
        }

        override fun onExecute(v: View, data: TeachPlanRecordData) {
            startVue(
                makeUrl("teach-record-info?teacherId=${UserInfo.get().operatorId}&recordId=${data.esTeachRecordId}&studentId=${data.studentId}"),
                this@TeachPlanRecordActivity
            )
        }

        override fun onClickDelete(v: View, data: TeachPlanRecordData) {
            // The presenter is called through a safe call, so nothing is deleted while it is null;
            // the result comes back through deleteRecordSuccess or deleteRecordFailed.
            presenter?.deleteRecord(v, data)
        }
    })

    private lateinit var drawer: DrawerLayout

    private lateinit var swipeToLoadLayout: SwipeToLoadLayout
    private lateinit var viewModel: TeachRecordViewModel
    private lateinit var addStudent : FloatingActionButton


    /**
     * Filter flags mirror the two chips; with these defaults the first query is "2", so only
     * records that are not executed are shown until the user changes the chips.
     */
    private var isExecuteOn = false
    private var isexecuteOff = true

    // The list being shown; its observer is removed before another filter is observed.
    private var records: LiveData<PagedList<TeachPlanRecordData>>? = null

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are set up only after super.onCreate has run.
        initViews()
    }

    private fun initViews(){
        initDrawer()

        addStudent = findViewById<FloatingActionButton>(R.id.fab_add)
        addStudent.setOnClickListener {
            toAddStudent()
        }

        val swipeTarget = findViewById<RecyclerView>(R.id.swipe_target)
        swipeToLoadLayout = findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)
        // This activity is both the refresh and the load-more listener; onRefresh and onLoadMore
        // pass the request on to the view model.
        swipeToLoadLayout.setOnLoadMoreListener(this)
        swipeToLoadLayout.setOnRefreshListener(this)
        swipeTarget.itemAnimator = DefaultItemAnimator()
        swipeTarget.layoutManager = LinearLayoutManager(this)
        swipeTarget.adapter = adapter
        // The view model must be assigned before changeRecords runs, because that method
        // dereferences the lateinit field.
        viewModel = ViewModelProviders.of(this).get(TeachRecordViewModel::class.java)
        // The observer is attached before the first refresh, so the first page that loads reaches
        // the adapter.
        changeRecords()
        onRefresh()
    }

    override fun getPresenterInstance() = TeachPlanRecordPresenter(this)

    override fun handleError(error: ResponseError?) {
        // A null error is ignored.
        if (error != null) {
            processError(this, error)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The custom menu is inflated only when a menu is supplied; otherwise the base class
        // decides.
        return if (menu != null) {
            menuInflater.inflate(R.menu.app_menu_custom_teach_record, menu)
            true
        } else super.onCreateOptionsMenu(menu)
    }


    private fun initDrawer() {
        drawer = findViewById<DrawerLayout>(R.id.drawer)

        val toggle = ActionBarDrawerToggle(this, drawer, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        // The drawer icon is turned off, so the toolbar navigation button acts as back and does
        // not toggle the drawer.
        toggle.isDrawerIndicatorEnabled = false
        mToolbar?.setNavigationOnClickListener{
            onBackPressed()
        }
        drawer.addDrawerListener(toggle)
        mToolbar?.setOnMenuItemClickListener {menuItem->
            var isContinue  = false
            // Only the filter item is consumed and opens the end drawer; any other item returns
            // false so normal handling goes on.
            if (null != menuItem && R.id.menu_filter == menuItem.itemId) {
                isContinue = true
                if (!drawer.isDrawerOpen(GravityCompat.END)) {
                    drawer.openDrawer(GravityCompat.END)
                }
            }
            isContinue
        }

        toggle.syncState()

        val root = findViewById<ConstraintLayout>(R.id.nav)
        root.findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener {
            if (drawer.isDrawerOpen(GravityCompat.END)) {
                drawer.closeDrawer(GravityCompat.END)
            }
        }

        val chipGroup = root.findViewById<ChipGroup>(R.id.chip_group)
        val chipExecuteOn = root.findViewById<Chip>(R.id.chip_execute_on)
        val chipExecuteOff = root.findViewById<Chip>(R.id.chip_execute_off)
        chipExecuteOn.chipText = "已执行"
        chipExecuteOff.chipText = "未执行"

        // Each chip change updates its flag and queries again at once, without waiting for the
        // drawer to close.
        chipExecuteOn.setOnCheckedChangeListener { buttonView, isChecked ->
            isExecuteOn = isChecked
            changeRecords()
        }

        chipExecuteOff.setOnCheckedChangeListener { buttonView, isChecked ->
            isexecuteOff = isChecked
            changeRecords()
        }

        drawer.addDrawerListener(object :DrawerLayout.DrawerListener{
            override fun onDrawerStateChanged(newState: Int) {
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            override fun onDrawerOpened(drawerView: View) {
                // On open, the chips are set back from the flags; setting a chip to the state it
                // already has does not call its listener, so no new query starts.
                chipExecuteOn.isChecked = isExecuteOn
                chipExecuteOff.isChecked = isexecuteOff
            }

            override fun onDrawerClosed(drawerView: View) {
            }

        })
    }


    // Filter: "2" only not executed, "1" only executed, "0" everything else
    private fun changeRecords() {
        // The previous LiveData's observer is removed first, so a list for the old filter can no
        // longer replace the new one in the adapter.
        records?.removeObservers(this)
        // For example, with both chips checked or both unchecked neither of the first two branches
        // matches, so "0" is queried.
        if (isexecuteOff && !isExecuteOn) {
            viewModel.queryRecords("2").also { records = it }.observe(this, Observer {
                adapter.submitList(it)
            })
        } else if (!isexecuteOff && isExecuteOn) {
            viewModel.queryRecords("1").also { records = it }.observe(this, Observer {
                adapter.submitList(it)
            })
        } else {
            viewModel.queryRecords("0").also { records = it }.observe(this, Observer {
                adapter.submitList(it)
            })
        }
    }

    override fun onBackPressed() {
        // Back closes the open filter drawer first and leaves the activity only when the drawer is
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.END)) {
            drawer.closeDrawer(GravityCompat.END)
        } else {
            super.onBackPressed()
        }
    }

    private fun toAddStudent() {
        val intent = Intent(this, StudentListActivity::class.java)
        // The student list is asked for a result under REQUEST_CHOOSE_STUDENT, which
        // onActivityResult matches.
        intent.putExtra(StudentListActivity.EXTRA_NEED_FIRST,true)
        startActivityForResult(intent, StudentListActivity.REQUEST_CHOOSE_STUDENT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled or failed pick is ignored, so no create page opens.
        if (Activity.RESULT_OK != resultCode) {
            return
        }
        if (requestCode == StudentListActivity.REQUEST_CHOOSE_STUDENT) {
            // If the extra is missing, studentId is null and Kotlin puts the text "null" into the
            // URL.
            val studentId = data?.getStringExtra("student_id")
            startVue(
                makeUrl("teach-record-create?teacherId=${UserInfo.get().operatorId}&studentId=${studentId}"),
                this@TeachPlanRecordActivity
            )
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.app_activity_teach_plan
    }

    override fun getTitleResId(): Int {
        return R.id.title
    }

    override fun getTitleString(): String {
        return "日常教学计划执行"
    }

    override fun onLoadMoreCompleted() {
        // The same helper ends both gestures; true marks a finished load-more and false a finished
        // refresh.
        onRefreshCompleted(swipeToLoadLayout, true)
    }

    override fun onRefreshCompleted() {
        onRefreshCompleted(swipeToLoadLayout, false)
    }

    override fun onLoadMore() {
        viewModel.loadmore(this)
    }

    override fun onRefresh() {
        viewModel.refresh(this)
    }

    override fun deleteRecordFailed(v: View) {
        // A failure only shows a message; the list is left as it is.
        showSnack("删除教学记录失败", v)

    }

    override fun deleteRecordSuccess(esTeachRecordId : String,v: View) {
        showSnack("删除教学记录成功", v)
        // After the server delete succeeds, the record is also removed through the view model so
        // the list drops it without a full refresh.
        viewModel.deleteRecord(esTeachRecordId)
    }

}
