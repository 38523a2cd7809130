/*
 * Plain data holder for one attendance entry, whose class id may be null.
 */
package com.ry.cdpf.teacher.model

data class Attendance(
    var id: String,
    var studentName: String,
    var studentId: String,
    var classId: String?,
    var offState: Int

)
