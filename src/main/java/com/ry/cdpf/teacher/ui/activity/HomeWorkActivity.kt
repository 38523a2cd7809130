/*
 * Shows a teacher's homework list, filtered by a class picked in a spinner. Each resume asks the
 * presenter for the teacher's classes. The class callbacks fill the spinner and then request
 * homework for the first class, or for an empty class id when there is none. Homework arrives in
 * two steps: onReceiveHomeWorks replaces the adapter data, and onHomeWorkListComplete redraws it
 * and toggles an empty-state message. Selecting a class reloads the list, while tapping an item or
 * the add button opens another activity.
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
import com.brarotix.base.ui.activity.BaseActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ry.cdpf.teacher.event.UserInfo
import com.ry.cdpf.teacher.iview.HomeWorkView
import com.ry.cdpf.teacher.model.ClassIdentify
import com.ry.cdpf.teacher.model.HomeWork
import com.ry.cdpf.teacher.net.exceptions.ResponseError
import com.ry.cdpf.teacher.presenter.HomeWorkPresenter
import com.ry.cdpf.teacher.ui.adapter.ClassAdapter
import com.ry.cdpf.teacher.ui.adapter.CommonRecyclerAdapter
import com.ry.cdpf.teacher.ui.adapter.HomeWorkAdapter
import com.ry.cdpf.teacher.viewmodel.HomeWorkViewModel

class HomeWorkActivity : BaseActivity<HomeWorkPresenter>(), HomeWorkView {
    private lateinit var spinner: Spinner
    private lateinit var recycler: RecyclerView
    private lateinit var homeworkAdapter: HomeWorkAdapter
    private lateinit var classAdapter: ClassAdapter
    /**
     * Read once when the activity is constructed; a null operator id becomes an empty string,
     * which is then sent as the teacher id.
     */
    val teacherId:String = UserInfo.get().operatorId?:""
    private lateinit var floatingActionButton: FloatingActionButton
    private lateinit var viewModel: HomeWorkViewModel
    private lateinit var noHomeWorkTextView: TextView
    /**
     * Only swaps the adapter contents without notifying it, so the screen changes once
     * onHomeWorkListComplete runs; a null list leaves the adapter empty.
     */
    override fun onReceiveHomeWorks(datas: List<HomeWork>?) {
        homeworkAdapter.clear()
        datas?.forEach {
            homeworkAdapter.add(it)
        }
    }

    override fun onHomeWorkListComplete() {
        homeworkAdapter.notifyDataSetChanged()
        // With zero items the list is hidden and the no-homework message is shown, and the reverse
        // otherwise.
        if (homeworkAdapter.mData.size == 0){
            noHomeWorkTextView.visibility= View.VISIBLE
            recycler.visibility= View.GONE
        }else{
            noHomeWorkTextView.visibility=View.GONE
            recycler.visibility= View.VISIBLE
        }
    }

    override fun onReceiveClassList(datas: List<ClassIdentify>?) {
        classAdapter.clear()
        classAdapter.addAll(datas)

    }

    override fun onClassListComplete() {
        classAdapter.notifyDataSetChanged()
        // The first class is selected and its homework loaded by default; with no classes the
        // spinner stays hidden and homework is requested with an empty class id.
        if (classAdapter.count>0){
            spinner.visibility = View.VISIBLE
            spinner.setSelection(0)
            presenter?.getHomeWorks(viewModel.getHomeWorks(classAdapter.getItem(0).id))
        }else{
            spinner.visibility= View.GONE
            presenter?.getHomeWorks(viewModel.getHomeWorks(""))
        }
    }

    override fun handleError(error: ResponseError?) {
        // A null error is ignored.
        error?.let {
            processError(this@HomeWorkActivity,it)
        }

    }

    override fun getContentViewId(): Int {
        return R.layout.app_activity_home_work
    }

    override fun getPresenterInstance(): HomeWorkPresenter {
        return HomeWorkPresenter(this)
    }

    override fun getTitleResId(): Int {
        // Returns a view id, not a string resource, naming the title view.
        return R.id.title
    }

    override fun getTitleString(): String {
        return "家庭作业"
    }
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
         // Must follow super.onCreate, because init looks up views with findViewById.
         init()

    }

    private fun init() {
        spinner = findViewById(R.id.spinner_choose_class);
        recycler = findViewById(R.id.rv_home_works)
        floatingActionButton = findViewById(R.id.fab_add)
        noHomeWorkTextView = findViewById(R.id.tv_no_home_work)
        classAdapter = ClassAdapter(this, R.layout.app_item_class)
        spinner.adapter=classAdapter
        // Stays hidden until onClassListComplete finds at least one class.
        spinner.visibility = View.GONE
        viewModel = ViewModelProviders.of(this).get(HomeWorkViewModel::class.java)
        spinner.onItemSelectedListener=object : AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            // Each selection reloads homework for the class at that position.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                presenter?.getHomeWorks(
                    viewModel.getHomeWorks(
                        (classAdapter.getItem(
                            position
                        )).id
                    )
                )
            }

        }
        homeworkAdapter = HomeWorkAdapter(this)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.itemAnimator = DefaultItemAnimator()
        recycler.adapter = homeworkAdapter
        floatingActionButton.setOnClickListener {
            val i = Intent(this,AddHomeWorkActivity::class.java)
            startActivity(i)
        }
        homeworkAdapter.mItemClickListener = object : CommonRecyclerAdapter.ItemClickListener{
            override fun onItemClick(position: Int, view: View) {
                // The id may be null if the adapter returns no item; it is passed under
                // "home_work_id" either way.
                val homeWorkId = homeworkAdapter.getItem(position)?.id
                val i = Intent(this@HomeWorkActivity,HomeworkDetailActivity::class.java)
                i.putExtra("home_work_id",homeWorkId)
                startActivity(i)
            }

            override fun onItemLongClick(position: Int, view: View) {
            }

        }

    }

    /**
     * Loading classes here rather than in onCreate refreshes the list each time the screen returns
     * to the front, for example after AddHomeWorkActivity closes.
     */
    override fun onResume() {
        super.onResume()
        presenter?.getclasses(viewModel.getClasses(teacherId))
    }
}
