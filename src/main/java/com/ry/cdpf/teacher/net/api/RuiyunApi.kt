/*
 * Declares the HTTP endpoints as a Retrofit interface whose methods each return an RxJava 1
 * Observable of a typed response. Retrofit builds the implementation, and a call adapter for
 * rx.Observable must be registered for these return types. No request is sent until an Observable
 * is subscribed, and each subscription sends it again. Every method except login,
 * queryDocumentById and getUploadToken also takes timestamp, token and sign query values, which
 * callers supply on each call. Even POST methods put their arguments in the query string, and only
 * login sends a form body. Where a Kotlin parameter name differs from its annotation, such as
 * start sent as iDisplayStart, the server receives the annotation key. A null value, such as a
 * null classId or homeworkAttachment, leaves that key out of the URL.
 */
package com.ry.cdpf.teacher.net.api

import com.ry.cdpf.teacher.net.model.resp.AttendanceListResp
import com.ry.cdpf.teacher.net.model.resp.ClassListResp
import com.ry.cdpf.teacher.net.model.resp.ClassMontPlanListResp
import com.ry.cdpf.teacher.net.model.resp.ClassPlanListResp
import com.ry.cdpf.teacher.net.model.resp.CommResp
import com.ry.cdpf.teacher.net.model.resp.ContactDocumentResp
import com.ry.cdpf.teacher.net.model.resp.DefaultResp
import com.ry.cdpf.teacher.net.model.resp.DeleteTeachRecordResp
import com.ry.cdpf.teacher.net.model.resp.FirstFinishResp
import com.ry.cdpf.teacher.net.model.resp.HomeWorkDetailResp
import com.ry.cdpf.teacher.net.model.resp.HomeWorkListResp
import com.ry.cdpf.teacher.net.model.resp.HomeworkFeedbackResp
import com.ry.cdpf.teacher.net.model.resp.LoginResp
import com.ry.cdpf.teacher.net.model.resp.OnlineStatusResp
import com.ry.cdpf.teacher.net.model.resp.PrivatePlanListResp
import com.ry.cdpf.teacher.net.model.resp.SaveHomeWorkResp
import com.ry.cdpf.teacher.net.model.resp.StudentListResp
import com.ry.cdpf.teacher.net.model.resp.UploadTokenResp
import com.ry.cdpf.teacher.net.model.resp.WorkLogListResp
import com.ry.cdpf.teacher.net.model.resp.teachplan.TeachPlanListResp
import com.ry.cdpf.teacher.net.model.resp.teachplan.record.TeachPlanRecordListResp

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import rx.Observable

//相对路径，需拼接主机ip+port
interface RuiyunApi {

    /*出勤*/
    @GET("chinadeaf-api/api/dayOffStudent/queryDayoffByClass")
    fun getAttendanceList(
        @Query("classId") classId: String?,
        @Query("date") date: String,
        @Query("timestamp") timestamp: Long,
        @Query("token") token: String,
        @Query("sign") sign: String
    ): Observable<AttendanceListResp>

    @GET("chinadeaf-api/api/dayOffStudent/setStudentDayOffState")
    fun changeAttendance(
        @Query("createId") classId: String,
        @Query("qrCode") studentId: String,
        @Query("date") date: String,
        @Query("type") type: Int,
        @Query("timestamp") timestamp: Long,
        @Query("token") token: String,
        @Query("sign") sign: String
    ): Observable<DefaultResp>

    /**
     * Unlike most calls here, this one takes only the id and carries no timestamp, token or sign.
     * The request is therefore a POST with an empty body and the single query pair id=<value>.
     * Callers that build a signature for the other endpoints must not add one here unless they
     * also change this declaration, because Retrofit sends only the parameters declared on the
     * method.
     */
    @POST("chinadeaf-api/api/contacts/queryDocumentById")
    fun queryDocumentById(@Query("id") id: String): Observable<ContactDocumentResp>

    /** 登录*/
    @FormUrlEncoded
    @POST("chinadeaf-api/api/teacherLogin/login")
    fun login(
        @Field("userName") userName: String,
        @Field("password") password: String
    ): Observable<LoginResp>

