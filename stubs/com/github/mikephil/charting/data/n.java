// Stand-in for MPAndroidChart: LineData under its obfuscated name.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class n extends LineData {
    public n() {
    }

    public n(ILineDataSet... sets) {
        super(sets);
    }

    public n(List<? extends ILineDataSet> sets) {
        super(sets);
    }
}
