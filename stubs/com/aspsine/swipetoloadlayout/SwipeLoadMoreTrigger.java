// Stand-in for SwipeToLoadLayout (com.github.Aspsine): SwipeLoadMoreTrigger.
package com.aspsine.swipetoloadlayout;

public interface SwipeLoadMoreTrigger {
    void onLoadMore();
}
