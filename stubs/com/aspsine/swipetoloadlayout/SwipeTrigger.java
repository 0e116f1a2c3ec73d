// Stand-in for SwipeToLoadLayout (com.github.Aspsine): SwipeTrigger (the header or footer view's states).
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    void onPrepare();

    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
