/*
 * Paged list contract with refresh and load-more support that also reports the result of deleting
 * a record.
 */
package com.ry.cdpf.teacher.iview

import android.view.View
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.brarotix.base.iview.RefreshView

interface TeachRecordPlanView:CustomIView,RefreshView,OnLoadMoreListener,OnRefreshListener{
    /**
     * Success passes the deleted record's id along with a View, while failure passes only the
     * View.
     */
    fun deleteRecordSuccess(esTeachRecordId: String, v: View)

    fun deleteRecordFailed(v: View)
}
