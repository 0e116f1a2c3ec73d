// Stand-in for MPAndroidChart: LimitLine under its obfuscated name (a_2 = LimitLabelPosition).
package com.github.mikephil.charting.c;

import com.github.mikephil.charting.components.LimitLine;

public class g_2 extends LimitLine {
    public enum a_2 {
        LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
    }

    public g_2(float limit, String label) {
        super(limit, label);
    }

    public void a(a_2 pos) {
        setLabelPosition(LimitLabelPosition.valueOf(pos.name()));
    }
}
