/*
 * Room entity for a plan with a title and a date, keyed by id.
 */
package com.ry.cdpf.teacher.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Rows go to a table named ClassPlan rather than one named after the class.
 */
@Entity(tableName = "ClassPlan")
data class Plan(@PrimaryKey var id: String, var title: String, var date: String)
