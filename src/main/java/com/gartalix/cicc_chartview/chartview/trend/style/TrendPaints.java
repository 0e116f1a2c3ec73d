/*
 * Builds the set of paints for the trend chart, each one styled from TrendColors and TrendSizes at
 * the moment create() runs. Instances come only from create(), because the constructor is private.
 * Each call makes a new, independent set, so a new instance is needed before a theme change takes
 * effect. fillPaint, solidFillPaint and textPaint get no color here.
 */
package com.gartalix.cicc_chartview.chartview.trend.style;

import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

public class TrendPaints {

    /**
     * Created at declaration. Field initializers run before the constructor body, so this paint
     * already exists when the constructor styles it below.
     */
    public Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Paint labelPaint;

    public Paint textPaint;

    public Paint curvePaint;

    public Paint cursorPaint;

    public Paint dividerPaint;

    public Paint fillPaint;

    public Paint solidFillPaint;

    public Paint centerLabelPaint;

    public Paint dashedPaint;

    public static TrendPaints create() {
        return new TrendPaints();
    }

    private TrendPaints() {
        gridPaint.setColor(TrendColors.axisColor);
        gridPaint.setStrokeWidth(TrendSizes.lineWidth);
        gridPaint.setStyle(Paint.Style.STROKE);

        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(TrendColors.dividerColor);
        dividerPaint.setStrokeWidth(TrendSizes.lineWidth);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(TrendColors.textColor);
        labelPaint.setTextSize(TrendSizes.textSize);
        labelPaint.setTextAlign(Paint.Align.LEFT);

        centerLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerLabelPaint.setColor(TrendColors.textColor);
        centerLabelPaint.setTextSize(TrendSizes.textSize);
        // Same as labelPaint, except that text is centred on the x passed to drawText.
        centerLabelPaint.setTextAlign(Paint.Align.CENTER);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(TrendSizes.textSize);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        curvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With no shader set, the stroke uses the plain highlight color.
        curvePaint.setShader(null);
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeWidth(TrendSizes.strokeWidth);
        curvePaint.setColor(TrendColors.highlightColor);
        // Rounds the corners where path segments join, using a radius of 5.
        curvePaint.setPathEffect(new CornerPathEffect(5));

        solidFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        solidFillPaint.setStyle(Paint.Style.FILL);
        curvePaint.setPathEffect(new CornerPathEffect(5));

        cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cursorPaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeWidth(TrendSizes.strokeWidth);
        cursorPaint.setColor(TrendColors.accentColor);

        dashedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashedPaint.setStyle(Paint.Style.STROKE);
        dashedPaint.setColor(TrendColors.dashColor);
        dashedPaint.setStrokeWidth(TrendSizes.strokeWidth);
        // Draws dashes 10 px long with 10 px gaps, starting at the beginning of a dash.
        dashedPaint.setPathEffect(new DashPathEffect(new float[] {10, 10}, 0));
    }
}
