// Stand-in for MPAndroidChart: gesture callbacks, under the names the code implements
// (a/b(me, gesture) = start/end, a(me) = long press, b(me) = double tap, c(me) = single tap,
// a(me, x, y) = scale, b(me, x, y) = translate).
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

public interface OnChartGestureListener {
    void a(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    void b(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    void a(MotionEvent me);

    void b(MotionEvent me);

    void c(MotionEvent me);

    void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY);

    void a(MotionEvent me, float scaleX, float scaleY);

    void b(MotionEvent me, float dX, float dY);
}
