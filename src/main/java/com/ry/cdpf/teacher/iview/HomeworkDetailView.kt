/*
 * Callback contract that hands a homework detail result to its implementer; the result may be
 * null.
 */
package com.ry.cdpf.teacher.iview

import com.ry.cdpf.teacher.net.model.resp.data.HomeWorkDetailData

interface HomeworkDetailView:CustomIView{

    fun onReceiveHomeWorkDetail(detail: HomeWorkDetailData?)
}
