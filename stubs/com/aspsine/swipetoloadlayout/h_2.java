// Stand-in for SwipeToLoadLayout (com.github.Aspsine): SwipeTrigger under the obfuscated name h_2 (the header or footer view's states).
package com.aspsine.swipetoloadlayout;

public interface h_2 {
    /** onPrepare */
    void b();

    /** onMove */
    void a(int y, boolean isComplete, boolean automatic);

    /** onRelease */
    void c();

    /** onComplete */
    void d();

    /** onReset */
    void e();
}
