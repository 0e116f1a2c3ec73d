// Stand-in for MPAndroidChart: IndexAxisValueFormatter under its obfuscated name.
package com.github.mikephil.charting.e;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.Collection;

public class h_2 extends IndexAxisValueFormatter {
    public h_2(String[] values) {
        super(values);
    }

    public h_2(Collection<String> values) {
        super(values);
    }
}
