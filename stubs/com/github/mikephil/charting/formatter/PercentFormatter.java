// Stand-in for MPAndroidChart: appends " %" to values formatted with one decimal.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.e.e_2;
import com.github.mikephil.charting.e.g_2;
import com.github.mikephil.charting.l.l;

import java.text.DecimalFormat;

public class PercentFormatter implements g_2, e_2 {
    protected DecimalFormat mFormat = new DecimalFormat("###,###,##0.0");

    @Override
    public String a(float value, Entry entry, int dataSetIndex, l viewPortHandler) {
        return mFormat.format(value) + " %";
    }

    @Override
    public String a(float value, com.github.mikephil.charting.c.a_2 axis) {
        return mFormat.format(value) + " %";
    }
}
