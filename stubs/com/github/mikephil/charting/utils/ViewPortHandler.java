// Stand-in for MPAndroidChart: ViewPortHandler: the chart's content rectangle.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    public final RectF contentRect = new RectF();

    public RectF getContentRect() {
        return contentRect;
    }
}
