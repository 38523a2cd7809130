/*
 * Room entity for a student, keyed by id.
 */
package com.ry.cdpf.teacher.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * isSelected is a stored column as well, so selection is saved with the row.
 */
@Entity
data class Student(
    @PrimaryKey var id: String,
    var name: String,
    var isSelected: Boolean
)
