/*
 * Room DAO for the Student table: bulk insert that replaces conflicting rows, all students as
 * LiveData that updates on changes, and a full clear.
 */
package com.ry.cdpf.teacher.persistence.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.ry.cdpf.teacher.model.Student

@Dao
interface StudentDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: List<Student>)

    @Query(" SELECT * FROM Student ")
    fun queryAllStudens(): LiveData<List<Student>>

    @Query(" DELETE FROM Student ")
    fun removeAll()
}
