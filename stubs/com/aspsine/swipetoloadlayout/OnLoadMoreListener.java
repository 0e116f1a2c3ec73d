// Stand-in for SwipeToLoadLayout (com.github.Aspsine): OnLoadMoreListener.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
