// Stand-in for MPAndroidChart: LineDataSet under its obfuscated name (a_2 = Mode).
package com.github.mikephil.charting.data;

import java.util.List;

public class o extends LineDataSet {
    public enum a_2 {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    public o(List<Entry> values, String label) {
        super(values, label);
    }

    public void a(a_2 mode) {
        setMode(Mode.valueOf(mode.name()));
    }
}
