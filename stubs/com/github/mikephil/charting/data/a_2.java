// Stand-in for MPAndroidChart: BarData under its obfuscated name.
package com.github.mikephil.charting.data;

import java.util.List;

public class a_2 extends BarData {
    public a_2(BarDataSet... sets) {
        super(sets);
    }

    public a_2(List<BarDataSet> sets) {
        super(sets);
    }
}
