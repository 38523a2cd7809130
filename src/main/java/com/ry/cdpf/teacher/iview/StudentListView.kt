/*
 * Result of choosing a student: success passes the chosen student id, and failure passes an error
 * message.
 */
package com.ry.cdpf.teacher.iview

interface StudentListView:CustomIView {
    fun chooseStudentSuccessFul(studentId: String)

    fun chooseStudentFailed(errMsg:String)
}
