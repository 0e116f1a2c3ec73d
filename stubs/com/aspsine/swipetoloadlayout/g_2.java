// Stand-in for SwipeToLoadLayout (com.github.Aspsine): SwipeRefreshTrigger under the obfuscated name g_2.
package com.aspsine.swipetoloadlayout;

public interface g_2 {
    /** onRefresh */
    void a();
}
