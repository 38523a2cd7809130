/*
 * Adds completion signals for refresh and load-more to the error callback.
 */
package com.brarotix.base.iview

interface RefreshView : IView {
    fun onRefreshCompleted()
    fun onLoadMoreCompleted()
}
