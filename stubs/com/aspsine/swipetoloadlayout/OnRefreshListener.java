// Stand-in for SwipeToLoadLayout (com.github.Aspsine): OnRefreshListener.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
