// Stand-in for MPAndroidChart: Legend under its obfuscated name (f_2 = vertical, c_2 = horizontal alignment).
package com.github.mikephil.charting.c;

import com.github.mikephil.charting.components.Legend;

public class e_2 extends Legend {
    public enum f_2 {
        TOP, CENTER, BOTTOM
    }

    public enum c_2 {
        LEFT, CENTER, RIGHT
    }

    public void a(f_2 v) {
        setVerticalAlignment(LegendVerticalAlignment.valueOf(v.name()));
    }

    public void a(c_2 h) {
        setHorizontalAlignment(LegendHorizontalAlignment.valueOf(h.name()));
    }
}
