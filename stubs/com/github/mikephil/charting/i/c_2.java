// Stand-in for MPAndroidChart: OnChartGestureListener under its obfuscated name (gesture type b_2.a_2, fling = a(me1, me2, vx, vy)).
package com.github.mikephil.charting.i;

import android.view.MotionEvent;

import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

public interface c_2 extends OnChartGestureListener {
    void a(MotionEvent me, b_2.a_2 lastPerformedGesture);

    void b(MotionEvent me, b_2.a_2 lastPerformedGesture);

    void a(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY);

    @Override
    default void a(MotionEvent me, ChartTouchListener.ChartGesture g) {
        a(me, b_2.a_2.of(g));
    }

    @Override
    default void b(MotionEvent me, ChartTouchListener.ChartGesture g) {
        b(me, b_2.a_2.of(g));
    }

    @Override
    default void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        a(me1, me2, velocityX, velocityY);
    }
}
