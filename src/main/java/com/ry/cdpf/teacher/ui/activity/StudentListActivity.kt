/*
 * Shows the current operator's students in a list and returns the chosen one to the caller.
 * Students come from StudentViewModel as observed data keyed by the operator id, and each emission
 * rebuilds the adapter. The button requires a selected row, then passes that row's id and the
 * needFirst flag from the launching intent to the presenter. The outcome arrives through
 * chooseStudentSuccessFul or chooseStudentFailed. On success the id is returned as the RESULT_OK
 * extra "student_id" and the activity finishes.
 */
package com.ry.cdpf.teacher.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ai.cdpf.teacher.R
import com.brarotix.base.ui.activity.BaseActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ry.cdpf.teacher.event.UserInfo
import com.ry.cdpf.teacher.iview.StudentListView
import com.ry.cdpf.teacher.net.exceptions.ResponseError
import com.ry.cdpf.teacher.presenter.StudentListPresenter
import com.ry.cdpf.teacher.ui.adapter.StudentListAdapter
import com.ry.cdpf.teacher.utils.showToast
import com.ry.cdpf.teacher.viewmodel.StudentViewModel

/**
 * 功能描述： 学生选择界面
 */
class StudentListActivity:BaseActivity<StudentListPresenter>(),StudentListView{

    private lateinit var viewModel:StudentViewModel
    private lateinit var adapter:StudentListAdapter
    private lateinit var recycler:RecyclerView
    private lateinit var chooseFab:FloatingActionButton
    /**
     * Read once from EXTRA_NEED_FIRST in initDatas and passed unchanged to submitStudent.
     */
    private var needFirst=false

    companion object {
        const val EXTRA_NEED_FIRST="need_first"
        /**
         * Request code for callers that start this screen for a result; nothing in this class
         * reads it.
         */
        const val REQUEST_CHOOSE_STUDENT=2456
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
    }
    override fun processError(context: Context?, throwable: ResponseError) {
        super.processError(context, throwable)
    }

    override fun chooseStudentSuccessFul(studentId: String) {
        try{
            // The id is looked up again in the current list. If no row matches, first throws, and
            // the failure toast shows the exception message.
            val student=adapter.mData.first {
                it.id==studentId
            }
            val intent=Intent()
            intent.putExtra("student_id",student.id)
            setResult(Activity.RESULT_OK,intent)
            finish()
        }catch(e:Exception){
            Log.e(TAG,"选择学生失败："+e.message)
            chooseStudentFailed("选择学生失败："+e.message)
        }
    }

    override fun chooseStudentFailed(errMsg: String) {
        showToast(errMsg)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDatas()
        initViews()
    }

    private fun initDatas(){
        needFirst=intent.getBooleanExtra(EXTRA_NEED_FIRST,false)
    }

    private fun initViews(){
        chooseFab=findViewById(R.id.fab_choose)
        chooseFab.setOnClickListener{
            toSubmit()
        }
        recycler=findViewById(R.id.recycler)
        adapter= StudentListAdapter(this)
        recycler.layoutManager=LinearLayoutManager(this)
        recycler.adapter=adapter
        // ViewModelProviders scopes the view model to this activity, so it survives configuration
        // changes.
        viewModel=ViewModelProviders.of(this).get(StudentViewModel::class.java)
        val operator=UserInfo.get().operatorId
        // A missing operator id becomes an empty string. Each emission clears and refills the
        // adapter, and a null list leaves it empty.
        viewModel.queryAllStudents(operator?:"").observe(this, Observer{
            adapter.clear()
            it?.let {
                for(student in it){
                    adapter.add(student)
                }
            }
            adapter.notifyDataSetChanged()
        })
    }

    private fun toSubmit(){
        if(!checkSubmit()){
            showToast("请选择一位学生")
            return
        }
        presenter?.apply {
            // If several rows are selected, first takes the earliest one. checkSubmit has already
            // made sure at least one exists.
            val student=adapter.mData.first { it.isSelected }
            submitStudent(student.id,needFirst)
        }
    }

    override fun getContentViewId()= R.layout.app_activity_student_list

    override fun getPresenterInstance()= StudentListPresenter(this)

    override fun handleError(error: ResponseError?) {
        if (error != null) {
            processError(this, error)
        }
    }

    override fun getTitleString(): String {
        return "选择学生"
    }

    override fun getTitleResId(): Int {
        return R.id.title
    }

    /**
     * When no row is selected, first throws NoSuchElementException, which is caught and turned
     * into false. A row that is found always has isSelected true, so the result means "some row is
     * selected".
     */
    private fun checkSubmit():Boolean{
        try{
            val student=adapter.mData.first { it.isSelected }
            return student.isSelected
        }catch (e:Exception){
            Log.e(TAG,e.message)
            return false
        }
    }
}
