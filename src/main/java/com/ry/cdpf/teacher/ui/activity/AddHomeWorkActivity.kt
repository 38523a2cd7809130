/*
 * Screen for assigning homework: it loads the teacher's classes, then the students of the class
 * chosen in the spinner, takes the title, aim, content and deadline, copies a picked file to the
 * cache for upload, and validates and sends a SaveHomeworkModel. Requests go to the presenter,
 * passing what the view model returns for the teacher id, and results come back through the
 * AddHomeWorkView callbacks. Each list arrives as a pair of calls: the receive call fills the
 * adapter without notifying, and the complete call notifies and switches views. currentPosition,
 * fileName and attachUrl are the state shared between those callbacks and save.
 */
package com.ry.cdpf.teacher.ui.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.OpenableColumns
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ai.cdpf.teacher.R
import com.ai.cdpf.teacher.utils.DateUtils
import com.ai.cdpf.teacher.utils.ObjUtils
import com.brarotix.base.ui.activity.BaseActivity
import com.ry.cdpf.teacher.event.UserInfo
import com.ry.cdpf.teacher.iview.AddHomeWorkView
import com.ry.cdpf.teacher.model.ClassIdentify
import com.ry.cdpf.teacher.model.Student
import com.ry.cdpf.teacher.net.exceptions.ResponseError
import com.ry.cdpf.teacher.net.model.req.SaveHomeworkModel
import com.ry.cdpf.teacher.presenter.AddHomeWorkPresenter
import com.ry.cdpf.teacher.ui.adapter.ClassAdapter
import com.ry.cdpf.teacher.ui.adapter.SelectStudentAdapter
import com.ry.cdpf.teacher.ui.widget.RecycleViewDivider
import com.ry.cdpf.teacher.utils.showToast
import com.ry.cdpf.teacher.viewmodel.AddHomeworkViewModel
import com.syd.oden.circleprogressdialog.core.CircleProgressDialog

import java.io.File
import java.util.Calendar

/**
 * 布置作业: the teacher picks a class and its students, writes title, aim and content, sets the
 * deadline and may upload one attachment; saving sends everything and closes the screen.
 */
class AddHomeWorkActivity : BaseActivity<AddHomeWorkPresenter>(), AddHomeWorkView {

    /**
     * Every lateinit view and helper is assigned in initView, which onCreate calls before the
     * first request; reading one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var spinner: Spinner
    private lateinit var classAdapter: ClassAdapter
    private lateinit var studentAdapter: SelectStudentAdapter
    private lateinit var recycler: RecyclerView
    private lateinit var noStudent: TextView
    private lateinit var titleEdit: EditText
    private lateinit var aimEdit: EditText
    private lateinit var contentEdit: EditText
    private lateinit var timeLimitText: TextView
    private lateinit var attachmentText: TextView
    private lateinit var viewModel: AddHomeworkViewModel
    private lateinit var circleDialog: CircleProgressDialog

    /**
     * Read once when the activity is created; an unknown operator becomes an empty id.
     */
    val teacherId: String = UserInfo.get().operatorId ?: ""

    /**
     * Request code that onActivityResult matches; results carrying any other code go to the
     * superclass.
     */
    private val REQUEST_ATTACHMENT = 0x113

    /**
     * The class whose students are shown; -1 until the class list arrives.
     */
    private var currentPosition = -1

