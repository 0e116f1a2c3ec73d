// Stand-in for MPAndroidChart: a radar (spider web) chart view: one spoke per entry, rings at the y axis labels, each data
// set as a polygon; the x axis formatter labels the spokes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out a square web centred in the space the legend leaves. Through point, it maps each value
 * between the y axis range bounds onto a spoke radius. It then draws the spokes, rings at the y
 * label values, each visible data set as a closed polygon, the values and the labels, and records
 * where highlights are drawn. drawChart sets the centre, radius, range and spoke count that point
 * and findHighlight read, so touch lookups only work after a draw.
 */
public class RadarChart extends Chart<RadarData> {
    private final YAxis mYAxis = new YAxis(YAxis.AxisDependency.LEFT);
    private int mWebColor = Color.rgb(122, 122, 122);
    private int mWebColorInner = Color.rgb(122, 122, 122);
    private float mWebLineWidth = 2.5f;
    private float mWebLineWidthInner = 1.5f;
    private int mWebAlpha = 150;
    private float mCx, mCy, mRadius, mYMin, mYMax;
    private int mSpokes;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    public void setWebColor(int color) {
        mWebColor = color;
    }

    public void setWebColorInner(int color) {
        mWebColorInner = color;
    }

    public void setWebLineWidth(float width) {
        mWebLineWidth = width;
    }

    public void setWebLineWidthInner(float width) {
        mWebLineWidthInner = width;
    }

    public void setWebAlpha(int alpha) {
        mWebAlpha = alpha;
    }

    private PointF point(int spoke, float value) {
        // The first spoke always points straight up and spokes run clockwise, whereas the library
        // offsets them by the chart's rotation angle, which touch can also change.
        double angle = Math.toRadians(270f + spoke * 360f / mSpokes);
        float r = mYMax == mYMin ? 0f : (value - mYMin) / (mYMax - mYMin) * mRadius;
        return new PointF(mCx + (float) Math.cos(angle) * r, mCy + (float) Math.sin(angle) * r);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        legendItems(labels, colors);
        float legend = drawLegend(canvas, labels, colors, true);
        mSpokes = 0;
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (RadarDataSet set : mData.getDataSets()) {
            mSpokes = Math.max(mSpokes, set.getEntryCount());
            if (set.getEntryCount() > 0) {
                min = Math.min(min, set.getYMin());
                max = Math.max(max, set.getYMax());
            }
        }
        if (mSpokes == 0) return;
        float[] range = mYAxis.range(Math.min(min, 0f), max);
        mYMin = range[0];
        mYMax = range[1];
        mYAxis.computeAxisValues(mYMin, mYMax);
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        float labelSpace = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? mTextPaint.getTextSize() * 2.5f : 0f;
        mCx = getWidth() / 2f;
        mCy = (getHeight() - legend) / 2f + (mLegend.getVerticalAlignment() == com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.TOP ? legend : 0f);
        mRadius = Math.min(getWidth(), getHeight() - legend) / 2f - labelSpace - dp(5f);
        if (mRadius <= 0) return;
        getContentRect().set(mCx - mRadius, mCy - mRadius, mCx + mRadius, mCy + mRadius);
        // web: spokes and rings
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(mWebLineWidth) / 2f);
        mPaint.setColor(mWebColor);
        mPaint.setAlpha(mWebAlpha);
        for (int i = 0; i < mSpokes; i++) {
            PointF p = point(i, mYMax);
            canvas.drawLine(mCx, mCy, p.x, p.y, mPaint);
        }
        mPaint.setStrokeWidth(dp(mWebLineWidthInner) / 2f);
        mPaint.setColor(mWebColorInner);
        mPaint.setAlpha(mWebAlpha);
        for (float ring : mYAxis.mEntries) {
            if (ring <= mYMin) continue;
            Path path = new Path();
            for (int i = 0; i <= mSpokes; i++) {
                PointF p = point(i % mSpokes, ring);
                if (i == 0) path.moveTo(p.x, p.y);
                else path.lineTo(p.x, p.y);
            }
            canvas.drawPath(path, mPaint);
        }
        mPaint.setAlpha(255);
        // data
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            RadarDataSet set = mData.getDataSetByIndex(s);
            if (!set.isVisible() || set.getEntryCount() == 0) continue;
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                PointF p = point(i, mYMin + (set.getEntryForIndex(i).getY() - mYMin) * mPhaseY);
                if (i == 0) path.moveTo(p.x, p.y);
                else path.lineTo(p.x, p.y);
            }
            path.close();
            if (set.isDrawFilledEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(path, mPaint);
                mPaint.setAlpha(255);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor());
            canvas.drawPath(path, mPaint);
            for (int i = 0; i < set.getEntryCount(); i++) {
                RadarEntry e = set.getEntryForIndex(i);
                PointF p = point(i, e.getY());
                if (set.isDrawValuesEnabled()) {
                    mTextPaint.setTextSize(dp(set.getValueTextSize()));
                    mTextPaint.setColor(set.getValueTextColor(i));
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(formatValue(set, e, e.getY(), s), p.x, p.y - dp(5f), mTextPaint);
                }
                if (valuesToHighlight()) {
                    for (Highlight h : mIndicesToHighlight) {
                        if (h.getDataSetIndex() == s && (int) h.getX() == i) h.setDraw(p.x, p.y);
                    }
                }
            }
        }
        // spoke labels through the x axis formatter
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            mTextPaint.setColor(mXAxis.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < mSpokes; i++) {
                PointF p = point(i, mYMax + (mYMax - mYMin) * 0.12f);
                canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(i, mXAxis), p.x,
                        p.y + mTextPaint.getTextSize() / 3f, mTextPaint);
            }
        }
        if (mYAxis.isEnabled() && mYAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(dp(mYAxis.getTextSize()));
            mTextPaint.setColor(mYAxis.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            for (int i = 0; i < mYAxis.mEntries.length; i++) {
                PointF p = point(0, mYAxis.mEntries[i]);
                canvas.drawText(mYAxis.getFormattedLabel(i), p.x + dp(3f), p.y, mTextPaint);
            }
        }
        drawLegend(canvas, labels, colors, false);
    }

    /** The spoke nearest to the touch angle; radar highlights carry the entry index as x. */
    @Override
    protected Highlight findHighlight(float x, float y) {
        if (mSpokes == 0 || mRadius <= 0) return null;
        double angle = Math.toDegrees(Math.atan2(y - mCy, x - mCx)) - 270.0;
        angle = ((angle % 360) + 360) % 360;
        int spoke = (int) Math.round(angle / (360.0 / mSpokes)) % mSpokes;
        // Only the first data set is used, so the highlight always carries data set index 0 and
        // the touch distance is ignored; the library checks every data set at that spoke and picks
        // the nearest one.
        RadarDataSet set = mData.getDataSetByIndex(0);
        if (set == null || spoke >= set.getEntryCount()) return null;
        return new Highlight(spoke, set.getEntryForIndex(spoke).getY(), 0, 0);
    }

    @Override
    public com.github.mikephil.charting.data.Entry getEntryForHighlight(Highlight h) {
        if (mData == null) return null;
        RadarDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        int i = (int) h.getX();
        return set != null && i >= 0 && i < set.getEntryCount() ? set.getEntryForIndex(i) : null;
    }
}
