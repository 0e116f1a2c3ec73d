/*
 * Formats chart numbers as percentages for both axis labels and data-value labels through one
 * shared DecimalFormat. The default pattern keeps one decimal and groups thousands, so 1234.56
 * becomes 1,234.6%.
 */
package com.gartalix.gwms_client.ui;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class PercentValueFormatter implements IAxisValueFormatter, IValueFormatter {

    protected DecimalFormat decimalFormat;

    public PercentValueFormatter( DecimalFormat decimalFormat ) {
        this.decimalFormat = decimalFormat;
    }

    public PercentValueFormatter(  ) {
        this.decimalFormat = new DecimalFormat("###,###,##0.0");
    }

    @Override
    public String getFormattedValue( float value, AxisBase yAxis ) {
        // Only an exact zero yields an empty label. Any nonzero value is formatted, so 0.01 shows
        // as 0.0%.
        return value != 0 ? decimalFormat.format( value ) + "%" : "";
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return value != 0 ? decimalFormat.format( value ) + "%" : "";
    }
}
