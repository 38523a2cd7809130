/*
 * Lets a teacher choose one of their classes in a spinner and shows that class's plans in a list,
 * opening a web page for a tapped plan. Each time the screen resumes, the presenter is asked for
 * the class list. The class callbacks fill the spinner, select the first class and request its
 * plans. The plan callbacks then fill the list and switch between the list and an empty-state
 * text. Every view and adapter is bound in init from onCreate, so these callbacks depend on
 * onCreate having run first.
 */
package com.ry.cdpf.teacher.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.Spinner
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ai.cdpf.teacher.R
import com.brarotix.base.ui.activity.BaseActivity
import com.ry.android.base.utils.makeUrl
import com.ry.cdpf.teacher.event.UserInfo
import com.ry.cdpf.teacher.iview.ClassPlanView
import com.ry.cdpf.teacher.model.ClassIdentify
import com.ry.cdpf.teacher.net.exceptions.ResponseError
import com.ry.cdpf.teacher.net.model.resp.data.ClassPlanData
import com.ry.cdpf.teacher.presenter.ClassPlanPresenter
import com.ry.cdpf.teacher.ui.adapter.ClassAdapter
import com.ry.cdpf.teacher.ui.adapter.ClassPlanAdapter
import com.ry.cdpf.teacher.ui.adapter.CommonRecyclerAdapter
import com.ry.cdpf.teacher.utils.startVue
import com.ry.cdpf.teacher.viewmodel.ClassPlanViewModel

class PlanActivity :
    BaseActivity<ClassPlanPresenter>(),
    ClassPlanView {

    /**
     * Read once when the activity is built and sent with every class and plan request; it becomes
     * an empty string when operatorId is null.
     */
    val teacherId = UserInfo.get().operatorId ?: ""

    private lateinit var spinner: Spinner

    private lateinit var recycler: RecyclerView

    private lateinit var classAdapter: ClassAdapter

    private lateinit var classPlanAdapter: ClassPlanAdapter

    private lateinit var viewModel: ClassPlanViewModel

    private lateinit var noClassPlanTextView: TextView

    override fun handleError(error: ResponseError?) {
        error?.let { processError(this, it) }
    }

    override fun onReceiveClassList(datas: List<ClassIdentify>?) {
        // Clearing first replaces the spinner's entries instead of appending to the previous load.
        classAdapter.clear()
        classAdapter.addAll(datas)
    }

    override fun onClassListComplete() {
        classAdapter.notifyDataSetChanged()
        // The count check keeps getItem(0) from running on an empty class list; in that case no
        // plan request is made.
        if (classAdapter.count > 0) {
            spinner.setSelection(0)
            presenter?.getPlans(viewModel.getPlan(classAdapter.getItem(0).id, teacherId))
        }
    }

    override fun onReceivePlanList(datas: List<ClassPlanData>?) {
        // When datas is null the adapter stays empty, so onPlanListComplete shows the no-plan
        // text.
        classPlanAdapter.clear()
        datas?.let {
            for (d in datas) {
                classPlanAdapter.add(d)
            }
        }
    }

    override fun onPlanListComplete() {
        classPlanAdapter.notifyDataSetChanged()
        if (classPlanAdapter.mData.size == 0) {
            noClassPlanTextView.visibility = View.VISIBLE
            recycler.visibility = View.GONE
        } else {
            noClassPlanTextView.visibility = View.GONE
            recycler.visibility = View.VISIBLE
        }
    }

    /**
     * Each call builds a new ClassPlanPresenter.
     */
    override fun getPresenterInstance(): ClassPlanPresenter
        = ClassPlanPresenter(this)

    override fun getContentViewId(): Int {
        return R.layout.app_activity_class_plan
    }

    /**
     * init must run here, before onResume, because the lateinit fields it sets are used by the
     * callbacks.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }
    private fun init() {
        spinner = findViewById<View>(R.id.spinner_choose_class_plan) as Spinner
        recycler = findViewById<View>(R.id.rv_class_plan) as RecyclerView
        noClassPlanTextView = findViewById<TextView>(R.id.tv_no_class_plan)
        classAdapter = ClassAdapter(this, R.layout.app_item_class)
        spinner.adapter = classAdapter
        viewModel = ViewModelProviders.of(this).get(ClassPlanViewModel::class.java)
        classPlanAdapter = ClassPlanAdapter(this)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.itemAnimator = DefaultItemAnimator()
        recycler.adapter = classPlanAdapter
        spinner.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Every new spinner selection asks for the plans of the class at that position.
                presenter?.getPlans(viewModel.getPlan(classAdapter.getItem(position).id, teacherId))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        classPlanAdapter.mItemClickListener =
            object : CommonRecyclerAdapter.ItemClickListener {
                override fun onItemClick(position: Int, view: View) {
                    val planId = classPlanAdapter.getItem(position)?.monthPlanId
                    val classId =  classPlanAdapter.getItem(position)?.classId
                    val planDate = classPlanAdapter.getItem(position)?.planDate
                    // year and month are taken from fixed positions at the start of planDate
                    val year = planDate?.substring(0, 4)
                    // A planDate shorter than seven characters makes substring throw; any
                    // separator between year and month is skipped by starting at index 5.
                    val month = planDate?.substring(5, 7)
                    // Any null value is written into the query as the text "null" by the string
                    // template; teacherId is read again from UserInfo here rather than from the
                    // field.
                    startVue(
                        makeUrl("group-plan-info?planId=$planId&classId=$classId&teacherId=${UserInfo.get().operatorId ?: ""}&month=$month&year=$year"),
                        this@PlanActivity
                    )
                }

                override fun onItemLongClick(position: Int, view: View) {}
            }
    }

    override fun getTitleString(): String
        = "教学计划"
    override fun getTitleResId(): Int
        = R.id.title


    override fun onResume() {
        super.onResume()
        // Reloading classes on every resume starts the whole chain again, which resets the spinner
        // to the first class.
        presenter?.getClasses(viewModel.getPlanClass(teacherId))
    }
}
