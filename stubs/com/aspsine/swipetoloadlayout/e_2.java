// Stand-in for SwipeToLoadLayout (com.github.Aspsine): SwipeLoadMoreTrigger under the obfuscated name e_2.
package com.aspsine.swipetoloadlayout;

public interface e_2 {
    /** onLoadMore */
    void a();
}
