/*
 * Holds the shared database and the web service client, both passed in through the constructor,
 * for class plan lookups.
 */
package com.ry.cdpf.teacher.repository

import com.ry.cdpf.teacher.net.retrofit.RuiyunRetrofit
import com.ry.cdpf.teacher.persistence.databse.RuiyunDataBase

class ClassPlanRepository(private val db: RuiyunDataBase, private val api: RuiyunRetrofit) {

    private val TAG = ClassPlanRepository::class.java.simpleName

    fun queryClassPlans(teacherId: String) {

    }
}
