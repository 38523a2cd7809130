/*
 * Room DAO for TeachPlan: it inserts one plan at a time, replacing any conflicting row, and
 * exposes all plans as a paging DataSource.Factory for page-by-page loading.
 */
package com.ry.cdpf.teacher.persistence.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.ry.cdpf.teacher.model.TeachPlan

@Dao
interface TeachPlanDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(plan: TeachPlan)

    @Query(" SELECT * FROM TeachPlan ")
    fun queryTeachPlans(): DataSource.Factory<Int, TeachPlan>

    @Query(" DELETE FROM TeachPlan ")
    fun removeAll()
}
