// Stand-in for MPAndroidChart: axis labels looked up by the (integer) axis value in a list.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.e.e_2;

import java.util.Collection;

public class IndexAxisValueFormatter implements e_2 {
    private String[] mValues = new String[0];

    public IndexAxisValueFormatter() {
    }

    public IndexAxisValueFormatter(String[] values) {
        if (values != null) mValues = values;
    }

    public IndexAxisValueFormatter(Collection<String> values) {
        if (values != null) mValues = values.toArray(new String[0]);
    }

    @Override
    public String a(float value, com.github.mikephil.charting.c.a_2 axis) {
        int index = Math.round(value);
        if (index < 0 || index >= mValues.length || index != (int) value) return "";
        return mValues[index] == null ? "" : mValues[index];
    }

    public String[] getValues() {
        return mValues;
    }
}
