/*
 * Room DAO for Plan rows, which the queries read from a table named ClassPlan: replacing bulk
 * insert, observable LiveData of all rows, and a full clear.
 */
package com.ry.cdpf.teacher.persistence.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.ry.cdpf.teacher.model.Plan

@Dao
interface ClassPlanDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(plans: List<Plan>)

    @Query(" SELECT * FROM ClassPlan ")
    fun queryAllPlans(): LiveData<List<Plan>>

    @Query(" DELETE FROM ClassPlan ")
    fun removeAll()
}
