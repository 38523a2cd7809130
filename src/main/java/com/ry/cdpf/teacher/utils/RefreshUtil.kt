/*
 * Stops the SwipeToLoadLayout indicator for the request that has finished: the load-more footer
 * when loadMore is true, otherwise the refresh header, and each only while it is active.
 */
package com.ry.cdpf.teacher.utils

import android.util.Log
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout

fun onRefreshCompleted(swipeToLoadLayout: SwipeToLoadLayout, loadMore: Boolean) {
    if (loadMore) {
        if (swipeToLoadLayout.isLoadingMore) {
            swipeToLoadLayout.isLoadingMore = false
        }
    } else {
        if (swipeToLoadLayout.isRefreshing) {
            // Any exception thrown while clearing the refresh state is logged under the
            // "RefreshUtil" tag and not passed to the caller.
            try {
                swipeToLoadLayout.isRefreshing = false
            } catch (e: Exception) {
                Log.e("RefreshUtil", e.message)
            }
        }
    }
}
