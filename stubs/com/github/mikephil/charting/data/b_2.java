// Stand-in for MPAndroidChart: BarDataSet under its obfuscated name.
package com.github.mikephil.charting.data;

import java.util.List;

public class b_2 extends BarDataSet {
    public b_2(List<BarEntry> values, String label) {
        super(values, label);
    }
}
