// Stand-in for SwipeToLoadLayout (com.github.Aspsine): SwipeRefreshTrigger.
package com.aspsine.swipetoloadlayout;

public interface SwipeRefreshTrigger {
    void onRefresh();
}
