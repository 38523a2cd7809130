/*
 * Fetches private plans for a student and plan data for a class, both scoped to a teacher. Each
 * request attaches the stored token, sending an empty string when it is null.
 */
package com.ry.cdpf.teacher.repository

import com.ry.cdpf.teacher.event.UserInfo
import com.ry.cdpf.teacher.model.Plan
import com.ry.cdpf.teacher.net.model.resp.data.ClassPlanData
import com.ry.cdpf.teacher.net.retrofit.RuiyunRetrofit
import rx.Observable

object PrivatePlanRepository {

    private val retrofit = RuiyunRetrofit.get()

    fun getPrivatePlans(studentId: String, teacherId: String): Observable<List<Plan>> {
        return retrofit.getPrivatePlans(studentId, teacherId, UserInfo.get().token ?: "")
    }

    fun getClassPlans(classId: String, teacherId: String): Observable<List<ClassPlanData>> {
        return retrofit.getClassPlans(classId, teacherId, UserInfo.get().token ?: "")
    }

}
