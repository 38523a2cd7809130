/*
 * OnError handler that only forwards the error from a feedback request, which may be null, to the
 * view's handleError.
 */
package com.ry.cdpf.teacher.net.retrofit

import com.ry.cdpf.teacher.iview.FeedbackView
import com.ry.cdpf.teacher.net.exceptions.ResponseError
import com.ry.cdpf.teacher.rx.action.OnError

class FeedbackErrorAction(private val view: FeedbackView) : OnError() {

    override fun onError(error: ResponseError?) {
        view.handleError(error)
    }

}
