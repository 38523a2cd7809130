/*
 * Receives the homework feedback detail from a query, which may be null.
 */
package com.ry.cdpf.teacher.iview

import com.ry.cdpf.teacher.net.model.resp.data.HomeWorkFeedbackData

interface FeedbackView : CustomIView {

    fun onQueryFeedbackSuccess(detail: HomeWorkFeedbackData?)

}
