// Stand-in for MPAndroidChart: a pie (or donut) chart view: slices, hole with centre text, values inside or outside the
// slices, the selected slice pushed out; a tap selects a slice.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

/**
 * Fits one circle inside the extra offsets, the selection shift and the legend height. It then
 * draws the slices from 270 degrees, with sweeps scaled by phase Y, followed by the hole, the
 * values, the centre text and the legend. The stored start angles and sweeps let a tap be mapped
 * back to a slice. A drag does not rotate the pie as it does by default in MPAndroidChart; the
 * base class's drag handling moves the highlight across slices instead.
 */
public class PieChart extends Chart<PieData> {
    private CharSequence mCenterText = "";
    private int mCenterTextColor = Color.BLACK;
    private float mCenterTextSize = 12f;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private int mHoleColor = Color.WHITE;
    private boolean mUsePercentValues = false;
    private boolean mDrawEntryLabels = true;
    private final RectF mCircleBox = new RectF();
    private float[] mStartAngles = new float[0];
    private float[] mSweeps = new float[0];

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    public void setCenterTextSize(float sizeDp) {
        mCenterTextSize = sizeDp;
    }

    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public float getTransparentCircleRadius() {
        return mTransparentCircleRadiusPercent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            String label = set.getEntryForIndex(i).getLabel();
            if (label != null && label.length() > 0) {
                labels.add(label);
                colors.add(set.getColor(i));
            }
        }
        float legend = drawLegend(canvas, labels, colors, true);
        boolean legendTop = mLegend.getVerticalAlignment() == com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.TOP;
        float shift = dp(set.getSelectionShift());
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        RectF area = new RectF(mExtraLeft + shift, mExtraTop + shift + (legendTop ? legend : 0f),
                getWidth() - mExtraRight - shift, getHeight() - mExtraBottom - shift - (legendTop ? 0f : legend));
        float radius = Math.min(area.width(), area.height()) / 2f;
        if (outside) radius *= 0.75f;
        if (radius <= 0) return;
        mCircleBox.set(area.centerX() - radius, area.centerY() - radius, area.centerX() + radius, area.centerY() + radius);
        getContentRect().set(mCircleBox);
        float total = mData.getYValueSum();
        int n = set.getEntryCount();
        mStartAngles = new float[n];
        mSweeps = new float[n];
        float angle = 270f;
        float space = set.getSliceSpace();
        for (int i = 0; i < n; i++) {
            float value = Math.abs(set.getEntryForIndex(i).getValue());
            float sweep = total == 0 || Float.isNaN(value) ? 0f : value / total * 360f * mPhaseY;
            mStartAngles[i] = angle;
            mSweeps[i] = sweep;
            if (sweep > 0) {
                RectF box = new RectF(mCircleBox);
                if (isSelected(i)) {
                    double mid = Math.toRadians(angle + sweep / 2f);
                    box.offset((float) Math.cos(mid) * shift, (float) Math.sin(mid) * shift);
                }
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(i));
                float gap = Math.min(sweep / 2f, (float) Math.toDegrees(dp(space) / radius) / 2f);
                canvas.drawArc(box, angle + gap, sweep - gap * 2, true, mPaint);
                if (isSelected(i)) {
                    double mid = Math.toRadians(angle + sweep / 2f);
                    for (Highlight h : mIndicesToHighlight) {
                        if ((int) h.getX() == i) {
                            h.setDraw(mCircleBox.centerX() + (float) Math.cos(mid) * radius * 0.75f,
                                    mCircleBox.centerY() + (float) Math.sin(mid) * radius * 0.75f);
                        }
                    }
                }
            }
            angle += sweep;
        }
        float cx = mCircleBox.centerX();
        float cy = mCircleBox.centerY();
        if (mTransparentCircleRadiusPercent > mHoleRadiusPercent) {
            mPaint.setColor(Color.argb(100, 255, 255, 255));
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, mPaint);
        }
        if (mHoleRadiusPercent > 0 && Color.alpha(mHoleColor) > 0) {
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, mPaint);
        }
        drawValues(canvas, set, total, radius, outside);
        if (mCenterText.length() > 0) {
            mTextPaint.setTextSize(dp(mCenterTextSize));
            mTextPaint.setColor(mCenterTextColor);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            // Splitting the text's toString drops any spans, which MPAndroidChart keeps by laying
            // out the centre text with a StaticLayout. Lines are spaced at 1.2 times the text
            // size.
            String[] lines = mCenterText.toString().split("\n");
            float lineHeight = mTextPaint.getTextSize() * 1.2f;
            float y = cy - lineHeight * (lines.length - 1) / 2f + mTextPaint.getTextSize() / 3f;
            for (String line : lines) {
                canvas.drawText(line, cx, y, mTextPaint);
                y += lineHeight;
            }
        }
        drawLegend(canvas, labels, colors, false);
    }

    private void drawValues(Canvas canvas, PieDataSet set, float total, float radius, boolean outside) {
        float hole = mHoleRadiusPercent / 100f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (mSweeps[i] <= 0) continue;
            PieEntry e = set.getEntryForIndex(i);
            double mid = Math.toRadians(mStartAngles[i] + mSweeps[i] / 2f);
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            float value = mUsePercentValues && total != 0 ? e.getValue() / total * 100f : e.getValue();
            String text = set.isDrawValuesEnabled() && set.getValueTextSize() > 0 ? formatValue(set, e, value, 0) : "";
            String label = mDrawEntryLabels && e.getLabel() != null ? e.getLabel() : "";
            if (text.length() == 0 && label.length() == 0) continue;
            mTextPaint.setTextSize(dp(Math.max(set.getValueTextSize(), 1f)));
            mTextPaint.setColor(set.getValueTextColor(i));
            float x, y;
            if (outside) {
                float r1 = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                float r2 = radius * (1f + set.getValueLinePart1Length());
                float px1 = mCircleBox.centerX() + cos * r1, py1 = mCircleBox.centerY() + sin * r1;
                float px2 = mCircleBox.centerX() + cos * r2, py2 = mCircleBox.centerY() + sin * r2;
                float px3 = px2 + (cos >= 0 ? 1 : -1) * radius * set.getValueLinePart2Length();
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(dp(1f));
                mPaint.setColor(set.getColor(i));
                canvas.drawLine(px1, py1, px2, py2, mPaint);
                canvas.drawLine(px2, py2, px3, py2, mPaint);
                mTextPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                x = px3 + (cos >= 0 ? dp(2f) : -dp(2f));
                y = py2 + mTextPaint.getTextSize() / 3f;
            } else {
                float r = radius * (hole + (1f - hole) / 2f);
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                x = mCircleBox.centerX() + cos * r;
                y = mCircleBox.centerY() + sin * r + mTextPaint.getTextSize() / 3f;
            }
            String line = label.length() > 0 && text.length() > 0 ? label + " " + text : label + text;
            canvas.drawText(line, x, y, mTextPaint);
        }
    }

    private boolean isSelected(int index) {
        if (!valuesToHighlight()) return false;
        for (Highlight h : mIndicesToHighlight) if ((int) h.getX() == index) return true;
        return false;
    }

    /** The slice under (x, y); pie highlights carry the slice index as x. */
    @Override
    protected Highlight findHighlight(float x, float y) {
        if (mCircleBox.width() <= 0 || mData.getDataSet().getEntryCount() == 0) return null;
        float dx = x - mCircleBox.centerX();
        float dy = y - mCircleBox.centerY();
        float r = mCircleBox.width() / 2f;
        double dist = Math.sqrt(dx * dx + dy * dy);
        if (dist > r || dist < r * mHoleRadiusPercent / 100f) return null;
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        for (int i = 0; i < mSweeps.length; i++) {
            float rel = ((angle - mStartAngles[i]) % 360f + 360f) % 360f;
            if (rel < mSweeps[i]) {
                return new Highlight(i, mData.getDataSet().getEntryForIndex(i).getY(), 0, 0);
            }
        }
        return null;
    }

    @Override
    public com.github.mikephil.charting.data.Entry getEntryForHighlight(Highlight h) {
        if (mData == null) return null;
        int i = (int) h.getX();
        PieDataSet set = mData.getDataSet();
        return i >= 0 && i < set.getEntryCount() ? set.getEntryForIndex(i) : null;
    }
}
