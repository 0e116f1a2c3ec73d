// Stand-in for MPAndroidChart: a y axis (left or right).
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private boolean mDrawTopYLabelEntry = true;
    private boolean mDrawZeroLine = false;
    private float mZeroLineWidth = 1f;
    private int mZeroLineColor = Color.GRAY;
    private float mSpacePercentTop = 10f;
    private float mSpacePercentBottom = 10f;

    public YAxis() {
        this(AxisDependency.LEFT);
    }

    public YAxis(AxisDependency dependency) {
        mAxisDependency = dependency;
        mYOffset = 0f;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setPosition(YAxisLabelPosition pos) {
        mPosition = pos;
    }

    public YAxisLabelPosition getLabelPosition() {
        return mPosition;
    }

    public void setDrawTopYLabelEntry(boolean enabled) {
        mDrawTopYLabelEntry = enabled;
    }

    public boolean isDrawTopYLabelEntryEnabled() {
        return mDrawTopYLabelEntry;
    }

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }

    public void setZeroLineWidth(float width) {
        mZeroLineWidth = width;
    }

    public float getZeroLineWidth() {
        return mZeroLineWidth;
    }

    public int getZeroLineColor() {
        return mZeroLineColor;
    }

    /** Range with the library's 10 % space above and below the data. */
    @Override
    public float[] range(float dataMin, float dataMax) {
        // Returns the bounds instead of storing them: the library's calculate writes them into the
        // axis minimum, maximum and range, but this method leaves those fields unchanged.
        float min = dataMin;
        float max = dataMax;
        float span = Math.abs(max - min);
        if (span == 0f) {
            max += 1f;
            min -= 1f;
            span = 2f;
        }
        return new float[]{mCustomAxisMin ? mAxisMinimum : min - span / 100f * mSpacePercentBottom,
                mCustomAxisMax ? mAxisMaximum : max + span / 100f * mSpacePercentTop};
    }
}
