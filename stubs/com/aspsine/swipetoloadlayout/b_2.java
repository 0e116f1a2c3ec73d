// Stand-in for SwipeToLoadLayout (com.github.Aspsine): OnLoadMoreListener under the obfuscated name b_2.
package com.aspsine.swipetoloadlayout;

public interface b_2 {
    /** onLoadMore */
    void s_();
}
