// Stand-in for MPAndroidChart: IAxisValueFormatter under its obfuscated name (a = getFormattedValue).
package com.github.mikephil.charting.e;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public interface e_2 extends IAxisValueFormatter {
    String a(float value, com.github.mikephil.charting.c.a_2 axis);

    @Override
    default String getFormattedValue(float value, AxisBase axis) {
        return a(value, (com.github.mikephil.charting.c.a_2) axis);
    }
}
