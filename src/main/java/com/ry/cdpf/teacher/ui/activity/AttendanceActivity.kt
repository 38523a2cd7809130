/*
 * Shows today's attendance for each class of the signed-in teacher and lets the teacher change a
 * student's state by scanning a code or revoking a row. onCreate builds the views and then asks
 * the presenter for the class list. Results come back through the AttendanceView callbacks: each
 * onReceive callback fills an adapter, and the matching Complete callback refreshes that adapter
 * and switches between the list and the empty text. State changes go through
 * RuiyunRetrofit.changeAttendanceState, with this activity passed as the callback. currentPosition
 * is shared by the spinner, the scanner and the success handler to tell which class is current.
 */
package com.ry.cdpf.teacher.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ai.cdpf.teacher.AttendanceHistoryActivity
import com.ai.cdpf.teacher.R
import com.ai.cdpf.teacher.utils.DateUtils
import com.ai.cdpf.teacher.utils.ObjUtils
import com.brarotix.base.ui.activity.BaseActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.zxing.integration.android.IntentIntegrator
import com.ry.cdpf.teacher.event.UserInfo
import com.ry.cdpf.teacher.iview.AttendanceView
import com.ry.cdpf.teacher.model.Attendance
import com.ry.cdpf.teacher.model.ClassIdentify
import com.ry.cdpf.teacher.net.exceptions.ResponseError
import com.ry.cdpf.teacher.net.retrofit.RuiyunRetrofit
import com.ry.cdpf.teacher.presenter.AttendancePresenter
import com.ry.cdpf.teacher.ui.adapter.AttendanceAdapter
import com.ry.cdpf.teacher.ui.adapter.ClassAdapter
import com.ry.cdpf.teacher.ui.widget.RecycleViewDivider
import com.ry.cdpf.teacher.utils.showToast
import com.ry.cdpf.teacher.viewmodel.AttendanceViewModel
import com.syd.oden.circleprogressdialog.core.CircleProgressDialog

class AttendanceActivity : BaseActivity<AttendancePresenter>(), AttendanceView{

    private lateinit var classAdapter: ClassAdapter

    private lateinit var attendanceAdapter: AttendanceAdapter

    private lateinit var spinner: Spinner

    private lateinit var dateTitle: TextView

    private lateinit var recycler: RecyclerView

    private lateinit var noContent: TextView

    private lateinit var floatingActionButton: FloatingActionButton

    private lateinit var viewModel: AttendanceViewModel

    private lateinit var circleDialog: CircleProgressDialog

    /**
     * Read once when the activity is constructed. It falls back to an empty string when operatorId
     * is null.
     */
    val teacherId: String = UserInfo.get().operatorId ?:""

    /**
     * Request code that onRequestPermissionsResult matches against.
     */
    private val REQUEST_CAMERA = 0x112

    /**
     * Index of the selected class in classAdapter. It stays -1 until a non-empty class list
     * arrives.
     */
    private var currentPosition = -1

    @Deprecated("根据应用当前架构，本接口不再使用")
    override fun onError(e: Throwable?) {
        super.onError(e)
    }

    override fun processError(context: Context?, throwable: ResponseError) {
        super.processError(context, throwable)
    }

    override fun onChangeAttendanceFailed() {
        showToast("考勤状态修改失败")
    }

    /**
     * A change is applied in place only while its class is still the selected one: the first row
     * with the same student and class gets offState set to type, and the list is redrawn.
     * Otherwise the selection is reset to the first class and the whole class list is reloaded,
     * which then reloads the attendances.
     */
    override fun onChangeAttendanceSuccess(classId: String, studentId: String, date: String, type: Int) {
        if (classAdapter.getItem(currentPosition)?.id == classId){
            val attendance = attendanceAdapter.mData.firstOrNull {
                it.studentId == studentId && it.classId == classId
            }
            attendance?.offState = type
            attendanceAdapter.notifyDataSetChanged()
            showToast("考勤状态修改成功")
        }else {

            currentPosition = 0
            presenter?.getclasses(viewModel.getClasses(teacherId))
        }

    }

    /**
     * Only clears and appends rows, with no redraw, because onAttendanceListComplete does the
     * notify. A null list leaves the adapter empty.
     */
    override fun onReceiveAttendances(datas: List<Attendance>?) {

        attendanceAdapter.clear()
        datas?.forEach {
            attendanceAdapter.add(it)
        }
    }

