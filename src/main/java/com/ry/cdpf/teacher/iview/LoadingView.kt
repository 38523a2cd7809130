/*
 * Two callbacks start and end a loading state, and only the start carries the message text to
 * show.
 */
package com.ry.cdpf.teacher.iview

/**
 * Desc  : LoadingView
 */
interface LoadingView: CustomIView {

    fun onLoading(msg: String)

    fun dismissLoad()
}
