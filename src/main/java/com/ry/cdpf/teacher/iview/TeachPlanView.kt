/*
 * Combines RefreshView with the SwipeToLoadLayout refresh and load-more listeners and adds no
 * methods of its own.
 */
package com.ry.cdpf.teacher.iview

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.brarotix.base.iview.RefreshView

interface TeachPlanView : CustomIView ,RefreshView, OnLoadMoreListener, OnRefreshListener{
}
