// Stand-in for MPAndroidChart: a bar series. Obfuscated name: b(Z) = draw values.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    private int mHighLightAlpha = 120;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    public void b(boolean enabled) {
        setDrawValues(enabled);
    }

    public int getHighLightAlpha() {
        return mHighLightAlpha;
    }
}
