/*
 * Wraps the Retrofit interface RuiyunApi in RxJava 1 chains, one method per endpoint. Most calls
 * stamp the current time, sign it with generateSign, send the request, run the network work on the
 * io scheduler, pass the reply through DataFilter and usually an endpoint-specific check, then
 * concatMap it into model lists. Some methods return the Observable for the caller to subscribe
 * to. Others subscribe themselves and report to a view interface through handler objects. A single
 * RuiyunApi is built once in the companion and shared by every call, and get() hands out one
 * lazily created instance.
 */
package com.ry.cdpf.teacher.net.retrofit

import android.content.Context
import android.util.Log
import android.view.View

import com.ai.cdpf.teacher.utils.DateUtils
import com.ai.cdpf.teacher.utils.Utils
import retrofit2.converter.jackson.JacksonConverterFactory
import com.ry.android.base.utils.PrefUtil
import com.ry.cdpf.teacher.event.UserInfo
import com.ry.cdpf.teacher.iview.AttendanceView
import com.ry.cdpf.teacher.iview.DocumentView
import com.ry.cdpf.teacher.iview.FeedbackView
import com.ry.cdpf.teacher.iview.HomeworkDetailView
import com.ry.cdpf.teacher.iview.LoginView
import com.ry.cdpf.teacher.iview.StudentListView
import com.ry.cdpf.teacher.iview.TeachRecordPlanView
import com.ry.cdpf.teacher.model.Attendance
import com.ry.cdpf.teacher.model.ClassIdentify
import com.ry.cdpf.teacher.model.HomeWork
import com.ry.cdpf.teacher.model.Plan
import com.ry.cdpf.teacher.model.Student
import com.ry.cdpf.teacher.model.TeachPlan
import com.ry.cdpf.teacher.model.WorkLog
import com.ry.cdpf.teacher.net.api.RuiyunApi
import com.ry.cdpf.teacher.net.exceptions.ResponseError
import com.ry.cdpf.teacher.net.model.base.AppData
import com.ry.cdpf.teacher.net.model.req.SaveHomeworkModel
import com.ry.cdpf.teacher.net.model.resp.OnlineStatusResp
import com.ry.cdpf.teacher.net.model.resp.SaveHomeWorkResp
import com.ry.cdpf.teacher.net.model.resp.UploadTokenResp
import com.ry.cdpf.teacher.net.model.resp.body.StudentBody
import com.ry.cdpf.teacher.net.model.resp.data.ClassPlanData
import com.ry.cdpf.teacher.net.model.resp.data.CommData
import com.ry.cdpf.teacher.net.model.resp.data.HomeWorkDetailData
import com.ry.cdpf.teacher.net.model.resp.data.HomeWorkFeedbackData
import com.ry.cdpf.teacher.net.model.resp.teachplan.record.TeachPlanRecordListResp

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.exceptions.Exceptions
import rx.functions.Func1
import rx.schedulers.Schedulers

class RuiyunRetrofit {

    /**
     * Log tag taken from the runtime class name, used by the Log.d and Log.e calls below.
     */
    private val TAG = javaClass.simpleName

    companion object {
        /**
         * Starts null and is filled on the first get() call, then reused.
         */
        private var instance: RuiyunRetrofit? = null
        /**
         * Built once when the companion is initialised, so every RuiyunRetrofit instance and every
         * call share the same Retrofit proxy and OkHttp client.
         */
        private val API = buildAPI()

        /**
         * The RxJava call adapter lets RuiyunApi methods return Observables, which every method
         * here chains on, and Jackson converts the response bodies.
         */
        private fun buildAPI(): RuiyunApi {
            return Retrofit.Builder()
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(JacksonConverterFactory.create())
                    .baseUrl("https://www.teacher-service.example/")
                    .client(createClient())
                    .build()
                    .create(RuiyunApi::class.java)
        }

        private fun createClient(): OkHttpClient {
            val loggingInterceptor = HttpLoggingInterceptor()
            // Level NONE means the interceptor logs nothing; raising the level would make OkHttp
            // log the traffic, signed requests included.
            loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

            return OkHttpClient.Builder().addInterceptor(loggingInterceptor).build()
        }

        /**
         * Synchronized on the companion so that two threads calling get() at the same moment
         * cannot each create an instance; once set, instance is never reset, so the non-null
         * assertion after the assignment holds.
         */
        @Synchronized
        fun get(): RuiyunRetrofit {
            if (instance == null) {
                instance = RuiyunRetrofit()
            }
            return instance!!
        }
    }

