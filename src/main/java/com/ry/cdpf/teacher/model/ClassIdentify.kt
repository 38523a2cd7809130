/*
 * Room entity pairing a class id, its primary key, with a title.
 */
package com.ry.cdpf.teacher.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ClassIdentify(
    @PrimaryKey var id: String,
    var title: String
)
