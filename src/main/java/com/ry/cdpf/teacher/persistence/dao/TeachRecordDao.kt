/*
 * Room DAO for teaching-plan records, served as paging factories. They can be read all together or
 * split by the isExecute flag, and can be deleted by record id or all at once. Inserts replace
 * rows with conflicting keys.
 */
package com.ry.cdpf.teacher.persistence.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.ry.cdpf.teacher.net.model.resp.teachplan.record.TeachPlanRecordData

@Dao
interface TeachRecordDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: List<TeachPlanRecordData>)

    @Query("SELECT * FROM TeachPlanRecordData")
    fun queryAllRecords(): DataSource.Factory<Int, TeachPlanRecordData>

    @Query("SELECT * FROM TeachPlanRecordData WHERE isExecute = 1")
    fun queryOnRecords(): DataSource.Factory<Int, TeachPlanRecordData>

    /**
     * NULL never matches a comparison in SQL, so the explicit null check is needed. With it, this
     * query and the previous one together cover every row once.
     */
    @Query("SELECT * FROM TeachPlanRecordData WHERE isExecute <> 1 OR isExecute is null")
    fun queryOffRecords(): DataSource.Factory<Int, TeachPlanRecordData>

    @Query("DELETE FROM TeachPlanRecordData WHERE esTeachRecordId = :recordId")
    fun remove(recordId: String)

    @Query("DELETE FROM TeachPlanRecordData")
    fun removeAll()
}
