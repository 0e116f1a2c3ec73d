// Stand-in for MPAndroidChart: MPPointF under its obfuscated name.
package com.github.mikephil.charting.l;

import com.github.mikephil.charting.utils.MPPointF;

public class g_2 extends MPPointF {
    public g_2() {
    }

    public g_2(float x, float y) {
        super(x, y);
    }
}
