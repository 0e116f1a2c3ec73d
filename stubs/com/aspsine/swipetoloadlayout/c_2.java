// Stand-in for SwipeToLoadLayout (com.github.Aspsine): OnRefreshListener under the obfuscated name c_2.
package com.aspsine.swipetoloadlayout;

public interface c_2 {
    /** onRefresh */
    void t_();
}
