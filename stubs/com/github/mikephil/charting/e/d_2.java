// Stand-in for MPAndroidChart: DefaultValueFormatter under its obfuscated name.
package com.github.mikephil.charting.e;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;

public class d_2 extends DefaultValueFormatter {
    public d_2(int digits) {
        super(digits);
    }
}
