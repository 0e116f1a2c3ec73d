/*
 * Fills the chart's highlight marker for one entry: refreshContent writes the label with the value
 * to four places and, when the entry's data is a Date, the formatted date, and then lets the base
 * class lay the marker out again. getOffset centres the marker above the point.
 */
package com.gartalix.gwms_client.ui;

import android.content.Context;
import android.widget.TextView;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.util.DateUtils2;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.Date;

/**
 * Marker of the fund net value chart: the highlighted entry's value, prefixed by label, and its
 * trade date (each Entry carries its Date as data).
 */
public class POFMarkerView extends MarkerView {

    private final TextView contentText;
    private final TextView dateText;
    private final String label;

    public POFMarkerView(Context context, int layoutResource, String label) {
        super(context, layoutResource);
        contentText = (TextView) findViewById(R.id.marker_content);
        dateText = (TextView) findViewById(R.id.marker_date);
        this.label = label;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        Object data = e.getData();
        // Data that is not a Date clears the date line, so the date of the previously highlighted
        // entry does not linger.
        dateText.setText(data instanceof Date ? "日期:" + DateUtils2.formatDate(((Date) data).getTime()) : "");
        // A y of 1.2345f reads "label:1.2345", rounded HALF_UP or padded to four places.
        contentText.setText(label + ":" + NumberFormatter.toFixed4Decimal(e.getY()));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Moving left by half the width (integer division: 101 px gives -50) and up by the full
        // height puts the marker's bottom centre on the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
