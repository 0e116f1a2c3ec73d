/*
 * Chart marker that shows the highlighted entry's Y value to two decimals, drawn centred just
 * above the touched point.
 */
package com.gartalix.gwms_client.fragment.robo.stock;

import android.content.Context;
import android.widget.TextView;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class StockChartMarkerView extends MarkerView {

  private TextView contentTextView;

  public StockChartMarkerView(Context context) {
    super(context, R.layout.stock_chart_marker_view);
    contentTextView = (TextView) findViewById(R.id.tvContent);
  }

  // called every time the marker is redrawn, updates the displayed value
  @Override
  public void refreshContent(Entry e, Highlight highlight) {

    // The text is set before the superclass call, which measures and lays out the marker, so the
    // marker's size fits the new value.
    contentTextView.setText(NumberFormatter.toFixed2Decimal(e.getY()));

    super.refreshContent(e, highlight);
  }

  @Override
  public MPPointF getOffset() {

    // Shifts left by half the width and up by the full height plus 10 pixels, so a 100×40 marker
    // is drawn at (-50, -50) from the point.
    return new MPPointF(-(getWidth() / 2), -getHeight() - 10);
  }

}
