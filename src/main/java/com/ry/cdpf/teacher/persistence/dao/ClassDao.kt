/*
 * Room DAO for the ClassIdentify table: bulk insert that replaces rows with matching primary keys,
 * a LiveData view that re-emits on table changes, and a full clear.
 */
package com.ry.cdpf.teacher.persistence.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.ry.cdpf.teacher.model.ClassIdentify

@Dao
interface ClassDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(classes: List<ClassIdentify>)

    @Query(" SELECT * FROM ClassIdentify ")
    fun queryAll(): LiveData<List<ClassIdentify>>

    @Query(" DELETE FROM ClassIdentify ")
    fun removeAll()
}
