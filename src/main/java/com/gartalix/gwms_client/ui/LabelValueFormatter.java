package com.gartalix.gwms_client.ui;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class LabelValueFormatter implements IValueFormatter {

    protected DecimalFormat decimalFormat;
    private ArrayList<String> labels;

    public LabelValueFormatter( ArrayList<String> labels ) {
        this.decimalFormat = new DecimalFormat("###,###,##0.00");
        this.labels = labels;
    }

    public LabelValueFormatter( DecimalFormat decimalFormat, ArrayList<String> labels ) {
        this.decimalFormat = decimalFormat;
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // Values under 5 are left unlabelled, so small slices do not crowd the chart with text.
        if ( value < 5 ) return "";
        // The entry's x value is cast to int and used as an index into labels; it must be in
        // range or get() throws.
        return labels.get( (int) entry.getX() ) + " " +decimalFormat.format( value ) + " %";
    }
}