    override fun onAttendanceListComplete() {
        attendanceAdapter.notifyDataSetChanged()
        // The scan button is hidden along with the empty list.
        if (attendanceAdapter.mData.size == 0){
            noContent.visibility = View.VISIBLE
            recycler.visibility = View.GONE
            floatingActionButton.visibility = View.GONE
        }else {
            noContent.visibility = View.GONE
            recycler.visibility = View.VISIBLE
            floatingActionButton.visibility = View.VISIBLE
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()

        // Must come after initView, because viewModel is a lateinit that initView assigns; called
        // earlier, it would throw.
        presenter?.getclasses(viewModel.getClasses(teacherId))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        if (menu != null) {
            menuInflater.inflate(R.menu.app_menu_attendance, menu)
            return true
        }
        return super.onCreateOptionsMenu(menu)
    }

    private fun initView(){

        // The history item is handled on the toolbar's own click listener, not in
        // onOptionsItemSelected.
        mToolbar!!.setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener{

            override fun onMenuItemClick(item: MenuItem?): Boolean {

                return when(item?.itemId){

                    R.id.menu_history -> {
                        history()
                        true
                    }

                    else -> false
                }
            }
        })

        circleDialog = CircleProgressDialog(this)

        spinner = findViewById(R.id.spinner_choose_class)
        dateTitle = findViewById(R.id.tv_date)
        recycler = findViewById(R.id.rv_students)
        floatingActionButton = findViewById(R.id.fab_scan)
        noContent = findViewById(R.id.tv_no_student)

        classAdapter = ClassAdapter(this, R.layout.app_item_class)
        attendanceAdapter = AttendanceAdapter(this)
        attendanceAdapter.revokeListener = object : AttendanceAdapter.OnRevokeListener{

            override fun onRevoke(data: Attendance?) {

                // A revoke sends state 1 for the row's class and student. A null classId is sent
                // as an empty string.
                if (data != null) {
                    // 撤销当前数据
                    RuiyunRetrofit.get().changeAttendanceState(data.classId?:"", data.studentId, 1, this@AttendanceActivity)
                }
            }

        }
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.itemAnimator = DefaultItemAnimator()
        recycler.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL))
        recycler.adapter = attendanceAdapter

        spinner.adapter = classAdapter
        // Stays hidden until onClassListComplete finds at least one class.
        spinner.visibility = View.GONE

        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {

           }

            // Each new selection records its index and loads that class's attendance for today's
            // date.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                currentPosition = position
                this@AttendanceActivity.presenter?.getAttendances(viewModel.getAttendanceList(classAdapter.getItem(position).id, DateUtils.getCurrentYMD()))
            }
        }

        viewModel = ViewModelProviders.of(this).get(AttendanceViewModel::class.java)

        dateTitle.text = "${DateUtils.getCurrentYMD()}考勤"

        floatingActionButton.setOnClickListener {

            requestScan()
        }

        // Permission is asked for up front so that the scan button can work later. A denial is
        // only logged.
        requestCameraPermission()

    }

    /**
     * Copies every class from the adapter into a list and passes it to the history screen as JSON
     * under the "class_info" extra.
     */
    private fun history(){

        val list = ArrayList<ClassIdentify>()

        for (p in 0 until classAdapter.getCount()) {
            list.add(classAdapter.getItem(p))
        }

        val intent = Intent(this, AttendanceHistoryActivity::class.java)
        intent.putExtra("class_info", ObjUtils.toJson(list))
        startActivity(intent)
    }

    private fun requestCameraPermission(){
        val permissions = arrayOf(android.Manifest.permission.CAMERA)
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CAMERA)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when(requestCode){
            REQUEST_CAMERA->{
                // An empty grantResults array counts as a denial.
                if (grantResults.size !=0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    Log.d(TAG, "获取拍照权限")
                }else{
                    Log.e(TAG, "获取拍照权限失败！")
                }
            }
        }
    }

    /**
     * The permission is checked again on each click, because it may have been denied or revoked
     * since the start.
     */
    private fun requestScan() {

        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
            showToast("扫描考勤失败，当前用户未开启相机权限")
        }else{
            IntentIntegrator(this).initiateScan()
        }

    }

    /**
     * parseActivityResult returns null for results that do not come from the scanner, and those go
     * to super. A null contents value means the scan was cancelled. Otherwise the scanned text is
     * sent as the student id with state 3 for the selected class, and the outcome arrives in
     * onChangeAttendanceSuccess or onChangeAttendanceFailed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)

        if (result != null){
            if (result.contents == null){
                showToast("扫描取消")
            }else{
                val classId = classAdapter.getItem(currentPosition)?.id?: ""

                RuiyunRetrofit.get().changeAttendanceState(classId, result.contents, 3, this)

            }

        }else{
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Like onReceiveAttendances, this only fills the adapter; onClassListComplete does the redraw.
     */
    override fun onReceiveClassList(datas: List<ClassIdentify>?) {
        classAdapter.clear()
        classAdapter.addAll(datas)
    }

    /**
     * With at least one class, the first class is selected and its attendance for today is
     * requested explicitly. With none, only the empty text is shown.
     */
    override fun onClassListComplete() {
        classAdapter.notifyDataSetChanged()

        if (classAdapter.getCount() > 0){
            currentPosition = 0
            floatingActionButton.visibility = View.VISIBLE
            spinner.visibility = View.VISIBLE
            recycler.visibility = View.VISIBLE
            spinner.setSelection(currentPosition)
            noContent.visibility = View.GONE
            presenter?.getAttendances(viewModel.getAttendanceList(classAdapter.getItem(currentPosition).id, DateUtils.getCurrentYMD()))

        }else{
            noContent.visibility = View.VISIBLE
            floatingActionButton.visibility = View.GONE
            recycler.visibility = View.GONE
            spinner.visibility = View.GONE
        }
    }

    /**
     * The dialog text is shown in white.
     */
    override fun onLoading(msg: String) {

        circleDialog.setText(msg)
        circleDialog.setTextColor(ContextCompat.getColor(this, R.color.white))
        circleDialog.showDialog()
    }

    /**
     * The dismiss is posted to the main looper so that this can be called from any thread. The
     * isShowing check makes repeated calls harmless.
     */
    override fun dismissLoad() {

        Handler(mainLooper).post(object : Runnable{
            override fun run() {
                if (circleDialog.isShowing){
                    circleDialog.dismiss()
                }
            }

        })

    }

    /**
     * Called by BaseActivity to create the presenter, which receives this activity as its view.
     */
    override fun getPresenterInstance(): AttendancePresenter {

        return AttendancePresenter(this)
    }

    /**
     * Null errors are ignored. Others go to processError, which defers to the base class.
     */
    override fun handleError(error: ResponseError?) {

        if (error != null){
            processError(this, error)
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.app_activity_attendance
    }

    override fun getTitleResId(): Int {
        return R.id.title
    }

    override fun getTitleString(): String {
        return "考勤管理"
    }

}
