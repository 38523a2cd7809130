/*
 * Lists a teacher's students in a spinner and shows the plans of the chosen student in a
 * RecyclerView; tapping a plan opens WebViewActivity with a print URL for that plan. Each resume
 * asks the presenter for the student list. The student callbacks fill the spinner, select the
 * first student and request that student's plans. The plan callbacks then fill the list and switch
 * between the list and the empty-state text. selectedStudentId is shared between spinner selection
 * and the click handler that builds the URL.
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
import com.brarotix.base.ui.activity.BaseActivity
import com.ry.cdpf.teacher.event.UserInfo
import com.ry.cdpf.teacher.iview.PrivatePlanView
import com.ry.cdpf.teacher.model.Plan
import com.ry.cdpf.teacher.model.Student
import com.ry.cdpf.teacher.net.exceptions.ResponseError
import com.ry.cdpf.teacher.presenter.PrivatePlanPresenter
import com.ry.cdpf.teacher.ui.adapter.CommonRecyclerAdapter
import com.ry.cdpf.teacher.ui.adapter.PlanClassAdapter
import com.ry.cdpf.teacher.ui.adapter.PrivatePlanAdapter
import com.ry.cdpf.teacher.ui.widget.RecycleViewDivider
import com.ry.cdpf.teacher.viewmodel.PrivatePlanViewModel

/**
 * 个别化教学计划
 *
 */
class PrivatePlanActivity : BaseActivity<PrivatePlanPresenter>(), PrivatePlanView {

    private lateinit var viewModel: PrivatePlanViewModel
    private lateinit var privatePlanAdapter: PrivatePlanAdapter
    private lateinit var planClassAdapter: PlanClassAdapter
    /**
     * Read once when the activity is built; a null operatorId becomes an empty string, which is
     * then passed to both the student and plan requests.
     */
    val teacherId = UserInfo.get().operatorId ?: ""
    /**
     * Stays empty until a student list with at least one entry arrives; the click handler reads it
     * to build the print URL.
     */
    var selectedStudentId: String = ""

    private lateinit var spinner: Spinner
    private lateinit var recycler: RecyclerView
    private lateinit var noPlanTextView: TextView


    override fun getPresenterInstance(): PrivatePlanPresenter {
        return PrivatePlanPresenter(this)
    }


    /**
     * Replaces the list contents without notifying the adapter, so onReceivePlanComplete must
     * follow to redraw; a null list just leaves it empty.
     */
    override fun onReceivePlanList(datas: List<Plan>?) {
        privatePlanAdapter.clear()
        datas?.forEach {
            privatePlanAdapter.add(it)
        }
    }

    /**
     * An empty result hides the RecyclerView and shows the no-plan text; any plans reverse that.
     */
    override fun onReceivePlanComplete() {
        privatePlanAdapter.notifyDataSetChanged()
        if (privatePlanAdapter.mData.size == 0) {
            noPlanTextView.visibility = View.VISIBLE
            recycler.visibility = View.GONE
        } else {
            noPlanTextView.visibility = View.GONE
            recycler.visibility = View.VISIBLE
        }
    }

    /**
     * Like the plan list, the spinner is only redrawn in the matching complete callback.
     */
    override fun onReceivePlanStudentList(data: List<Student>?) {
        planClassAdapter.clear()
        planClassAdapter.addAll(data)
    }

    /**
     * With students [A, B], selectedStudentId becomes A's id and A's plans are requested, even if
     * B was shown before this reload.
     */
    override fun onReceivePlanStudentComplete() {
        if (planClassAdapter.count > 0) {
            selectedStudentId = planClassAdapter.getItem(0).id
        }
        planClassAdapter.notifyDataSetChanged()
        if (planClassAdapter.count > 0) {
            spinner.setSelection(0)
            presenter?.getPlans(viewModel.getPlan(planClassAdapter.getItem(0).id, teacherId))
        }

    }

    /**
     * A null error is ignored.
     */
    override fun handleError(error: ResponseError?) {
        if (error != null) {
            processError(this, error)
        }
    }


    override fun getContentViewId(): Int {
        return R.layout.app_activity_private_plan
    }

    override fun getTitleResId(): Int {
        return R.id.title
    }

    override fun getTitleString(): String {
        return "个别化教学计划"
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Assigns every lateinit field, so it must run in onCreate before any presenter callback
     * touches the adapters or views.
     */
    private fun init() {
        spinner = findViewById(R.id.spinner_choose_plan)
        recycler = findViewById(R.id.rv_private_plan)
        noPlanTextView = findViewById(R.id.tv_no_private_plan)

        planClassAdapter = PlanClassAdapter(this, R.layout.app_item_class)
        spinner.setAdapter(planClassAdapter)
        //获取ViewModel
        viewModel = ViewModelProviders.of(this).get(PrivatePlanViewModel::class.java)


        privatePlanAdapter = PrivatePlanAdapter(this)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.itemAnimator = DefaultItemAnimator()
        recycler.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL))
        recycler.adapter = privatePlanAdapter
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            // Keeps selectedStudentId in step with the spinner and loads the plans of the student
            // at pos.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                selectedStudentId = planClassAdapter.getItem(pos).id
                presenter?.getPlans(viewModel.getPlan(planClassAdapter.getItem(pos).id, teacherId))
            }

        }
        privatePlanAdapter.mItemClickListener = object : CommonRecyclerAdapter.ItemClickListener {
            override fun onItemLongClick(position: Int, v: View) {

            }

            // The URL pairs the selected student's id with the clicked plan's id, so both must
            // refer to the same spinner selection.
            override fun onItemClick(position: Int, v: View) {

                val esTeachRecordId = privatePlanAdapter.getItem(position)?.id
                val url =
                    "https://www.teachplan.example/organization/customTeacher/teachPlan/print?studentId=" + selectedStudentId + "&esTeachRecordId=" + esTeachRecordId

                startActivity(Intent(this@PrivatePlanActivity, WebViewActivity::class.java)
                    .apply {
                        putExtra("url", url)
                        putExtra("isZoom", true)
                    })
            }

        }


    }

    /**
     * Runs on every resume, including the return from WebViewActivity, so the student list is
     * refetched and the selection goes back to the first student.
     */
    override fun onResume() {
        super.onResume()
        presenter?.getPlanStudents(viewModel.getPlanStudent(teacherId))
    }
}
