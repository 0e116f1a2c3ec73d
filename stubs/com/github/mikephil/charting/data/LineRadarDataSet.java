// Stand-in for MPAndroidChart: what line and radar data sets share: line width and the fill below the line.
// Obfuscated names: j(F) = line width, l(int) = fill colour, a(Drawable) = fill drawable,
// n(int) = fill alpha, g(Z) = draw filled, j(Z) = highlight indicators.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.util.List;

public abstract class LineRadarDataSet<E extends Entry> extends DataSet<E> {
    private float mLineWidth = 2.5f;
    private int mFillColor = Color.rgb(140, 234, 255);
    private Drawable mFillDrawable;
    private int mFillAlpha = 85;
    private boolean mDrawFilled = false;
    private boolean mDrawHighlightIndicators = true;

    public LineRadarDataSet(List<E> values, String label) {
        super(values, label);
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float width) {
        mLineWidth = Math.max(0f, Math.min(10f, width));
    }

    public void j(float width) {
        setLineWidth(width);
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setFillColor(int color) {
        mFillColor = color;
        mFillDrawable = null;
    }

    public void l(int color) {
        setFillColor(color);
    }

    public Drawable getFillDrawable() {
        return mFillDrawable;
    }

    public void setFillDrawable(Drawable drawable) {
        mFillDrawable = drawable;
    }

    public void a(Drawable drawable) {
        setFillDrawable(drawable);
    }

    public int getFillAlpha() {
        return mFillAlpha;
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    public void n(int alpha) {
        setFillAlpha(alpha);
    }

    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setDrawFilled(boolean enabled) {
        mDrawFilled = enabled;
    }

    public void g(boolean enabled) {
        setDrawFilled(enabled);
    }

    public boolean isDrawHighlightIndicators() {
        return mDrawHighlightIndicators;
    }

    public void setDrawHighlightIndicators(boolean enabled) {
        mDrawHighlightIndicators = enabled;
    }

    public void j(boolean enabled) {
        setDrawHighlightIndicators(enabled);
    }
}
