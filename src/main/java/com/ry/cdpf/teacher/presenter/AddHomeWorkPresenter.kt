/*
 * Uploads a homework attachment to Qiniu storage, saves homework records, and passes class and
 * student lists to an AddHomeWorkView. An upload shows a loading indicator, fetches an upload
 * token through RuiyunRetrofit, then hands the file to a Qiniu UploadManager. Every upload outcome
 * ends in onUploadFailed or onUploadSuccess, and both dismiss the indicator before notifying the
 * view and showing a toast. The list methods only subscribe to observables that the caller builds,
 * forwarding each emitted list, any error and completion to the view. The presenter holds no
 * state, and onDestroy does not cancel any subscription.
 */
package com.ry.cdpf.teacher.presenter

import android.util.Log
import com.brarotix.base.presenter.BasePresenter
import com.qiniu.android.storage.UploadManager
import com.ry.cdpf.teacher.event.UserInfo
import com.ry.cdpf.teacher.iview.AddHomeWorkView
import com.ry.cdpf.teacher.model.ClassIdentify
import com.ry.cdpf.teacher.model.Student
import com.ry.cdpf.teacher.net.exceptions.ResponseError
import com.ry.cdpf.teacher.net.model.req.SaveHomeworkModel
import com.ry.cdpf.teacher.net.model.resp.UploadTokenResp
import com.ry.cdpf.teacher.net.retrofit.RuiyunRetrofit
import com.ry.cdpf.teacher.rx.action.OnError
import rx.Observable
import java.io.File
import java.util.UUID

class AddHomeWorkPresenter(val mView: AddHomeWorkView) : BasePresenter() {
    override fun onDestroy() {
        //do nothing
    }

    /**
     * Loading is shown before the null check, so a null file still goes through onUploadFailed,
     * which dismisses that indicator again.
     */
    fun uploadAttachment(attachment: File?) {
        mView.onLoading("上传中...")
        attachment ?: return onUploadFailed()
        // If fetching the token fails, onUploadFailed runs before handleError, so the indicator is
        // cleared and the failure callback fires along with the error.
        RuiyunRetrofit.get().getUploadToken()
                .subscribe(
                        {
                            upload(it, attachment)
                        },
                        object : OnError() {
                            override fun onError(error: ResponseError?) {
                                onUploadFailed()
                                mView.handleError(error)
                            }
                        }
                )
    }

    /**
     * The file is stored under a random UUID key that keeps its extension, so report.pdf becomes
     * <uuid>.pdf and a file with no extension gets a key ending in a bare dot.
     */
    private fun upload(token: UploadTokenResp, attachment: File) {
        val uploadManager = UploadManager()
        uploadManager.put(
                attachment,
                "${UUID.randomUUID().toString()}.${attachment.extension}",
                token.data,
                { key, info, response ->
                    if (info.isOK) {
                        Log.i("qiniu", "Upload Success")
                        // The resulting URL is the domain field of the JSON response followed by
                        // the key. No separator is added between them.
                        val url = response?.get("domain") as String?
                        val attachUrl = "$url$key"
                        onUploadSuccess(attachUrl)
                    } else {
                        Log.i("qiniu", "Upload Fail")
                        onUploadFailed()
                    }
                }, null)
    }

    private fun onUploadFailed() {
        mView.dismissLoad()
        mView.onUploadFailed()
        mView.toast("上传失败")
    }

    private fun onUploadSuccess(attachUrl: String) {
        mView.dismissLoad()
        mView.onUploadSuccess(attachUrl)
        mView.toast("上传成功")
    }

    /**
     * Completion is reported through onClassListComplete only when the stream ends normally, never
     * after an error.
     */
    fun getclasses(classes: Observable<List<ClassIdentify>>) {
        classes.subscribe(
                {
                    mView.onReceiveClassList(it)
                },
                object : OnError() {
                    override fun onError(error: ResponseError?) {
                        mView.handleError(error)
                    }
                }, {
            mView.onClassListComplete()
        }
        )
    }

    fun getStudents(students: Observable<List<Student>>) {
        students.subscribe(
                {
                    mView.onreceiveStudentList(it)
                },
                object : OnError() {
                    override fun onError(error: ResponseError?) {
                        mView.handleError(error)
                    }
                }, {
            mView.onStudentListComplete()
        }
        )
    }

    /**
     * The emitted value is ignored, so success is signalled only on completion. The loading
     * indicator is dismissed on both the error path and the completion path.
     */
    fun saveHomeWork(req: SaveHomeworkModel, operatorId: String) {
        mView.onLoading("保存中...")
        val retrofit = RuiyunRetrofit.get()
        // A missing token is sent as an empty string instead of stopping the request.
        val token = UserInfo.get().token
        retrofit
                .saveHomeWork(operatorId, token ?: "", req)
                .subscribe(
                        {},
                        object : OnError() {
                            override fun onError(error: ResponseError?) {
                                mView.dismissLoad()
                                mView.handleError(error)
                            }
                        },
                        {
                            mView.dismissLoad()
                            mView.onSaveHomeWorkSuccess()
                        }
                )
    }
}
