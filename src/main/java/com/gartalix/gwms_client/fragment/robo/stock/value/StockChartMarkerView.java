/*
 * Shows a popup over the highlighted chart entry. The chart calls refreshContent with the selected
 * entry, the ContentFormatter turns that entry into text for the single TextView, and getOffset
 * places the popup centred above the touched point.
 */
package com.gartalix.gwms_client.fragment.robo.stock.value;

import android.content.Context;
import android.widget.TextView;

import com.gartalix.gwms_client.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class StockChartMarkerView extends MarkerView {

    public interface ContentFormatter {
        CharSequence format(Entry entry);
    }

    private TextView valueView;
    private ContentFormatter formatter;

    public StockChartMarkerView(Context context, ContentFormatter formatter) {
        super(context, R.layout.stock_chart_marker_view);
        this.formatter=formatter;
        valueView = (TextView) findViewById(R.id.tvContent);
    }

    // updates the marker text for the highlighted entry
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // With a null formatter the TextView is left unchanged, so it keeps whatever text it
        // showed before.
        if(null!=formatter) {
            valueView.setText(formatter.format(e));
        }

        // The text is set before the base call so the marker is measured with its new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the marker left by half its width and up by its full height, so a 120 by 60 view
        // is drawn at (-60, -60) from the point and sits centred just above it.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
