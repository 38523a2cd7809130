/*
 * Shows one homework's details and its list of assignment entries, downloads and opens its
 * attachment, and opens the feedback for an entry. onCreate registers the download receiver, binds
 * the views, then asks the presenter for the detail, which comes back through
 * onReceiveHomeWorkDetail. refreshHomeWork fills the views and stores the attachment URL in the
 * attachment view's tag, and a tap on that view reads the tag to queue a DownloadManager request.
 * The download-complete broadcast checks the result and hands the local file to an ACTION_VIEW
 * intent. Tapping a list row with a feedbackId asks the presenter for feedback, and
 * onQueryFeedbackSuccess opens HomeWorkFeedbackActivity with it.
 */
package com.ry.cdpf.teacher.ui.activity

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ai.cdpf.teacher.HomeWorkFeedbackActivity
import com.ai.cdpf.teacher.R
import com.ai.cdpf.teacher.utils.ObjUtils
import com.brarotix.base.ui.activity.BaseActivity
import com.ry.cdpf.teacher.iview.FeedbackView
import com.ry.cdpf.teacher.iview.HomeworkDetailView
import com.ry.cdpf.teacher.net.exceptions.ResponseError
import com.ry.cdpf.teacher.net.model.resp.data.HomeWorkDetailData
import com.ry.cdpf.teacher.net.model.resp.data.HomeWorkFeedbackData
import com.ry.cdpf.teacher.presenter.HomeworkDetailPresenter
import com.ry.cdpf.teacher.ui.adapter.CommonRecyclerAdapter
import com.ry.cdpf.teacher.ui.adapter.FeedbackAdapter
import com.ry.cdpf.teacher.ui.widget.RecycleViewDivider
import com.ry.cdpf.teacher.utils.showToast

import java.io.File