    /* 班级列表 */
    fun retriveClassList(
            teacherId: String,
            token: String): Observable<List<ClassIdentify>> {
        // The timestamp is read once and the same value goes into the request and into
        // generateSign. For example, 1700000000000 is sent as the time field and hashed as
        // "1700000000000" plus the key, so both values agree; reading the clock twice could make
        // them differ.
        val timeStamp = System.currentTimeMillis()
        // observeOn(main) comes before the filters, so DataFilter, the has-data check and the
        // concatMap all run on the main thread, while subscribeOn(io) places the network call on
        // an io thread. A filter that rejects a reply yields an empty completion, and one that
        // throws yields onError.
        return API.retriveClassList(teacherId, timeStamp, token, generateSign(timeStamp.toString())).
                observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .filter(DataFilter)
                .filter(ClassListHasData)
                .concatMap(ClassListToIdentifies)
    }


    /* 作业列表 */
    fun retriveHomeWorkList(
            classId: String,
            operatorId: String,
            token: String): Observable<List<HomeWork>> {
        val timeStamp = System.currentTimeMillis()
        // Arguments are positional and must match the RuiyunApi declaration: classId, operatorId,
        // then time, token and sign.
        return API.retriveHomeWorkList(
                classId,
                operatorId,
                timeStamp,
                token,
                generateSign(timeStamp.toString())).
                observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .filter(DataFilter)
                .filter(HomeWorkListHasData)
                .concatMap(HomeWorkListToHomeWorks)
    }

    /* 教学考核列表 */
    fun retriveWorkLogList(
            workLogType: String,
            teacherId: String,
            token: String): Observable<List<WorkLog>> {
        val timeStamp = System.currentTimeMillis()
        // A literal 0 goes first, and workLogType is sent after teacherId, which is the reverse of
        // this method's parameter order.
        return API.retriveWorkLogList(
                0,
                teacherId,
                workLogType,
                timeStamp,
                token,
                generateSign(timeStamp.toString())).
                observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .filter(DataFilter)
                .filter(WorkLogListHasData)
                .concatMap(WorkLogListMapper)
    }

    // 签名：时间戳拼接签名密钥后取MD5
    private fun generateSign(timeStamp: String): String = Utils.stringMD5(timeStamp + "YOUR_API_SIGN_KEY")


