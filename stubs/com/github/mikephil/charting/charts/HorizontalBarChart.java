// Stand-in for MPAndroidChart: a bar chart with horizontal bars (x upwards on the left, values to the right).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Only sets mHorizontal. MPAndroidChart's version installs its own horizontal renderers and
 * highlighter.
 */
public class HorizontalBarChart extends BarChart {
    public HorizontalBarChart(Context context) {
        super(context);
        mHorizontal = true;
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHorizontal = true;
    }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mHorizontal = true;
    }
}
