/*
 * Shows teaching plans as a paged list in a RecyclerView wrapped by a SwipeToLoadLayout, with a
 * button that opens student selection. Pull-to-refresh and load-more gestures go to the
 * ViewModel's refresh and loadmore, with the activity passed in. Each PagedList the ViewModel's
 * LiveData emits goes to the adapter. The completion callbacks then stop the matching gesture
 * indicator.
 */
package com.ry.cdpf.teacher.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ai.cdpf.teacher.R
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.brarotix.base.ui.activity.BaseActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ry.cdpf.teacher.iview.TeachPlanView
import com.ry.cdpf.teacher.model.TeachPlan
import com.ry.cdpf.teacher.net.exceptions.ResponseError
import com.ry.cdpf.teacher.presenter.TeachPlanPresenter
import com.ry.cdpf.teacher.ui.adapter.TeachPlanAdapter
import com.ry.cdpf.teacher.utils.onRefreshCompleted
import com.ry.cdpf.teacher.viewmodel.TeachPlanViewModel

class TeachPlanActivity : BaseActivity<TeachPlanPresenter>(), TeachPlanView {

    /**
     * Holds no data until the observer set up in initViews submits a PagedList.
     */
    private val adapter = TeachPlanAdapter()

    private lateinit var addStudent: FloatingActionButton

    private lateinit var swipeToLoadLayout: SwipeToLoadLayout

    private lateinit var viewModel:TeachPlanViewModel

    override fun getPresenterInstance(): TeachPlanPresenter {
        return TeachPlanPresenter(this)
    }

    @Deprecated("根据应用当前架构，本接口不再使用")
    override fun onError(e: Throwable?) {
        super.onError(e)
    }

    override fun processError(context: Context?, throwable: ResponseError) {
        super.processError(context, throwable)
    }

    /**
     * A null error is dropped. Any other error goes to processError with this activity as the
     * context.
     */
    override fun handleError(error: ResponseError?) {
        error ?: return
        processError(this, error)
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    private fun initViews() {
        addStudent = findViewById(R.id.fab_add)
        addStudent.setOnClickListener {
            toAddStudent()
        }

        val recyclerView = findViewById<RecyclerView>(R.id.swipe_target)
        swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout)
        swipeToLoadLayout.setOnLoadMoreListener(this)
        swipeToLoadLayout.setOnRefreshListener(this)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // The observer is registered before the first onRefresh below, so the first page reaches
        // the adapter. viewModel must be assigned first, because onRefresh reads this lateinit
        // field.
        viewModel = ViewModelProviders.of(this).get(TeachPlanViewModel::class.java)
        viewModel.getResult().observe(this, Observer<PagedList<TeachPlan>>{
            adapter.submitList(it)
        })
        // Starts the first load as soon as the views are ready, without waiting for a pull
        // gesture.
        onRefresh()
    }

    private fun toAddStudent() {
        val intent = Intent(this, StudentListActivity::class.java)
        intent.putExtra(StudentListActivity.EXTRA_NEED_FIRST, true)
        // Launched for a result under REQUEST_CHOOSE_STUDENT, so the chosen student comes back to
        // this activity.
        startActivityForResult(intent, StudentListActivity.REQUEST_CHOOSE_STUDENT)
    }

    /**
     * Both completion callbacks use one shared helper, with true for load-more and false for
     * refresh.
     */
    override fun onLoadMoreCompleted() {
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

    override fun getContentViewId(): Int {
        return R.layout.app_activity_teach_plan
    }

    override fun getTitleResId(): Int {
        return R.id.title
    }

    override fun getTitleString(): String {
       return "周期教学计划"
    }
}
