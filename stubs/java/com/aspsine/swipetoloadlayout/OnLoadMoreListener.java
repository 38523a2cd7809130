// Stand-in for com.aspsine.swipetoloadlayout.OnLoadMoreListener from aspsine's SwipeToLoadLayout library, which is
// not served on Maven Central.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {

    void onLoadMore();
}