    /**
     * Deadline: the end of the chosen day, seven days from today unless the teacher picks another.
     */
    private val timeLimit: Calendar = Calendar.getInstance().apply {
        // The deadline starts at day D+7 at 23:59:59.000 local time, and add rolls over month
        // ends: from the 28th of a 30-day month it lands on the 5th of the next month.
        add(Calendar.DAY_OF_MONTH, 7)
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 0)
    }

    /**
     * Name of the last file copied by copyToCache; it is set even when the upload later fails, so
     * save sends it only together with an attachUrl.
     */
    private var fileName: String? = null
    /**
     * Null until an upload succeeds, and reset to null when one fails.
     */
    private var attachUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the request below, because that request uses viewModel, which initView
        // creates, and its callbacks use the adapters.
        initView()
        presenter?.getclasses(viewModel.getClasses(teacherId))
    }

    private fun initView() {
        circleDialog = CircleProgressDialog(this)
        spinner = findViewById(R.id.spinner_choose_class)
        recycler = findViewById(R.id.rv_students)
        noStudent = findViewById(R.id.tv_no_student)
        titleEdit = findViewById(R.id.et_title)
        aimEdit = findViewById(R.id.et_aim)
        contentEdit = findViewById(R.id.et_content)
        timeLimitText = findViewById(R.id.tv_time_limit)
        attachmentText = findViewById(R.id.tv_attachment)

        viewModel = ViewModelProviders.of(this).get(AddHomeworkViewModel::class.java)

        classAdapter = ClassAdapter(this, R.layout.app_item_class)
        spinner.adapter = classAdapter
        // Stays hidden until onClassListComplete finds at least one class.
        spinner.visibility = View.GONE
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The first class is loaded in onClassListComplete; only a change loads again.
                if (position != currentPosition) {
                    loadStudents(position)
                }
            }
        }

        studentAdapter = SelectStudentAdapter(this)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.itemAnimator = DefaultItemAnimator()
        // HORIZONTAL makes RecycleViewDivider draw a line under each row of this vertical list.
        recycler.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL))
        recycler.adapter = studentAdapter

        // Only the date part is shown; the time of day stays at 23:59:59.
        timeLimitText.text = DateUtils.getYMD(timeLimit.time)
        timeLimitText.setOnClickListener { pickTimeLimit() }
        findViewById<Button>(R.id.btn_attachment).setOnClickListener { chooseAttachment() }
        findViewById<Button>(R.id.btn_save).setOnClickListener { save() }
    }

    private fun loadStudents(position: Int) {
        // Set before the request, so a spinner callback for the same position does not load again,
        // and so save picks the class whose students are on screen.
        currentPosition = position
        // position must lie within the class adapter; it comes from the spinner or is 0 after a
        // non-empty class list.
        presenter?.getStudents(viewModel.getStudents(classAdapter.getItem(position).id, teacherId))
    }

    private fun pickTimeLimit() {
        DatePickerDialog(this, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            val date = DateUtils.getYMD(Calendar.getInstance().apply { set(year, month, dayOfMonth) }.time)
            if (DateUtils.isAfter(date, DateUtils.getCurrentYMD())) {
                showToast("提交期限不能早于今天")
            } else {
                // set(year, month, day) changes only the date fields, so the 23:59:59 time set at
                // creation is kept.
                timeLimit.set(year, month, dayOfMonth)
                timeLimitText.text = date
            }
        }, timeLimit.get(Calendar.YEAR), timeLimit.get(Calendar.MONTH), timeLimit.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun chooseAttachment() {
        // ACTION_GET_CONTENT with any MIME type and CATEGORY_OPENABLE offers only content that
        // openInputStream can read.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(intent, REQUEST_ATTACHMENT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val uri = data?.data
        // A cancelled pick or a result without a URI falls through to the superclass.
        if (requestCode == REQUEST_ATTACHMENT && resultCode == Activity.RESULT_OK && uri != null) {
            // copyToCache returns null when the copy fails, and that null is passed to the
            // presenter.
            presenter?.uploadAttachment(copyToCache(uri))
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The uploader needs a file, so the chosen content is copied into the cache directory under
     * its display name. Returns null when the content cannot be read.
     */
    private fun copyToCache(uri: Uri): File? {
        return try {
            var name: String? = null
            // The query may return null or an empty cursor; in both cases name stays null.
            contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) {
                    name = it.getString(0)
                }
            }
            // The name is chosen in order: display name, then last path segment, then
            // "attachment". Picking a second file with the same name overwrites the earlier copy.
            val file = File(cacheDir, name ?: uri.lastPathSegment ?: "attachment")
            // A null stream fails the !! with NullPointerException, which the catch below turns
            // into null.
            contentResolver.openInputStream(uri)!!.use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
            // Recorded only after the copy has finished, so a failed copy keeps the previous
            // fileName.
            fileName = file.name
            file
        } catch (e: Exception) {
            null
        }
    }

    private fun save() {
        // takeIf yields null while currentPosition is -1, so no class item is read before the
        // class list arrives.
        val classItem = classAdapter.takeIf { currentPosition >= 0 }?.getItem(currentPosition)
        // The chosen students are those whose isSelected flag the adapter holds as true.
        val students = studentAdapter.mData.filter { it.isSelected }
        when {
            classItem == null -> showToast("请选择班级")
            titleEdit.text.isBlank() -> showToast("请输入作业标题")
            contentEdit.text.isBlank() -> showToast("请输入作业内容")
            students.isEmpty() -> showToast("请选择布置对象")
            else -> {
                val req = SaveHomeworkModel()
                req.classId = classItem.id
                req.homeworkTitle = titleEdit.text.toString()
                req.homeworkAim = aimEdit.text.toString()
                req.homeworkContent = contentEdit.text.toString()
                req.homeworkAttachment = attachUrl
                // Without an uploaded URL, fileName could name a copy that was never uploaded, so
                // it is sent as null.
                req.fileName = if (attachUrl == null) null else fileName
                // Milliseconds since the epoch of the chosen day's end in the device time zone.
                req.timeLimit = timeLimit.timeInMillis
                // JSON array of {"studentId": ...}, one per chosen student.
                req.assignListJson = ObjUtils.toJson(students.map { mapOf("studentId" to it.id) })
                presenter?.saveHomeWork(req, teacherId)
            }
        }
    }

    override fun onReceiveClassList(datas: List<ClassIdentify>?) {
        classAdapter.clear()
        // A null list clears the spinner; notification waits for onClassListComplete.
        classAdapter.addAll(datas ?: emptyList())
    }

    override fun onClassListComplete() {
        classAdapter.notifyDataSetChanged()
        if (classAdapter.count > 0) {
            spinner.visibility = View.VISIBLE
            spinner.setSelection(0)
            // Loads the first class directly, and currentPosition becomes 0 before the spinner
            // reports the selection.
            loadStudents(0)
        } else {
            // With no class there are no students either, so the empty-student message replaces
            // the list.
            spinner.visibility = View.GONE
            noStudent.visibility = View.VISIBLE
            recycler.visibility = View.GONE
        }
    }

    override fun onreceiveStudentList(students: List<Student>?) {
        // Cleared first so that switching class does not mix two classes' students.
        studentAdapter.clear()
        students?.forEach {
            studentAdapter.add(it)
        }
    }

    override fun onStudentListComplete() {
        studentAdapter.notifyDataSetChanged()
        // An empty class shows the message in place of the list.
        if (studentAdapter.mData.size == 0) {
            noStudent.visibility = View.VISIBLE
            recycler.visibility = View.GONE
        } else {
            noStudent.visibility = View.GONE
            recycler.visibility = View.VISIBLE
        }
    }

    override fun onUploadSuccess(attachUrl: String) {
        // Posted to the UI thread because it touches views and the state that save reads.
        runOnUiThread {
            this.attachUrl = attachUrl
            // The name recorded by the most recent copyToCache.
            attachmentText.text = fileName
        }
    }

    override fun onUploadFailed() {
        runOnUiThread {
            attachUrl = null
            attachmentText.text = "无附件"
        }
    }

    override fun onSaveHomeWorkSuccess() {
        showToast("作业布置成功")
        // The screen closes only on success; errors go through handleError and leave the form
        // filled in.
        finish()
    }

    override fun toast(msg: String) {
        runOnUiThread { showToast(msg) }
    }

    override fun onLoading(msg: String) {
        circleDialog.setText(msg)
        // Text and color are set on each call because the one dialog is reused for every load.
        circleDialog.setTextColor(ContextCompat.getColor(this, R.color.white))
        circleDialog.showDialog()
    }

    override fun dismissLoad() {
        // The upload reports from the uploader's thread, so dismissal is posted to the main looper.
        Handler(mainLooper).post {
            // The isShowing check turns a dismiss with nothing shown into a no-op.
            if (circleDialog.isShowing) {
                circleDialog.dismiss()
            }
        }
    }

    override fun getPresenterInstance(): AddHomeWorkPresenter {
        return AddHomeWorkPresenter(this)
    }

    override fun handleError(error: ResponseError?) {
        error?.let {
            // A null error is dropped without any message.
            processError(this, it)
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.app_activity_add_home_work
    }

    override fun getTitleResId(): Int {
        // Returns a view id from the layout, not a string resource.
        return R.id.title
    }

    override fun getTitleString(): String {
        return "布置作业"
    }
}
