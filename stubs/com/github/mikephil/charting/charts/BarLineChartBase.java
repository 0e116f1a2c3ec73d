// Stand-in for MPAndroidChart: base of the charts with x/y axes (line, bar, combined): works out the axis ranges and
// the content rectangle, draws grid, limit lines, bars and lines, values, labels and highlights,
// scrolls when zoomed in.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineRadarDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the x axis can be zoomed and dragged here: the visible x window is 1/scaleX of the range
 * and is placed by moveViewToX or a drag, while both y axes always show their whole range. The
 * library zooms both axes, on pinch and on double tap.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /**
     * mScaleEnabled, mPinchZoom and mDoubleTapToZoom are only stored and nothing in this class
     * reads them, whereas the library's chart zooms on pinch and double tap when they are set.
     */
    protected boolean mScaleEnabled = true;
    protected boolean mPinchZoom = false;
    protected boolean mDragEnabled = true;
    protected boolean mDrawGridBackground = false;
    protected boolean mDrawBorders = false;
    protected boolean mDoubleTapToZoom = true;
    protected int mMaxVisibleCount = 100;
    protected boolean mFitBars = false;
    protected boolean mDrawBarShadow = false;
    protected boolean mDrawValueAboveBar = true;
    protected boolean mHighlightFullBar = false;
    /** HorizontalBarChart: x runs upwards on the left, y to the right. */
    protected boolean mHorizontal = false;
    private float mScaleX = 1f;
    private float mViewLeft = -Float.MAX_VALUE;

    // the mapping worked out by the last draw
    protected final RectF mContent = new RectF();
    protected float mXMin, mXMax, mVisMin, mVisMax;
    protected final float[] mLeftRange = new float[2];
    protected final float[] mRightRange = new float[2];

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoom = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    /** The minimum x zoom: the chart shows 1/scaleX of its x range and can be dragged. */
    public void setScaleMinima(float scaleX, float scaleY) {
        // Only scaleX is used, and it becomes the current x zoom; the library keeps a minimum
        // scale for each axis.
        mScaleX = Math.max(1f, scaleX);
        invalidate();
    }

    /** Moves the left edge of the visible range to xValue (kept inside the data). */
    public void moveViewToX(float xValue) {
        mViewLeft = xValue;
        invalidate();
    }

    @Override
    protected boolean onDrag(float distanceX) {
        if (!mDragEnabled || mScaleX <= 1f || mContent.width() <= 0) return false;
        mViewLeft = mVisMin + distanceX * (mVisMax - mVisMin) / mContent.width();
        invalidate();
        return true;
    }

    // ---- ranges and mapping ----

    private void computeRanges() {
        List<ChartData<?>> parts = mData.parts();
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        float[] left = {Float.MAX_VALUE, -Float.MAX_VALUE};
        float[] right = {Float.MAX_VALUE, -Float.MAX_VALUE};
        for (ChartData<?> part : parts) {
            boolean bars = part instanceof BarData;
            float pad = bars && (mFitBars || parts.size() > 1) ? ((BarData) part).getBarWidth() / 2f : 0f;
            for (DataSet<? extends Entry> set : part.getDataSets()) {
                if (set.getEntryCount() == 0 || !set.isVisible()) continue;
                xMin = Math.min(xMin, set.getXMin() - pad);
                xMax = Math.max(xMax, set.getXMax() + pad);
                float[] r = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? left : right;
                r[0] = Math.min(r[0], bars ? Math.min(0f, set.getYMin()) : set.getYMin());
                r[1] = Math.max(r[1], bars ? Math.max(0f, set.getYMax()) : set.getYMax());
            }
        }
        if (xMin > xMax) {
            xMin = 0f;
            xMax = 1f;
        }
        if (left[0] > left[1]) System.arraycopy(right, 0, left, 0, 2);
        if (right[0] > right[1]) System.arraycopy(left, 0, right, 0, 2);
        if (left[0] > left[1]) {
            left[0] = right[0] = 0f;
            left[1] = right[1] = 1f;
        }
        float[] xr = mXAxis.range(xMin, xMax);
        mXMin = xr[0];
        mXMax = xr[1];
        System.arraycopy(mAxisLeft.range(left[0], left[1]), 0, mLeftRange, 0, 2);
        System.arraycopy(mAxisRight.range(right[0], right[1]), 0, mRightRange, 0, 2);
        float visible = (mXMax - mXMin) / mScaleX;
        float start = mViewLeft == -Float.MAX_VALUE ? mXMin : mViewLeft;
        start = Math.max(mXMin, Math.min(mXMax - visible, start));
        mVisMin = start;
        mVisMax = start + visible;
        mXAxis.computeAxisValues(mVisMin, mVisMax);
        mAxisLeft.computeAxisValues(mLeftRange[0], mLeftRange[1]);
        mAxisRight.computeAxisValues(mRightRange[0], mRightRange[1]);
    }

    private float[] yRange(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.LEFT ? mLeftRange : mRightRange;
    }

    /** Pixel position of a value. */
    protected PointF toPixel(float x, float y, YAxis.AxisDependency dependency) {
        float[] yr = yRange(dependency);
        float fx = (x - mVisMin) / (mVisMax - mVisMin);
        float fy = (y - yr[0]) / (yr[1] - yr[0]);
        if (mHorizontal) {
            return new PointF(mContent.left + fy * mContent.width(), mContent.bottom - fx * mContent.height());
        }
        return new PointF(mContent.left + fx * mContent.width(), mContent.bottom - fy * mContent.height());
    }

    private boolean drawsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private float maxLabelWidth(YAxis axis) {
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        float w = 0f;
        for (int i = 0; i < axis.mEntries.length; i++) w = Math.max(w, mTextPaint.measureText(axis.getFormattedLabel(i)));
        return w;
    }

    private void computeContent(float legendHeight) {
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        float xLabel = drawsLabels(mXAxis) ? mTextPaint.getTextSize() + dp(mXAxis.getYOffset()) : 0f;
        if (drawsLabels(mXAxis) && mXAxis.getLabelRotationAngle() != 0f) {
            float w = 0f;
            for (int i = 0; i < mXAxis.mEntries.length; i++) w = Math.max(w, mTextPaint.measureText(mXAxis.getFormattedLabel(i)));
            xLabel += Math.abs((float) Math.sin(Math.toRadians(mXAxis.getLabelRotationAngle()))) * w;
        }
        float left = drawsLabels(mAxisLeft) && mAxisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART
                ? maxLabelWidth(mAxisLeft) + dp(mAxisLeft.getXOffset()) * 2 : 0f;
        float right = drawsLabels(mAxisRight) && mAxisRight.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART
                ? maxLabelWidth(mAxisRight) + dp(mAxisRight.getXOffset()) * 2 : 0f;
        float top = dp(10f) + mExtraTop;
        float bottom = dp(10f) + mExtraBottom;
        boolean legendTop = mLegend.getVerticalAlignment() == com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.TOP;
        if (legendTop) top += legendHeight;
        else bottom += legendHeight;
        if (mHorizontal) {
            // x labels on the left, left axis labels at the top, right axis labels at the bottom
            float xw = 0f;
            for (int i = 0; drawsLabels(mXAxis) && i < mXAxis.mEntries.length; i++) {
                xw = Math.max(xw, mTextPaint.measureText(mXAxis.getFormattedLabel(i)));
            }
            mContent.set(dp(10f) + mExtraLeft + xw, top + (drawsLabels(mAxisLeft) ? mTextPaint.getTextSize() * 1.5f : 0f),
                    getWidth() - dp(10f) - mExtraRight,
                    getHeight() - bottom - (drawsLabels(mAxisRight) ? mTextPaint.getTextSize() * 1.5f : 0f));
        } else {
            boolean xTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
            boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
            mContent.set(dp(10f) + mExtraLeft + left, top + (xTop ? xLabel : 0f),
                    getWidth() - dp(10f) - mExtraRight - right, getHeight() - bottom - (xBottom ? xLabel : 0f));
        }
        getContentRect().set(mContent);
    }

    // ---- drawing ----

    @Override
    protected void drawChart(Canvas canvas) {
        computeRanges();
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        legendItems(labels, colors);
        computeContent(drawLegend(canvas, labels, colors, true));
        if (mContent.width() <= 0 || mContent.height() <= 0) return;
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        drawGrid(canvas);
        drawLimitLines(canvas, true);
        int save = canvas.save();
        canvas.clipRect(mContent);
        List<ChartData<?>> parts = mData.parts();
        for (int p = 0; p < parts.size(); p++) {
            ChartData<?> part = parts.get(p);
            for (int i = 0; i < part.getDataSetCount(); i++) {
                DataSet<? extends Entry> set = part.getDataSetByIndex(i);
                if (!set.isVisible() || set.getEntryCount() == 0) continue;
                if (part instanceof BarData) {
                    drawBars(canvas, (BarData) part, (BarDataSet) set, i, p);
                } else if (set instanceof LineDataSet) {
                    drawLine(canvas, (LineDataSet) set, i, p);
                }
            }
        }
        canvas.restoreToCount(save);
        drawLimitLines(canvas, false);
        drawAxes(canvas);
        drawLegend(canvas, labels, colors, false);
    }

    private void applyLinePaint(int color, float width, float[] dash) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(dp(width));
        mPaint.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dp(dash[0]), dp(dash[1])}, dash[2]));
    }

    private void drawGrid(Canvas canvas) {
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            applyLinePaint(mXAxis.getGridColor(), mXAxis.getGridLineWidth(), mXAxis.getGridDash());
            for (float x : mXAxis.mEntries) {
                PointF a = toPixel(x, mLeftRange[0], YAxis.AxisDependency.LEFT);
                if (mHorizontal) canvas.drawLine(mContent.left, a.y, mContent.right, a.y, mPaint);
                else if (a.x >= mContent.left && a.x <= mContent.right) canvas.drawLine(a.x, mContent.top, a.x, mContent.bottom, mPaint);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) continue;
            if (axis.isDrawGridLinesEnabled()) {
                applyLinePaint(axis.getGridColor(), axis.getGridLineWidth(), axis.getGridDash());
                for (float y : axis.mEntries) drawYLine(canvas, axis, y);
            }
            if (axis.isDrawZeroLineEnabled()) {
                applyLinePaint(axis.getZeroLineColor(), axis.getZeroLineWidth(), null);
                drawYLine(canvas, axis, 0f);
            }
        }
        mPaint.setPathEffect(null);
    }

    private void drawYLine(Canvas canvas, YAxis axis, float y) {
        PointF a = toPixel(mVisMin, y, axis.getAxisDependency());
        if (mHorizontal) canvas.drawLine(a.x, mContent.top, a.x, mContent.bottom, mPaint);
        else canvas.drawLine(mContent.left, a.y, mContent.right, a.y, mPaint);
    }

    private void drawLimitLines(Canvas canvas, boolean behind) {
        for (AxisBase axis : new AxisBase[]{mXAxis, mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || axis.isDrawLimitLinesBehindDataEnabled() != behind) continue;
            for (LimitLine line : axis.getLimitLines()) {
                if (!line.isEnabled()) continue;
                applyLinePaint(line.getLineColor(), line.getLineWidth(), line.getDash());
                float x0, y0, x1, y1;
                if ((axis == mXAxis) != mHorizontal) {
                    PointF pt = axis == mXAxis ? toPixel(line.getLimit(), mLeftRange[0], YAxis.AxisDependency.LEFT)
                            : toPixel(mVisMin, line.getLimit(), ((YAxis) axis).getAxisDependency());
                    x0 = x1 = pt.x;
                    y0 = mContent.top;
                    y1 = mContent.bottom;
                } else {
                    PointF pt = axis == mXAxis ? toPixel(line.getLimit(), mLeftRange[0], YAxis.AxisDependency.LEFT)
                            : toPixel(mVisMin, line.getLimit(), ((YAxis) axis).getAxisDependency());
                    y0 = y1 = pt.y;
                    x0 = mContent.left;
                    x1 = mContent.right;
                }
                canvas.drawLine(x0, y0, x1, y1, mPaint);
                mPaint.setPathEffect(null);
                if (line.getLabel().length() > 0) {
                    mTextPaint.setTextSize(dp(line.getTextSize()));
                    mTextPaint.setColor(line.getTextColor());
                    String pos = line.getLabelPosition().name();
                    boolean rightSide = pos.startsWith("RIGHT");
                    boolean top = pos.endsWith("TOP");
                    mTextPaint.setTextAlign(rightSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    float tx = rightSide ? x1 - dp(4f) : x0 + dp(4f);
                    float ty = y0 == y1 ? (top ? y0 - dp(3f) : y0 + mTextPaint.getTextSize())
                            : (top ? mContent.top + mTextPaint.getTextSize() : mContent.bottom - dp(3f));
                    if (y0 != y1) tx = rightSide ? x0 - dp(3f) : x0 + dp(3f);
                    canvas.drawText(line.getLabel(), tx, ty, mTextPaint);
                }
            }
        }
    }

    private void drawAxes(Canvas canvas) {
        // x axis
        if (mXAxis.isEnabled()) {
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            mTextPaint.setColor(mXAxis.getTextColor());
            if (mHorizontal) {
                if (mXAxis.isDrawAxisLineEnabled()) {
                    applyLinePaint(mXAxis.getAxisLineColor(), mXAxis.getAxisLineWidth(), null);
                    canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mPaint);
                }
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
                for (int i = 0; mXAxis.isDrawLabelsEnabled() && i < mXAxis.mEntries.length; i++) {
                    PointF pt = toPixel(mXAxis.mCenteredEntries[i], mLeftRange[0], YAxis.AxisDependency.LEFT);
                    if (pt.y < mContent.top - 1 || pt.y > mContent.bottom + 1) continue;
                    canvas.drawText(mXAxis.getFormattedLabel(i), mContent.left - dp(mXAxis.getXOffset()),
                            pt.y + mTextPaint.getTextSize() / 3f, mTextPaint);
                }
            } else {
                boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                        || mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE;
                float lineY = bottom ? mContent.bottom : mContent.top;
                if (mXAxis.isDrawAxisLineEnabled()) {
                    applyLinePaint(mXAxis.getAxisLineColor(), mXAxis.getAxisLineWidth(), null);
                    canvas.drawLine(mContent.left, lineY, mContent.right, lineY, mPaint);
                }
                float baseline = bottom ? lineY + dp(mXAxis.getYOffset()) + mTextPaint.getTextSize() : lineY - dp(mXAxis.getYOffset());
                for (int i = 0; mXAxis.isDrawLabelsEnabled() && i < mXAxis.mEntries.length; i++) {
                    PointF pt = toPixel(mXAxis.mCenteredEntries[i], mLeftRange[0], YAxis.AxisDependency.LEFT);
                    if (pt.x < mContent.left - 1 || pt.x > mContent.right + 1) continue;
                    String label = mXAxis.getFormattedLabel(i);
                    float w = mTextPaint.measureText(label);
                    float x = pt.x;
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                        x = Math.max(w / 2f, Math.min(getWidth() - w / 2f, x));
                    }
                    if (mXAxis.getLabelRotationAngle() != 0f) {
                        int s = canvas.save();
                        canvas.rotate(mXAxis.getLabelRotationAngle(), x, baseline);
                        mTextPaint.setTextAlign(mXAxis.getLabelRotationAngle() < 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
                        canvas.drawText(label, x, baseline, mTextPaint);
                        canvas.restoreToCount(s);
                    } else {
                        canvas.drawText(label, x, baseline, mTextPaint);
                    }
                }
            }
        }
        // y axes
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) continue;
            boolean left = axis == mAxisLeft;
            mTextPaint.setTextSize(dp(axis.getTextSize()));
            mTextPaint.setColor(axis.getTextColor());
            if (mHorizontal) {
                float lineY = left ? mContent.top : mContent.bottom;
                if (axis.isDrawAxisLineEnabled()) {
                    applyLinePaint(axis.getAxisLineColor(), axis.getAxisLineWidth(), null);
                    canvas.drawLine(mContent.left, lineY, mContent.right, lineY, mPaint);
                }
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                for (int i = 0; axis.isDrawLabelsEnabled() && i < axis.mEntries.length; i++) {
                    PointF pt = toPixel(mVisMin, axis.mEntries[i], axis.getAxisDependency());
                    canvas.drawText(axis.getFormattedLabel(i), pt.x,
                            left ? lineY - dp(4f) : lineY + mTextPaint.getTextSize() + dp(2f), mTextPaint);
                }
                continue;
            }
            float lineX = left ? mContent.left : mContent.right;
            if (axis.isDrawAxisLineEnabled()) {
                applyLinePaint(axis.getAxisLineColor(), axis.getAxisLineWidth(), null);
                canvas.drawLine(lineX, mContent.top, lineX, mContent.bottom, mPaint);
            }
            boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
            mTextPaint.setTextAlign(left == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = left == outside ? lineX - dp(axis.getXOffset()) : lineX + dp(axis.getXOffset());
            if (!left) x = outside ? lineX + dp(axis.getXOffset()) : lineX - dp(axis.getXOffset());
            for (int i = 0; axis.isDrawLabelsEnabled() && i < axis.mEntries.length; i++) {
                PointF pt = toPixel(mVisMin, axis.mEntries[i], axis.getAxisDependency());
                if (pt.y < mContent.top - 1 || pt.y > mContent.bottom + 1) continue;
                canvas.drawText(axis.getFormattedLabel(i), x, pt.y + mTextPaint.getTextSize() / 3f, mTextPaint);
            }
        }
        if (mDrawBorders) {
            applyLinePaint(Color.BLACK, 1f, null);
            canvas.drawRect(mContent, mPaint);
        }
    }

    private int visibleCount(DataSet<? extends Entry> set) {
        return (int) Math.ceil(set.getEntryCount() * mPhaseX);
    }

    private void drawValue(Canvas canvas, DataSet<? extends Entry> set, Entry e, int index, int setIndex, float x, float y) {
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        mTextPaint.setColor(set.getValueTextColor(index));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(formatValue(set, e, e.getY(), setIndex), x, y, mTextPaint);
    }

    private boolean isHighlighted(int part, int setIndex, Entry e) {
        if (!valuesToHighlight()) return false;
        for (Highlight h : mIndicesToHighlight) {
            if (h.getDataIndex() == part && h.getDataSetIndex() == setIndex && h.getX() == e.getX()) return true;
        }
        return false;
    }

    private void markHighlight(int part, int setIndex, Entry e, float x, float y) {
        if (!valuesToHighlight()) return;
        for (Highlight h : mIndicesToHighlight) {
            if (h.getDataIndex() == part && h.getDataSetIndex() == setIndex && h.getX() == e.getX()) h.setDraw(x, y);
        }
    }

    protected void drawBars(Canvas canvas, BarData data, BarDataSet set, int setIndex, int part) {
        float half = data.getBarWidth() / 2f;
        int count = visibleCount(set);
        // Values show when this set alone has fewer entries than mMaxVisibleCount, whatever the
        // zoom. The library counts every entry of the chart data and multiplies the limit by the x
        // scale.
        boolean values = set.isDrawValuesEnabled() && set.getEntryCount() < mMaxVisibleCount;
        for (int i = 0; i < count; i++) {
            BarEntry e = set.getEntryForIndex(i);
            float y = e.getY() * mPhaseY;
            PointF a = toPixel(e.getX() - half, Math.max(y, 0f), set.getAxisDependency());
            PointF b = toPixel(e.getX() + half, Math.min(y, 0f), set.getAxisDependency());
            // Each entry is one rectangle from zero to its y, coloured by its index, whereas the
            // library splits stacked entries into segments with a colour per stack value.
            RectF bar = new RectF(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.max(a.x, b.x), Math.max(a.y, b.y));
            mPaint.setStyle(Paint.Style.FILL);
            if (mDrawBarShadow) {
                // The shadow grey is fixed here; the library takes the data set's bar shadow
                // colour, which defaults to this same grey.
                mPaint.setColor(Color.rgb(215, 215, 215));
                if (mHorizontal) canvas.drawRect(mContent.left, bar.top, mContent.right, bar.bottom, mPaint);
                else canvas.drawRect(bar.left, mContent.top, bar.right, mContent.bottom, mPaint);
            }
            mPaint.setColor(set.getColor(i));
            canvas.drawRect(bar, mPaint);
            if (isHighlighted(part, setIndex, e)) {
                // The overlay is always black at the set's highlight alpha; the library uses the
                // set's highlight colour, which is black by default for bar sets.
                mPaint.setColor(Color.argb(set.getHighLightAlpha(), 0, 0, 0));
                canvas.drawRect(bar, mPaint);
            }
            float tipX = mHorizontal ? (e.getY() >= 0 ? bar.right : bar.left) : bar.centerX();
            float tipY = mHorizontal ? bar.centerY() : (e.getY() >= 0 ? bar.top : bar.bottom);
            markHighlight(part, setIndex, e, tipX, tipY);
            if (values) {
                float off = dp(4.5f);
                if (mHorizontal) {
                    drawValue(canvas, set, e, i, setIndex, tipX + (e.getY() >= 0 == mDrawValueAboveBar ? off * 4 : -off * 4),
                            tipY + dp(set.getValueTextSize()) / 3f);
                } else {
                    float above = e.getY() >= 0 == mDrawValueAboveBar ? -off : off + dp(set.getValueTextSize());
                    drawValue(canvas, set, e, i, setIndex, tipX, tipY + above);
                }
            }
        }
    }

    protected void drawLine(Canvas canvas, LineDataSet set, int setIndex, int part) {
        int count = visibleCount(set);
        if (count == 0) return;
        List<PointF> pts = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            pts.add(toPixel(e.getX(), e.getY() * mPhaseY, set.getAxisDependency()));
        }
        Path path = new Path();
        path.moveTo(pts.get(0).x, pts.get(0).y);
        for (int i = 1; i < pts.size(); i++) {
            PointF prev = pts.get(i - 1);
            PointF cur = pts.get(i);
            switch (set.getMode()) {
                case STEPPED:
                    path.lineTo(cur.x, prev.y);
                    path.lineTo(cur.x, cur.y);
                    break;
                // Both bezier modes draw the horizontal-bezier shape, with both control points at
                // the midpoint x. The library's CUBIC_BEZIER mode bends the curve by the set's
                // cubic intensity instead.
                case CUBIC_BEZIER:
                case HORIZONTAL_BEZIER:
                    float mid = (prev.x + cur.x) / 2f;
                    path.cubicTo(mid, prev.y, mid, cur.y, cur.x, cur.y);
                    break;
                default:
                    path.lineTo(cur.x, cur.y);
            }
        }
        if (set.isDrawFilledEnabled() && pts.size() > 1) drawFilled(canvas, set, path, pts);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        mPaint.setColor(set.getColor());
        mPaint.setPathEffect(null);
        canvas.drawPath(path, mPaint);
        boolean values = set.isDrawValuesEnabled() && set.getEntryCount() < mMaxVisibleCount;
        for (int i = 0; i < pts.size(); i++) {
            Entry e = set.getEntryForIndex(i);
            PointF pt = pts.get(i);
            if (set.isDrawCirclesEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(pt.x, pt.y, dp(set.getCircleRadius()), mPaint);
                // The hole is always white and half the circle radius and is always drawn. The
                // library takes the hole colour and radius from the set, by default white and half
                // the default radius, and can turn the hole off.
                mPaint.setColor(Color.WHITE);
                canvas.drawCircle(pt.x, pt.y, dp(set.getCircleRadius()) / 2f, mPaint);
            }
            if (set.isDrawIconsEnabled() && e.getIcon() != null) {
                Drawable icon = e.getIcon();
                int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) dp(8f);
                int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) dp(8f);
                icon.setBounds((int) (pt.x - w / 2f), (int) (pt.y - h / 2f), (int) (pt.x + w / 2f), (int) (pt.y + h / 2f));
                icon.draw(canvas);
            }
            if (values) drawValue(canvas, set, e, i, setIndex, pt.x, pt.y - dp(5f));
            if (isHighlighted(part, setIndex, e)) {
                markHighlight(part, setIndex, e, pt.x, pt.y);
                if (set.isDrawHighlightIndicators()) {
                    // The indicator colour and width are fixed to the library's defaults, so a
                    // set's own highlight colour and line width are not used here.
                    applyLinePaint(Color.rgb(255, 187, 115), 0.5f, null);
                    canvas.drawLine(pt.x, mContent.top, pt.x, mContent.bottom, mPaint);
                    canvas.drawLine(mContent.left, pt.y, mContent.right, pt.y, mPaint);
                }
            }
        }
    }

    private void drawFilled(Canvas canvas, LineRadarDataSet<?> set, Path line, List<PointF> pts) {
        Path fill = new Path(line);
        // The fill always closes at the content bottom. The library's default fill formatter
        // closes at y = 0 when the data spans zero, and at the axis top when all values are
        // negative.
        fill.lineTo(pts.get(pts.size() - 1).x, mContent.bottom);
        fill.lineTo(pts.get(0).x, mContent.bottom);
        fill.close();
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            int save = canvas.save();
            canvas.clipPath(fill);
            drawable.setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom);
            drawable.draw(canvas);
            canvas.restoreToCount(save);
        } else {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getFillColor());
            mPaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, mPaint);
            mPaint.setAlpha(255);
        }
    }

    // ---- touch ----

    @Override
    protected Highlight findHighlight(float px, float py) {
        // There is no distance limit here, so a tap anywhere in the chart highlights the nearest
        // value. The library ignores taps farther than its maximum highlight distance from every
        // value.
        if (mContent.width() <= 0) return null;
        Highlight best = null;
        float bestX = Float.MAX_VALUE, bestY = Float.MAX_VALUE;
        List<ChartData<?>> parts = mData.parts();
        for (int p = 0; p < parts.size(); p++) {
            ChartData<?> part = parts.get(p);
            for (int i = 0; i < part.getDataSetCount(); i++) {
                DataSet<? extends Entry> set = part.getDataSetByIndex(i);
                if (!set.isVisible() || !set.isHighlightEnabled()) continue;
                for (Entry e : set.getValues()) {
                    PointF pt = toPixel(e.getX(), e.getY(), set.getAxisDependency());
                    float dx = mHorizontal ? Math.abs(pt.y - py) : Math.abs(pt.x - px);
                    float dy = mHorizontal ? Math.abs(pt.x - px) : Math.abs(pt.y - py);
                    if (dx < bestX - 0.5f || (Math.abs(dx - bestX) <= 0.5f && dy < bestY)) {
                        bestX = dx;
                        bestY = dy;
                        best = new Highlight(e.getX(), e.getY(), i, p);
                        best.setDraw(pt.x, pt.y);
                    }
                }
            }
        }
        return best;
    }
}
