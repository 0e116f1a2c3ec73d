// Stand-in for MPAndroidChart: XAxis under its obfuscated name (a_2 = XAxisPosition); the charts create these.
package com.github.mikephil.charting.c;

import com.github.mikephil.charting.components.XAxis;

public class j extends XAxis {
    public enum a_2 {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    public void a(a_2 pos) {
        setPosition(XAxisPosition.valueOf(pos.name()));
    }
}
