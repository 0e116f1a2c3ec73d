// Stand-in for MPAndroidChart: ChartTouchListener under its obfuscated name (a_2 = ChartGesture).
package com.github.mikephil.charting.i;

import com.github.mikephil.charting.listener.ChartTouchListener;

public abstract class b_2 extends ChartTouchListener {
    public enum a_2 {
        NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING;

        public static a_2 of(ChartGesture g) {
            return g == null ? NONE : valueOf(g.name());
        }
    }
}
