/*
 * Fixed size constants for the trend chart; TrendPaints uses lineWidth and strokeWidth as stroke
 * widths and textSize as text size, all in pixels.
 */
package com.gartalix.cicc_chartview.chartview.trend.style;

public class TrendSizes {

    /**
     * Gives 1 px strokes for the grid and divider paints in TrendPaints.
     */
    public static final int lineWidth = 1;

    /**
     * Width of the curve and dashed reference lines drawn through TrendPaints.
     */
    public static final int strokeWidth = 2;

    public static final int borderWidth = 1;

    public static final int dotRadius = 2;
    public static final int pointRadius = 2;
    public static final int cursorRadius = 2;

    public static final int defaultPeriod = 6;

    public static final int maxPeriod = 6;

    public static final int labelHeight = 35;
    public static final int tabHeight = 20;
    public static final int labelWidth = 70;

    public static final int tinyGap = 5;

    public static final int iconSize = 20;
    public static final int markerSize = 20;

    public static final int topMargin = 90;

    public static final int bottomMargin = 30;

    public static final int textSize = 35;

    public static final int rowHeight = 35;
}