    /* 学生列表*/
    fun queryAllStudents(teacherId: String, token: String): Observable<List<StudentBody>> {
        val timeStamp = System.currentTimeMillis()
        // The shared base for retrivePrivateStudents, which adds its own mapping on top of this
        // chain.
        return API.getPrivatePlanStudentList(teacherId, timeStamp, token, generateSign(timeStamp.toString()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .filter(DataFilter)
                .filter(AllStudentsHaveList)
                .concatMap(StudentListToBodies)
    }

    /* 个人辅导计划 */
    fun retrivePrivateStudents(
            teacherId: String,
            token: String): Observable<List<Student>> {

        // Inherits the threading, DataFilter and AllStudentsHaveList steps of queryAllStudents,
        // then applies a second concatMap to turn each StudentBody list into a Student list.
        return queryAllStudents(teacherId, token).concatMap(PrivateStudentsToStudents)
    }

    /* 获取个人辅导计划 */
    fun getPrivatePlans(
            studentId: String,
            teacherId: String,
            token: String): Observable<List<Plan>> {

        val timeStamp = System.currentTimeMillis()
        // studentId is sent before teacherId, following the parameter order.
        return API
                .getPrivatePlans(studentId, teacherId, timeStamp, token,
                        generateSign(timeStamp.toString()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .filter(DataFilter)
                .filter(PrivatePlansHasDataFilter)
                .concatMap(PrivatePlansMapper)
    }


    /* 获取班级教学计划 */
    fun getClassPlans(
            classId: String,
            teacherId: String,
            token: String): Observable<List<ClassPlanData>> {

        val timeStamp = System.currentTimeMillis()
        // teacherId is sent before classId here, even though this method takes classId first.
        return API
                .retriveClassTeachingPlans(teacherId, classId, timeStamp, token,
                        generateSign(timeStamp.toString()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .filter(DataFilter)
                .filter(ClassPlansHasDataFilter)
                .concatMap(ClassPlansMapper)
    }


    /* 获取文件上传Token */
    fun getUploadToken(): Observable<UploadTokenResp> {
        // Sends no timestamp, token or sign, and uses no mapper: subscribers get the
        // UploadTokenResp itself once it passes both filters.
        return API.getUploadToken()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .filter(DataFilter)
                .filter { t ->
                    if (t == null || t.data.isNullOrBlank()) {
                        // A null reply or blank data is turned into onError rather than an empty
                        // completion, so callers learn that no token arrived. Exceptions.propagate
                        // wraps the Throwable so it can be thrown from inside the filter lambda.
                        throw Exceptions.propagate(Throwable("获取文件上传Token返回数据异常"))
                    }
                    // Reached only when data is present, so the response is always passed on.
                    return@filter true
                }
    }

    /* 获取班级学生列表 */
    fun queryStudentsByClassId(classId: String, operatorId: String, token: String): Observable<List<Student>> {
        val timeStamp = System.currentTimeMillis()
        return API.getStudentList(classId, operatorId, timeStamp, token,
                generateSign(timeStamp.toString()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .filter(DataFilter)
                .filter(ClassStudentsHaveList)
                .concatMap(ClassStudentsToStudents)
    }

    /* 布置作业 */
    fun saveHomeWork(operatorId: String, token: String, req: SaveHomeworkModel): Observable<SaveHomeWorkResp> {
        val timeStamp = System.currentTimeMillis()

        // Each SaveHomeworkModel field is passed positionally, so any change to the RuiyunApi
        // parameter list needs this call reordered to match.
        return API.saveHomeWork(
                req.classId,
                req.homeworkContent,
                req.homeworkAim,
                req.homeworkAttachment,
                req.homeworkTitle,
                req.timeLimit,
                req.assignListJson,
                req.fileName,
                operatorId,
                timeStamp,
                token,
                generateSign(timeStamp.toString()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .filter {
                    // Skips DataFilter and checks the reply itself: a null reply fails with a
                    // generic message, and any code other than "100" is logged and fails as
                    // ResponseError carrying that code.
                    if (it == null) {
                        throw Exceptions.propagate(Throwable("返回数据异常"))
                    }
                    if (!"100".equals(it.code)) {
                        Log.e(TAG, "请求失败，code=${it.code}")
                        throw Exceptions.propagate(ResponseError(it.code))
                    }
                    // Always true at this point, because every other code has already thrown
                    // above.
                    return@filter "100".equals(it.code)
                }

    }


    /* 登录 */
    fun login(userName: String, password: String, view: LoginView) {
        // Fire and forget: the three handlers are RxJava 1 onNext, onError and onCompleted, so
        // LoginSuccessAction runs on completion with the credentials. Replies rejected by
        // DataFilter still reach completion without onNext running.
        API
                .login(userName, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .filter(DataFilter)
                .subscribe(LoginResponseAction, LoginErrorAction(view), LoginSuccessAction(view, userName, password))

    }


    /**
     * 查询考勤信息
     * @param classId 班级ID
     * @param date 日期
     */
    fun getAttendance(classId: String, date: String): Observable<List<Attendance>> {
        val timeStamp = System.currentTimeMillis()
        // The token comes from UserInfo at call time, and an empty string is sent when none is
        // stored.
        return API.getAttendanceList(
                classId,
                date,
                timeStamp,
                UserInfo.get().token ?: "",
                generateSign(timeStamp.toString()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .filter(DataFilter)
                .filter(AttendanceHasDataFilter)
                .concatMap(AttendanceListMapper)

    }


    /* 修改考勤状态 */
    fun changeAttendanceState(classId: String, studentId: String, type: Int, view: AttendanceView) {
        // The loading state is shown synchronously on the caller's thread before the request
        // starts.
        view.onLoading("修改考勤状态中...")
        // The date is computed once and passed to both the request and the success action, so the
        // view is updated for the same day that was sent.
        val dateString = DateUtils.getCurrentYMD()
        val timeStamp = System.currentTimeMillis()

        // type is sent unchanged, and the success action receives the same classId, studentId,
        // date and type to update the view after completion.
        API.changeAttendance(classId,
                studentId,
                dateString,
                type,
                timeStamp,
                UserInfo.get().token ?: "",
                generateSign(timeStamp.toString()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .filter(DataFilter)
                .subscribe(ChangeAttendanceStateResponseAction, ChangeAttendanceStateErrorAction(view),
                        ChangeAttendanceStateSuccessAction(view, classId, studentId, dateString, type))

    }

    /* 获取菜单 */
    fun getMenus(operatorCode: String, token: String, isPad: Boolean = false): Observable<List<CommData>> {
        val timeStamp = System.currentTimeMillis()

        // isPad defaults to false and is sent as the first argument.
        return API.getMenuList(isPad, operatorCode, timeStamp, token, generateSign(timeStamp.toString()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .filter(DataFilter)
                .filter(MenusHasDataFilter)
                .concatMap(MenusMapper)
    }

    /* 查询专家当前在线开关状态 */
    fun getOnlineStatus(expertId: String, token: String): Observable<OnlineStatusResp> {
        val timeStamp = System.currentTimeMillis()

        // Only DataFilter is applied, so the raw OnlineStatusResp reaches the subscriber.
        return API.getOnlineStatus(expertId, timeStamp, token, generateSign(timeStamp.toString()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .filter(DataFilter)
    }

    /* 专家在线开关控制 */
    fun online(expertId: String, onlineStatus: String, token: String): Observable<OnlineStatusResp> {
        val timeStamp = System.currentTimeMillis()

        // onlineStatus is forwarded as given. Like getOnlineStatus, this returns the raw response
        // after DataFilter.
        return API.setOnline(expertId, onlineStatus, timeStamp, token, generateSign(timeStamp.toString()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .filter(DataFilter)
    }

    /* 作业详情 */
    fun getHomeWorkDetail(homeworkId: String, mView: HomeworkDetailView) {
        val timeStamp = System.currentTimeMillis()

        // Subscribes here, so callers get results only through mView: each mapped detail goes to
        // onReceiveHomeWorkDetail, and failures, including those thrown by the filters, go to
        // HomeWorkDetailErrorAction. No completion handler is given.
        API.getHomeworkDetail(homeworkId, timeStamp, UserInfo.get().token ?: "", generateSign(timeStamp.toString()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .filter(DataFilter)
                .filter(HomeWorkDetailHasDataFilter)
                .concatMap(HomeWorkDetailMapper)
                .subscribe({ data: HomeWorkDetailData ->
                    mView.onReceiveHomeWorkDetail(data)
                    // Logs the whole detail object through its toString after the view has been
                    // updated.
                    Log.d(TAG, data.toString())
                }, HomeWorkDetailErrorAction(mView))
    }

    /* 作业点评 */
    fun getFeedback(feedbackId: String, mView: FeedbackView) {
        val timeStamp = System.currentTimeMillis()

        // Same pattern as getHomeWorkDetail: feedback passes two filters and FeedbackMapper, and
        // then goes to onQueryFeedbackSuccess, with errors going to FeedbackErrorAction.
        API.getFeedback(feedbackId, timeStamp, UserInfo.get().token ?: "", generateSign(timeStamp.toString()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .filter(DataFilter)
                .filter(FeedbackHasDataFilter)
                .concatMap(FeedbackMapper)
                .subscribe({ data: HomeWorkFeedbackData -> mView.onQueryFeedbackSuccess(data); Log.d(TAG, data.toString()) }, FeedbackErrorAction(mView))
    }

    /* 刷新Token */
    fun refreshToken(context: Context) {
        // The stored account and password are read from preferences under ACCOUNT and PASSWORD,
        // with an empty default.
        val name = PrefUtil.get(context).get("ACCOUNT", "")
        val pwd = PrefUtil.get(context).get("PASSWORD", "")
        // Without both stored credentials it returns silently and sends no request, so no refresh
        // handler runs.
        if (name.isNullOrBlank() || pwd.isNullOrBlank()) {
            return
        }
        // Refreshes by logging in again with the stored credentials. RefreshUserInfo receives each
        // reply that passes DataFilter, and RefreshNotifier runs on completion.
        API
                .login(name, pwd)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .filter(DataFilter)
                .subscribe(RefreshUserInfo, RefreshErrorHandler(), RefreshNotifier)

    }


    /* 查询教学计划列表 */
    fun queryTeachPlans(operatorId: String = UserInfo.get().operatorId ?: "",
                        orgId: String = UserInfo.get().orgId ?: "",
                        pageNo: Int,
                        pageSize: Int): Observable<List<TeachPlan>> {
        // Default arguments are evaluated on each call, so they reflect UserInfo at that moment,
        // falling back to empty strings.
        val timeStamp = System.currentTimeMillis()

        // pageNo and pageSize are forwarded unchanged. The page reply must pass TeachPlanHasData
        // before being mapped to TeachPlan items.
        return API.queryTeachPlans(operatorId, orgId, pageNo, pageSize, timeStamp, UserInfo.get().token ?: "", generateSign(timeStamp.toString()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .filter(DataFilter)
                .filter(TeachPlanHasData)
                .concatMap(TeachPlanListToPlans)
    }

    /* 查询教学计划记录 */
    fun queryTeachPlanRecords(operatorId: String = UserInfo.get().operatorId ?: "",
                              orgId: String = UserInfo.get().orgId ?: "",
                              start: Int = 1): Observable<TeachPlanRecordListResp> {
        val timeStamp = System.currentTimeMillis()

        // The page size is fixed at 10 and start defaults to 1. Only DataFilter is applied, so the
        // whole TeachPlanRecordListResp is emitted.
        return API.queryTeachPlanRecord(operatorId, orgId, start, 10, timeStamp,

                UserInfo.get().token ?: "", generateSign(timeStamp.toString()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())

                .filter(DataFilter)
    }

    /** 查询是否首次诊断 */
    fun queryIfFirstFinished(studentId: String, mView: StudentListView) {
        val timeStamp = System.currentTimeMillis()
        // No DataFilter here: FirstFinishChecker receives every raw reply, and only transport or
        // parsing errors reach the lambda, which logs them and tells the view that choosing the
        // student failed.
        API.queryIsFirstFinished(studentId, timeStamp, UserInfo.get().token
                ?: "", generateSign(timeStamp.toString()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(FirstFinishChecker(mView, studentId), {
                    Log.e(TAG, "请求首次诊断记录失败： ${it.message}")
                    mView.chooseStudentFailed("选择学生异常")
                }, FirstFinishNoOp)
    }

    /**
     * v is handed to both the failure path and the success action, so the view can update the same
     * on-screen item either way.
     */
    fun deleteTeachRecord(esTeachRecordId: String, mView: TeachRecordPlanView, v: View) {
        val timeStamp = System.currentTimeMillis()
        // Replies rejected by DataFilter are dropped without an error, so only
        // DeleteTeachRecordSuccessAction runs, on completion.
        API.deleteTeachRecord(esTeachRecordId, timeStamp, UserInfo.get().token
                ?: "", generateSign(timeStamp.toString()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .filter(DataFilter)

                .subscribe(DeleteTeachRecordResponseAction, {
                    Log.e(TAG, "删除教学记录失败： ${it.message}")
                    mView.deleteRecordFailed(v)
                }, DeleteTeachRecordSuccessAction(mView, esTeachRecordId, v))

    }

    /* 查询文档 */
    fun queryDocumentById(id: String, iView: DocumentView) {
        // Loading is shown before the request, which carries no timestamp, token or sign and has
        // no filter. DocumentReceiver gets the raw reply and DocumentFailureHandler gets any
        // error.
        iView.onLoading("加载中")
        API.queryDocumentById(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(DocumentReceiver(iView), DocumentFailureHandler(iView), DocumentNoOp)
    }
}
