/*
 * Holds static Paint objects that every trend view shares and that are set up once, in the static
 * block, when the class first loads. TrendSizes supplies the stroke width and text size. Because
 * the objects are shared, a change made by one view, such as the shader on fillPaint, shows in
 * every other view that draws with the same Paint.
 */
package com.gartalix.cicc_chartview.chartview.trend.component;

import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.gartalix.cicc_chartview.chartview.trend.style.TrendColors;
import com.gartalix.cicc_chartview.chartview.trend.style.TrendSizes;

/**
 * Paints of the intraday price pane, shared by every trend view. Colours are read from
 * TrendColors when the class is first used.
 */
public class PaintSet {

    // area under the price line; its gradient shader is set on each draw
    public static final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The price line, in the highlight colour.
     */
    public static final Paint priceLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The average line, drawn with the same width as the price line but in the accent colour.
     */
    public static final Paint avgLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // reference line at the previous close
    public static final Paint baseLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // crosshair and its price, percent and time labels
    public static final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    static {
        fillPaint.setStyle(Paint.Style.FILL);

        priceLinePaint.setStyle(Paint.Style.STROKE);
        priceLinePaint.setStrokeWidth(TrendSizes.strokeWidth);
        priceLinePaint.setColor(TrendColors.highlightColor);
        // CornerPathEffect(5) rounds the joints of the polyline with a 5px radius, so sharp price
        // turns look smooth.
        priceLinePaint.setPathEffect(new CornerPathEffect(5));

        avgLinePaint.setStyle(Paint.Style.STROKE);
        avgLinePaint.setStrokeWidth(TrendSizes.strokeWidth);
        avgLinePaint.setColor(TrendColors.accentColor);
        avgLinePaint.setPathEffect(new CornerPathEffect(5));

        baseLinePaint.setStyle(Paint.Style.STROKE);
        baseLinePaint.setStrokeWidth(TrendSizes.strokeWidth);
        baseLinePaint.setColor(TrendColors.dashColor);
        // Draws 10px dashes with 10px gaps, starting with no phase offset.
        baseLinePaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));

        // Keeps the default FILL style, so label text is drawn solid.
        labelPaint.setTextSize(TrendSizes.textSize);
        labelPaint.setColor(TrendColors.labelColor);
    }
}