    /**查询当前教师所带的班级*/
    @GET("chinadeaf-api/api/homework/queryTeachClass")
    fun retriveClassList(
        @Query("teacherId") teacherId: String,
        @Query("timestamp") timestamp: Long,
        @Query("token") token: String,
        @Query("sign") sign: String
    ): Observable<ClassListResp>

    /** 获取班级学生 */
    @POST("chinadeaf-api/api/homework/queryStudentByClassId")
    fun getStudentList(
        @Query("classId") classId: String,
        @Query("operatorId") operatorId: String,
        @Query("timestamp") timestamp: Long,
        @Query("token") token: String,
        @Query("sign") sign: String
    ): Observable<StudentListResp>

    /** 获取私教学生列表 */
    @POST("chinadeaf-api/api/homework/queryTeachStudent")
    fun getPrivatePlanStudentList(
        @Query("teacherId") teacherId: String,
        @Query("timestamp") timestamp: Long,
        @Query("token") token: String,
        @Query("sign") sign: String
    ): Observable<StudentListResp>

    /**保存作业*/
    @POST("chinadeaf-api/api/homework/saveHomeWork")
    fun saveHomeWork(
        @Query("classId") classId: String,
        @Query("homeworkContent") homeworkContent: String,
        @Query("homeworkAim") homeworkAim: String,
        @Query("homeworkAttachment") homeworkAttachment: String?,
        @Query("homeworkTitle") homeworkTitle: String,
        @Query("timeLimit") timeLimit: Long,
        @Query("assignList") assignList: String,
        @Query("fileName") fileName: String?,
        @Query("operatorId") operatorId: String,
        @Query("timestamp") timestamp: Long,
        @Query("token") token: String,
        @Query("sign") sign: String
    ): Observable<SaveHomeWorkResp>

    /**获取作业*/
    @POST("chinadeaf-api/api/homework/queryHomeworkList")
    fun retriveHomeWorkList(
        @Query("classId") classId: String,
        @Query("operatorId") operatorId: String,
        @Query("timestamp") timestamp: Long,
        @Query("token") token: String,
        @Query("sign") sign: String
    ): Observable<HomeWorkListResp>

    /**获取作业详情*/
    @POST("chinadeaf-api/api/homework/queryHomeworkDetail")
    fun getHomeworkDetail(
        @Query("homeworkId") homeworkId: String,
        @Query("timestamp") timestamp: Long,
        @Query("token") token: String,
        @Query("sign") sign: String
    ): Observable<HomeWorkDetailResp>

    /**
     * isPad has a Kotlin default of false. A caller that omits it still sends isPad=false, because
     * Kotlin fills the default before calling the Retrofit proxy, and the Boolean is written as
     * the text false or true. Since isPad comes first, a caller that skips it must name the
     * remaining arguments, for example operatorCode = code, timestamp = ts. Passing them by
     * position would put the first one into isPad and fail to compile. The response is the generic
     * CommResp rather than a menu-specific type.
     */
    @POST("chinadeaf-api/api/menu/queryMenus")
    fun getMenuList(
        @Query("isPad") isPad: Boolean = false,
        @Query("operatorCode") operatorCode: String,
        @Query("timestamp") timestamp: Long,
        @Query("token") token: String,
        @Query("sign") sign: String
    ): Observable<CommResp>

    /** 私教教案 */
    @POST("chinadeaf-api/api/teachPlan/queryTeachPlanList")
    fun getPrivatePlans(
        @Query("studentId") studentId: String,
        @Query("createId") teacherId: String,
        @Query("timestamp") timestamp: Long,
        @Query("token") token: String,
        @Query("sign") sign: String
    ): Observable<PrivatePlanListResp>

    /**登录是否完成第一次信息填写*/
    @POST("chinadeaf-api/api/student/isFinishFirst")
    fun queryIsFirstFinished(
        @Query("studentId") studentId: String,
        @Query("timestamp") timestamp: Long,
        @Query("token") token: String,
        @Query("sign") sign: String
    ): Observable<FirstFinishResp>

