// Stand-in for MPAndroidChart: base of every chart view: data, description, legend, x axis, marker, highlights, the
// selection and gesture listeners and touch handling. Subclasses draw their own content.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Holds the data, highlights and listeners, and draws the no-data text, the chart, the description
 * and the marker in that order. Touch goes through one GestureDetector that feeds the tap, drag
 * and fling callbacks. It has none of MPAndroidChart's pinch zoom, per-chart touch listeners or
 * highlighter classes.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T mData;
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    protected MarkerView mMarker;
    protected Highlight[] mIndicesToHighlight;
    protected OnChartValueSelectedListener mSelectionListener;
    protected OnChartGestureListener mGestureListener;
    protected boolean mTouchEnabled = true;
    protected boolean mHighlightPerTapEnabled = true;
    protected String mNoDataText = "No chart data available.";
    protected final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    /** Animation phases, 1 when no animation runs. */
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    private final GestureDetector mGestureDetector;
    private ChartTouchListener.ChartGesture mLastGesture = ChartTouchListener.ChartGesture.NONE;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(dp(12f));
        mGestureDetector = new GestureDetector(context, new Gestures());
        setWillNotDraw(false);
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
    }

    /**
     * Only invalidates here. In MPAndroidChart this method is abstract, and each chart type
     * recomputes its value ranges and offsets in it.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public MarkerView getMarker() {
        return mMarker;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mInfoPaint.setColor(color);
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void setOnChartGestureListener(OnChartGestureListener l) {
        mGestureListener = l;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = dp(left);
        mExtraTop = dp(top);
        mExtraRight = dp(right);
        mExtraBottom = dp(bottom);
    }

    public void setExtraRightOffset(float offset) {
        mExtraRight = dp(offset);
    }

    public RectF getContentRect() {
        return mViewPortHandler.getContentRect();
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    public void highlightValue(Highlight high) {
        highlightValue(high, false);
    }

    /** Highlights the value (null clears), telling the selection listener when asked to. */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = high == null ? null : getEntryForHighlight(high);
        if (e == null) {
            mIndicesToHighlight = null;
        } else {
            mIndicesToHighlight = new Highlight[]{high};
        }
        if (callListener && mSelectionListener != null) {
            if (e == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, high);
            }
        }
        invalidate();
    }

    public Highlight getHighlightByTouchPoint(float x, float y) {
        return mData == null ? null : findHighlight(x, y);
    }

    /** The highlight for the value nearest to the touch point, or null. */
    protected abstract Highlight findHighlight(float x, float y);

    /** The entry a highlight points at, or null. */
    public Entry getEntryForHighlight(Highlight h) {
        if (mData == null) return null;
        List<ChartData<?>> parts = mData.parts();
        int part = h.getDataIndex() < 0 ? 0 : h.getDataIndex();
        if (part >= parts.size()) return null;
        // An entry matches only on exactly the highlight's x, and on y too unless y is NaN.
        // MPAndroidChart instead asks the data set for the entry closest to x.
        DataSet<? extends Entry> set = parts.get(part).getDataSetByIndex(h.getDataSetIndex());
        if (set == null) return null;
        for (Entry e : set.getValues()) {
            if (e.getX() == h.getX() && (e.getY() == h.getY() || Float.isNaN(h.getY()))) return e;
        }
        return null;
    }

    public void animateX(int durationMillis) {
        animate(durationMillis, true);
    }

    public void animateY(int durationMillis) {
        animate(durationMillis, false);
    }

    private void animate(int durationMillis, final boolean x) {
        // Runs with ValueAnimator's default accelerate-decelerate interpolator. MPAndroidChart's
        // animateX and animateY without an easing argument run linearly.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (x) {
                    mPhaseX = (Float) animation.getAnimatedValue();
                } else {
                    mPhaseY = (Float) animation.getAnimatedValue();
                }
                postInvalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Zero entries also count as empty here, so the no-data text shows for them too.
        // MPAndroidChart shows it only when the data is null.
        if (isEmpty()) {
            if (mNoDataText != null && mNoDataText.length() > 0) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        drawChart(canvas);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    protected abstract void drawChart(Canvas canvas);

    protected void drawDescription(Canvas canvas) {
        if (!mDescription.isEnabled() || mDescription.getText().length() == 0) return;
        mTextPaint.setTextSize(dp(mDescription.getTextSize()));
        mTextPaint.setColor(mDescription.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        // Placed from the view's bottom-right corner. MPAndroidChart also subtracts the
        // content-area offsets and honours a custom description position.
        canvas.drawText(mDescription.getText(), getWidth() - dp(mDescription.getXOffset()),
                getHeight() - dp(mDescription.getYOffset()), mTextPaint);
    }

    protected void drawMarkers(Canvas canvas) {
        if (mMarker == null || !valuesToHighlight()) return;
        for (Highlight h : mIndicesToHighlight) {
            Entry e = getEntryForHighlight(h);
            if (e == null) continue;
            mMarker.refreshContent(e, h);
            mMarker.draw(canvas, h.getDrawX(), h.getDrawY());
        }
    }

    /** Draws the legend (one colour square and label per labelled item) and returns its height. */
    protected float drawLegend(Canvas canvas, List<String> labels, List<Integer> colors, boolean measureOnly) {
        // Everything goes in one row of filled squares that never wraps, whatever the legend's
        // form, orientation or word-wrap settings. MPAndroidChart's legend renderer applies those
        // settings.
        if (!mLegend.isEnabled() || labels.isEmpty()) return 0f;
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float form = dp(8f);
        float gap = dp(6f);
        float total = 0f;
        for (String label : labels) total += form + gap / 2 + mTextPaint.measureText(label) + gap;
        float height = mTextPaint.getTextSize() + dp(mLegend.getYOffset()) * 2;
        if (measureOnly) return height;
        float x;
        switch (mLegend.getHorizontalAlignment()) {
            case CENTER:
                x = (getWidth() - total) / 2f;
                break;
            case RIGHT:
                x = getWidth() - total - dp(mLegend.getXOffset());
                break;
            default:
                x = dp(mLegend.getXOffset());
        }
        float baseline = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP
                ? dp(mLegend.getYOffset()) + mTextPaint.getTextSize()
                : getHeight() - dp(mLegend.getYOffset());
        for (int i = 0; i < labels.size(); i++) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(colors.get(i));
            canvas.drawRect(x, baseline - form, x + form, baseline, mPaint);
            x += form + gap / 2;
            mTextPaint.setColor(mLegend.getTextColor());
            canvas.drawText(labels.get(i), x, baseline, mTextPaint);
            x += mTextPaint.measureText(labels.get(i)) + gap;
        }
        return height;
    }

    /** Labels and colours of the legend: one per data set that has a label. */
    protected void legendItems(List<String> labels, List<Integer> colors) {
        for (ChartData<?> part : mData.parts()) {
            for (DataSet<? extends Entry> set : part.getDataSets()) {
                if (set.getLabel() != null && set.getLabel().length() > 0) {
                    labels.add(set.getLabel());
                    colors.add(set.getColor());
                }
            }
        }
    }

    /** Text for a value through the data set's formatter (or two decimals). */
    protected String formatValue(DataSet<? extends Entry> set, Entry e, float value, int dataSetIndex) {
        if (set.getValueFormatter() != null) {
            return set.getValueFormatter().getFormattedValue(value, e, dataSetIndex, mViewPortHandler);
        }
        // Falls back to a fixed two decimals. MPAndroidChart's default formatter picks its decimal
        // count from the data's value range.
        return new com.github.mikephil.charting.formatter.DefaultValueFormatter(2).getFormattedValue(value, e, dataSetIndex, mViewPortHandler);
    }

    /** Scrolls the visible x range by a pixel distance; charts that can scroll override this. */
    protected boolean onDrag(float distanceX) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastGesture = ChartTouchListener.ChartGesture.NONE;
            if (mGestureListener != null) mGestureListener.onChartGestureStart(event, mLastGesture);
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        }
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mGestureListener != null) mGestureListener.onChartGestureEnd(event, mLastGesture);
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
        }
        return true;
    }

    private class Gestures extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            mLastGesture = ChartTouchListener.ChartGesture.SINGLE_TAP;
            if (mGestureListener != null) mGestureListener.onChartSingleTapped(e);
            if (mHighlightPerTapEnabled && mData != null && mData.isHighlightEnabled()) {
                Highlight h = getHighlightByTouchPoint(e.getX(), e.getY());
                if (h != null && valuesToHighlight() && mIndicesToHighlight[0].getX() == h.getX()
                        && mIndicesToHighlight[0].getDataSetIndex() == h.getDataSetIndex()
                        && mIndicesToHighlight[0].getDataIndex() == h.getDataIndex()) {
                    h = null;
                }
                highlightValue(h, true);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            mLastGesture = ChartTouchListener.ChartGesture.DOUBLE_TAP;
            if (mGestureListener != null) mGestureListener.onChartDoubleTapped(e);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            mLastGesture = ChartTouchListener.ChartGesture.LONG_PRESS;
            if (mGestureListener != null) mGestureListener.onChartLongPressed(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            mLastGesture = ChartTouchListener.ChartGesture.DRAG;
            if (!onDrag(distanceX) && mData != null && mData.isHighlightEnabled()) {
                Highlight h = getHighlightByTouchPoint(e2.getX(), e2.getY());
                if (h != null && !(valuesToHighlight() && mIndicesToHighlight[0].getX() == h.getX()
                        && mIndicesToHighlight[0].getDataSetIndex() == h.getDataSetIndex())) {
                    highlightValue(h, true);
                }
            }
            if (mGestureListener != null) mGestureListener.onChartTranslate(e2, -distanceX, -distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            mLastGesture = ChartTouchListener.ChartGesture.FLING;
            if (mGestureListener != null) mGestureListener.onChartFling(e1, e2, velocityX, velocityY);
            return true;
        }
    }
}
