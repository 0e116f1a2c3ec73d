// Stand-in for MPAndroidChart: ViewPortHandler (obfuscated name): the chart's content rectangle.
package com.github.mikephil.charting.l;

import android.graphics.RectF;

public class l {
    public final RectF contentRect = new RectF();

    public RectF getContentRect() {
        return contentRect;
    }
}