    /** 班级月度 */
    @POST("chinadeaf-api/api/classTeachingPlan/queryClassTeachingMonthPlanListByOperator")
    fun queryClassMonthTeachingPlan(
        @Query("start") start: Int,
        @Query("pageSize") pageSize: Int,
        @Query("operatorId") operatorId: String,
        @Query("timestamp") timestamp: Long,
        @Query("token") token: String,
        @Query("sign") sign: String
    ): Observable<ClassMontPlanListResp>

    /** 获取作业反馈*/
    @POST("chinadeaf-api/api/homework/queryFeedbackDetail")
    fun getFeedback(
        @Query("feedbackId") feedbackId: String,
        @Query("timestamp") timestamp: Long,
        @Query("token") token: String,
        @Query("sign") sign: String
    ): Observable<HomeworkFeedbackResp>

    /** 班级教案 */
    @POST("chinadeaf-api/api/classTeachingPlan/queryClassTeachingMonthPlanList")
    fun retriveClassTeachingPlans(
        @Query("teacherId") teacherId: String,
        @Query("classId") classId: String,
        @Query("timestamp") timestamp: Long,
        @Query("token") token: String,
        @Query("sign") sign: String
    ): Observable<ClassPlanListResp>

    /**查询工作日志列表*/
    @POST("chinadeaf-api/api/workLog/queryWorkLogList")
    fun retriveWorkLogList(
        @Query("pageNo") pageNo: Int,
        @Query("createId") createId: String,
        @Query("workLogTypeS") workLogType: String,
        @Query("timestamp") timestamp: Long,
        @Query("token") token: String,
        @Query("sign") sign: String
    ): Observable<WorkLogListResp>

    /**上传token*/
    @GET("chinadeaf-api/upload/token")
    fun getUploadToken(): Observable<UploadTokenResp>

    /**查询教案记录列表*/
    @POST("chinadeaf-api/api/teachPlan/customTeachRecordListData")
    fun queryTeachPlanRecord(
        @Query("operatorId") operatorId: String,
        @Query("orgId") orgId: String,
        @Query("iDisplayStart") start: Int,
        @Query("iDisplayLength") pageSize: Int,
        @Query("timestamp") timestamp: Long,
        @Query("token") token: String,
        @Query("sign") sign: String
    ): Observable<TeachPlanRecordListResp>

    /**
     * The record id is sent under the key esTeachRecordId in the query string of a POST with no
     * body. Because the Observable sends a new request on every subscription, subscribing twice or
     * applying a retry operator issues the delete call again for the same id. How a repeated call
     * is answered depends on the server and is reported through DeleteTeachRecordResp.
     */
    @POST("chinadeaf-api/api/teachPlan/deleteTeachRecord")
    fun deleteTeachRecord(
        @Query("esTeachRecordId") esTeachRecordId: String,
        @Query("timestamp") timestamp: Long,
        @Query("token") token: String,
        @Query("sign") sign: String
    ): Observable<DeleteTeachRecordResp>

    /** 查询教育任务列表 */
    @POST("chinadeaf-api/api/teachPlan/queryTeachPlans")
    fun queryTeachPlans(
        @Query("operatorId") operatorId: String,
        @Query("orgId") orgId: String,
        @Query("iDisplayStart") start: Int,
        @Query("iDisplayLength") pageSize: Int,
        @Query("timestamp") timestamp: Long,
        @Query("token") token: String,
        @Query("sign") sign: String
    ): Observable<TeachPlanListResp>

    /* 获取在线状态 */
    @POST("chinadeaf-api/api/expertOnline/getExpertOnlineStatus")
    fun getOnlineStatus(
        @Query("expertId") expertId: String,
        @Query("timestamp") timestamp: Long,
        @Query("token") token: String,
        @Query("sign") sign: String
    ): Observable<OnlineStatusResp>

    /* 设置在线状态 */
    @POST("chinadeaf-api/api/expertOnline/setOnline")
    fun setOnline(
        @Query("expertId") expertId: String,
        @Query("onlineStatus") onlineStatus: String,
        @Query("timestamp") timestamp: Long,
        @Query("token") token: String,
        @Query("sign") sign: String
    ): Observable<OnlineStatusResp>
}
