// Stand-in for com.aspsine.swipetoloadlayout.OnRefreshListener from aspsine's SwipeToLoadLayout library, which is
// not served on Maven Central.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {

    void onRefresh();
}