class HomeworkDetailActivity : BaseActivity<HomeworkDetailPresenter>(), HomeworkDetailView,
    FeedbackView {

    private lateinit var theme: TextView
    private lateinit var target: TextView
    private lateinit var summary: TextView
    private lateinit var students: TextView
    private lateinit var noneAtachment: TextView
    private lateinit var attachment: ImageView
    private lateinit var feedbackRecycler: RecyclerView

    private lateinit var adapter: FeedbackAdapter

    /**
     * Registered in onCreate and unregistered in onDestroy. It re-enables the attachment icon
     * before any check, so the user can tap again even after a failed download.
     */
    val downloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            attachment.isEnabled = true
            this@HomeworkDetailActivity.showToast("附件下载完成")
            // If the id extra is missing, -1 is used, the query finds no row, and the failure
            // toast is shown.
            val id = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            id?.let { downloadId -> onDownloadCompleted(downloadId) }
        }

    }

    /**
     * Looks the download up by id and goes on only if its status is successful. It then reads the
     * local URI string, and gets the MIME type so the viewer app can be chosen.
     */
    private fun onDownloadCompleted(id: Long) {

        val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        //查询下载结果
        val query = DownloadManager.Query()
        query.setFilterById(id)
        val cursor = downloadManager.query(query)
        // A cancelled download leaves no row, a failed one another status: nothing to open.
        if (!cursor.moveToFirst() || cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) != DownloadManager.STATUS_SUCCESSFUL) {
            cursor.close()
            showToast("附件下载失败")
            return
        }

        val localUriIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
        val address = cursor.getString(localUriIndex)

        val uriIndex = cursor.getColumnIndex(DownloadManager.COLUMN_URI)
        val remoteUri = cursor.getString(uriIndex)

        cursor.close()

        val mimeType = downloadManager.getMimeTypeForDownloadedFile(id)
        //查询下载是否成功
        downloadManager.openDownloadedFile(id).close()
        openAttachment(address, mimeType)
    }

    private fun openAttachment(address: String?, mimeType: String?) {
        if (address.isNullOrBlank()) {
            showToast("附件打开失败")
            return
        }
        try {

            val contentUri: Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val path = address.substring(7)
                contentUri =
                    FileProvider.getUriForFile(this, "com.ai.cdpf.teacher.fileprovider", File(path))
            } else {
                contentUri = Uri.parse(address)
            }
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.setDataAndType(contentUri, mimeType)
            // Lets the receiving app read the content URI; the assignment replaces any other
            // flags.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            startActivity(intent)
        } catch (e: Exception) {
            showToast("访问附件失败：${e.message}")
            Log.e(TAG, e.message)
        }
    }

    private fun refreshHomeWork(detail: HomeWorkDetailData) {

        theme.text = detail.homework?.homeworkTitle
        target.text = detail.homework?.homeworkAim
        summary.text =
            Html.fromHtml(detail.homework?.homeworkContent, null, null)
        // The student names are joined with the default ", " separator.
        students.text = detail.studentList?.joinToString { it.studentName }
        // Both visibilities use the same blank test, so only one of the placeholder text and the
        // attachment icon is shown.
        noneAtachment.visibility =
            if (detail.homework?.homeworkAttachment.isNullOrBlank()) View.VISIBLE else View.GONE
        attachment.visibility =
            if (detail.homework?.homeworkAttachment.isNullOrBlank()) View.GONE else View.VISIBLE
        // Clears before adding, so a repeated detail callback replaces the list instead of
        // appending to it.
        adapter.clear()
        detail.assignList?.forEach { e ->
            adapter.add(e)
        }
        adapter.notifyDataSetChanged()
        // The attachment click listener reads this tag, so the URL must be stored here for a tap
        // to download anything.
        attachment.tag = detail.homework?.homeworkAttachment
    }

    override fun onReceiveHomeWorkDetail(detail: HomeWorkDetailData?) {
        detail?.let {
            refreshHomeWork(it)
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.app_activity_homework_detail
    }

    override fun getPresenterInstance(): HomeworkDetailPresenter {
        return HomeworkDetailPresenter(this)
    }

    override fun handleError(error: ResponseError?) {
        error?.let {
            processError(this, it)
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before any download can be queued, so no completion broadcast is missed.
        registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        // Must run before getDetail, because the detail callback writes into the lateinit views
        // and would throw UninitializedPropertyAccessException if they were not yet bound.
        initView()
        val homeWorkId = intent.getStringExtra("home_work_id")
        presenter?.getDetail(homeWorkId)
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate; Android reports a leaked receiver if this is
        // skipped.
        unregisterReceiver(downloadReceiver)
    }

    private fun initView() {
        theme = findViewById(R.id.home_work_detail_theme)
        target = findViewById(R.id.home_work_detail_target)
        summary = findViewById(R.id.home_work_detail_summary)
        students = findViewById(R.id.home_work_detail_obj)
        noneAtachment = findViewById(R.id.tv_no_attachment)
        attachment = findViewById(R.id.iv_attachment)
        feedbackRecycler = findViewById(R.id.rv_feedback)
        adapter = FeedbackAdapter(this)
        feedbackRecycler.layoutManager = LinearLayoutManager(this)
        feedbackRecycler.itemAnimator = DefaultItemAnimator()
        feedbackRecycler.addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.HORIZONTAL
            )
        )
        feedbackRecycler.adapter = adapter
        adapter.mItemClickListener = object : CommonRecyclerAdapter.ItemClickListener {
            override fun onItemLongClick(position: Int, view: View) {

            }

            override fun onItemClick(position: Int, view: View) {
                val item = adapter.getItem(position)
                // Rows without a feedbackId show a toast instead of sending a query.
                if (item == null || item.feedbackId.isNullOrBlank()) {
                    this@HomeworkDetailActivity.showToast("无反馈信息")
                    return
                }

                // The activity is passed as the FeedbackView, whose onQueryFeedbackSuccess handles
                // the answer.
                presenter?.queryFeedback(item, this@HomeworkDetailActivity)
            }
        }
        attachment.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val tag = view?.tag
                // The tag is a String only after refreshHomeWork has stored a URL; until then taps
                // do nothing.
                if (tag is String) {
                    downloadAttachment(tag)
                }
            }

        })
    }

    private fun downloadAttachment(url: String) {
        try {
            val uri = Uri.parse(url)
            val filename = uri.pathSegments.last()
            val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val request = DownloadManager.Request(uri)
            //显示下载界面
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
            //设置只能wifi下载
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI)
            //开始下载
            downloadManager.enqueue(request)
            // Disabled until the completion broadcast re-enables it, so repeated taps cannot queue
            // duplicate downloads.
            attachment.isEnabled = false
            showToast("附件下载中，请稍后...")
        } catch (e: Exception) {
            attachment.isEnabled = true
            Log.e(TAG, e.message)
            showToast("下载附件失败：${e.message}")
        }
    }

    override fun getTitleResId(): Int {
        return R.id.title
    }

    override fun getTitleString(): String {
        return "作业详情"
    }

    /**
     * A null result means no feedback. Otherwise the data goes to HomeWorkFeedbackActivity as a
     * JSON string under the "feedback" extra.
     */
    override fun onQueryFeedbackSuccess(detail: HomeWorkFeedbackData?) {
        if (detail == null) {
            showToast("无反馈信息")
            return
        }
        val intent = Intent(this, HomeWorkFeedbackActivity::class.java)
        intent.putExtra("feedback", ObjUtils.toJson(detail))
        startActivity(intent)
    }
}
