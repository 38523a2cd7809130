/*
 * Shows a teacher's work logs of one of three types chosen in a spinner, and opens screens to add
 * a log or read one. init looks up the views, fills the spinner, builds the list adapter and view
 * model, and starts the first load. Every load goes to the presenter as a request the view model
 * builds from a 1-based type number and the teacher id. The presenter answers through
 * onReceiveWorkLogs, which refills the adapter, and then onWorkLogListComplete, which redraws it,
 * so the two are expected in that order. A saved log reported by the add page reloads the current
 * type.
 */
package com.ry.cdpf.teacher.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ai.cdpf.teacher.R
import com.ai.cdpf.teacher.WebViewActivity
import com.ai.cdpf.teacher.WorkLogContentActivity
import com.brarotix.base.ui.activity.BaseActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ry.cdpf.teacher.event.UserInfo
import com.ry.cdpf.teacher.iview.WorkLogView
import com.ry.cdpf.teacher.model.WorkLog
import com.ry.cdpf.teacher.net.exceptions.ResponseError
import com.ry.cdpf.teacher.presenter.WorkLogPresenter
import com.ry.cdpf.teacher.ui.adapter.CommonRecyclerAdapter
import com.ry.cdpf.teacher.ui.adapter.WorkClassAdapter
import com.ry.cdpf.teacher.ui.adapter.WorkLogAdapter
import com.ry.cdpf.teacher.viewmodel.WorkLogViewModel

class WorkLogActivity : BaseActivity<WorkLogPresenter>(), WorkLogView {
    private lateinit var spinner: Spinner

    private lateinit var recycler: RecyclerView

    private lateinit var spinnerAdapter: WorkClassAdapter

    private lateinit var worklogAdapter: WorkLogAdapter

    private lateinit var floatingActionButton: FloatingActionButton

    private lateinit var noWorkLogTextView: TextView


    private lateinit var viewModel: WorkLogViewModel

    /**
     * Read once when the activity is built; a null operatorId becomes an empty string rather than
     * failing.
     */
    val teacherId: String = UserInfo.get().operatorId ?: ""

    override fun getContentViewId() = R.layout.app_activity_work_log

    override fun getTitleResId() = R.id.title

    override fun getTitleString() = "工作笔记"

    override fun getPresenterInstance() = WorkLogPresenter(this)

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        init()
    }

    override fun onReceiveWorkLogs(datas: List<WorkLog>?) {
        // Clearing first makes each load replace the list instead of appending to it; a null list
        // leaves it empty. Nothing is redrawn here, since notifying waits for
        // onWorkLogListComplete.
        worklogAdapter.clear()
        datas?.run {
            for (item in datas) {
                worklogAdapter.add(item)
            }
        }
    }

    override fun onWorkLogListComplete() {
        worklogAdapter.notifyDataSetChanged()

        // An empty result hides the list and shows the no-log message, and any entry reverses
        // this.
        if (worklogAdapter.mData.size == 0) {
            noWorkLogTextView.visibility = View.VISIBLE
            recycler.visibility = View.GONE
        } else {
            noWorkLogTextView.visibility = View.GONE
            recycler.visibility = View.VISIBLE
        }

    }

    override fun handleError(error: ResponseError?) {
        // A null error is ignored; otherwise the shared processError handles it with this activity
        // as context.
        error?.run {
            processError(this@WorkLogActivity, this)
        }
    }

    /*
    处理功能逻辑
     */
    fun init() {
        spinner = findViewById(R.id.spinner_choose_plan)
        recycler = findViewById(R.id.rv_work_log)
        floatingActionButton = findViewById(R.id.fab_add)
        noWorkLogTextView = findViewById(R.id.tv_no_work_log)
        spinnerAdapter = WorkClassAdapter(this, R.layout.app_item_work)
        worklogAdapter = WorkLogAdapter(this)
        viewModel = ViewModelProviders.of(this).get(WorkLogViewModel::class.java)

        spinner.adapter = spinnerAdapter

        // Only the first three entries are used, so the array must hold at least three or this
        // throws an index error.
        val labels = resources.getStringArray(R.array.worklogarray)
        spinnerAdapter.add(labels[0])
        spinnerAdapter.add(labels[1])
        spinnerAdapter.add(labels[2])
        spinnerAdapter.notifyDataSetChanged()

        recycler.layoutManager = LinearLayoutManager(this)
        recycler.itemAnimator = DefaultItemAnimator()
        recycler.adapter = worklogAdapter

        // The add page gets the teacher id as a query parameter and is started for a result so a
        // save can be detected.
        floatingActionButton.setOnClickListener {
            //need to show browser here
            val intent = Intent(this@WorkLogActivity, WebViewActivity::class.java)
            intent.putExtra("title", "工作日志")
            intent.putExtra("url", "http://www.app-backend.example/chinadeaf-api/h5/worklog/toEdit?operatorId=${teacherId}")
            // The page reports a saved log with result 1001 and "refresh" = "1" (see onActivityResult).
            startActivityForResult(intent, 1001)
        }

        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, index: Int, id: Long) {
                // Spinner positions are 0-based and types 1-based: position 0 loads type 1,
                // position 2 loads type 3. The call is skipped while presenter is null.
                presenter?.getWorkLogs(viewModel.getWorkLogs(index + 1, teacherId))
            }


        }
        spinnerAdapter.notifyDataSetChanged()

        //use MVP
        presenter?.getWorkLogs(viewModel.getWorkLogs(1, teacherId))


        // A click reads the entry at the clicked position and passes its id, title and content
        // under the keys "workLogId", "name" and "content".
        worklogAdapter.mItemClickListener = object : CommonRecyclerAdapter.ItemClickListener {
            override fun onItemClick(index: Int, v: View) {

                //show log detail
                val intent = Intent(this@WorkLogActivity, WorkLogContentActivity::class.java)

                // A null entry starts the detail screen with null extras.
                val id = worklogAdapter.getItem(index)?.id
                val name = worklogAdapter.getItem(index)?.title
                val stringContent = worklogAdapter.getItem(index)?.content

                intent.putExtra("content", stringContent)
                intent.putExtra("name", name)
                intent.putExtra("workLogId", id)

                startActivity(intent)

            }

            // Long clicks are accepted but do nothing.
            override fun onItemLongClick(index: Int, v: View) {
            }
        }

    }

    override fun onResume() {
        super.onResume()


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads the shown type after the edit page saved a log.
        if (requestCode == 1001 && "1" == data?.getStringExtra("refresh")) {
            // The current spinner position plus one gives the type now shown, matching the
            // listener's mapping. Any other request code, or a missing or different "refresh"
            // value, leaves the list as it is.
            presenter?.getWorkLogs(viewModel.getWorkLogs(spinner.selectedItemPosition + 1, teacherId))
        }
    }
}
