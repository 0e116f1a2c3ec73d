// Stand-in for MPAndroidChart: formats values with a fixed number of decimals and grouping.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.e.e_2;
import com.github.mikephil.charting.e.g_2;
import com.github.mikephil.charting.l.l;

import java.text.DecimalFormat;

public class DefaultValueFormatter implements g_2, e_2 {
    protected DecimalFormat mFormat;

    public DefaultValueFormatter(int digits) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            if (i == 0) b.append(".");
            b.append("0");
        }
        mFormat = new DecimalFormat("###,###,###,##0" + b);
    }

    @Override
    public String a(float value, Entry entry, int dataSetIndex, l viewPortHandler) {
        return mFormat.format(value);
    }

    @Override
    public String a(float value, com.github.mikephil.charting.c.a_2 axis) {
        return mFormat.format(value);
    }
}
