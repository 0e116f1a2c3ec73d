package com.gartalix.gwms_client.ui;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.l.l;

import java.text.DecimalFormat;

public class PercentValueFormatter implements com.github.mikephil.charting.e.e_2, com.github.mikephil.charting.e.g_2 {

    protected DecimalFormat decimalFormat;

    public PercentValueFormatter( DecimalFormat decimalFormat ) {
        this.decimalFormat = decimalFormat;
    }

    public PercentValueFormatter(  ) {
        this.decimalFormat = new DecimalFormat("###,###,##0.0");
    }

    @Override
    public String a( float value, com.github.mikephil.charting.c.a_2 yAxis ) {
        // Zero renders as an empty string rather than "0.0%", so zero-valued slices or axis ticks
        // show no label.
        return value != 0 ? decimalFormat.format( value ) + "%" : "";
    }

    @Override
    public String a(float value, Entry entry, int dataSetIndex, l viewPortHandler) {
        // Same rule as the axis overload: zero yields "", otherwise e.g. 12.345 becomes "12.3%"
        // with the default pattern.
        return value != 0 ? decimalFormat.format( value ) + "%" : "";
    }
}
