/*
 * Draws one line of four stock figures (price, change, volume and time) side by side in equal
 * columns, with each text shrunk to fit its column. setData stores the texts and a trend flag in
 * this view's own SummaryViewState and invalidates. onDraw then keeps the frame's canvas in that
 * state, reads its size and draws. The paints come from the shared SummaryViewPaints, and each
 * text's size is fitted just before that text is drawn, so the fit-then-draw order for each column
 * must stay. The volume and time columns each draw a label from string resources, followed by the
 * value.
 */
package com.gartalix.cicc_chartview.chartview.component.summaryview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.gartalix.cicc_chartview.R;
import com.gartalix.cicc_chartview.chartview.component.BaseChartView;
import com.gartalix.cicc_chartview.chartview.component.TextFitter;

/**
 * A summary view for stock price movements.
 */
public class StockSummaryView extends BaseChartView {
    /**
     * Kept to look up the volume and time label strings on every draw.
     */
    private Context context;
    private SummaryViewState data;
    private SummaryViewPaints paints;

    public StockSummaryView(Context context) {
        super(context);
        initialize(context);
    }

    public StockSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public StockSummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    @TargetApi(21)
    public StockSummaryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context);
    }

    /**
     * Each view keeps its own SummaryViewState (texts, sizes and canvas); all share one
     * SummaryViewPaints, whose text sizes are fitted again before each text is drawn.
     */
    private void initialize(Context context) {
        this.context = context;
        this.data = new SummaryViewState();
        this.paints = SummaryViewPaints.getInstance();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // redraw and its helpers read the canvas from the state, so it must be stored before they
        // run.
        this.data.canvas = canvas;
        redraw();
    }

    /**
     * Depends on data.canvas, which onDraw sets first; calling this before the view has drawn once
     * throws NullPointerException.
     */
    public void redraw() {
        updateSize();
        data.canvas.drawColor(Color.TRANSPARENT);
        drawValues();
    }

    /**
     * Read from the canvas on every pass, so the column layout always follows the current drawing
     * size.
     */
    private void updateSize() {
        this.data.width = this.data.canvas.getWidth();
        this.data.height = this.data.canvas.getHeight();
    }

    /**
     * trend picks the change color: 1 uses risePaint, -1 uses fallPaint and any other value uses
     * neutralPaint. invalidate only schedules the redraw that shows the new values.
     */
    public void setData(int trend, String priceText, String changeText, String volumeText, String timeText) {
        data.trend = trend;
        data.priceText = priceText;
        data.changeText = changeText;
        data.volumeText = volumeText;
        data.timeText = timeText;
        invalidate();
    }

    private void drawValues() {
        // If any of the four texts is null, nothing is drawn, so all four must be set before the
        // view shows anything.
        if (data.priceText == null || data.changeText == null || data.volumeText == null || data.timeText == null) {
            return;
        }

        // Calculate positions for 4 equal columns in one line
        int totalWidth = data.width;
        // Integer division: with a width of 1000 and padding 15, (1000 - 15) / 4 gives 246 rather
        // than 246.25, and column k then starts at k × 246 + 15.
        float columnWidth = (totalWidth - SummaryViewDimens.padding) / 4;

        // Determine colors based on trend
        Paint changePaint;
        // When trend is neither 1 nor -1, the change text uses neutralPaint, the same object the
        // price uses; this works only because the price is drawn before that paint's size is
        // fitted again.
        switch (data.trend) {
            case 1:
                changePaint = paints.risePaint;
                break;
            case -1:
                changePaint = paints.fallPaint;
                break;
            default:
                changePaint = paints.neutralPaint;
                break;
        }

        // Draw all 4 values in one line with vertical centering
        Paint.FontMetricsInt valueMetrics = paints.labelPaint.getFontMetricsInt();
        // Centers the line vertically; top is negative, so with a height of 100, top -46 and
        // bottom 12 the baseline is (100 - 12 + 46) / 2 = 67 in integer math. The metrics come
        // from labelPaint at whatever size the last fit left it, since this pass sets its size
        // only later.
        float baselineY = (data.height - valueMetrics.bottom - valueMetrics.top) / 2;

        // Column 1: Price (auto-fit)
        float maxColumnWidth = columnWidth - SummaryViewDimens.padding;
        // The price starts at the left padding, and its limit is one column less one padding so it
        // stays clear of the change text.
        paints.neutralPaint.setTextSize(TextFitter.fitTextSize(data.priceText, SummaryViewDimens.maxTextSize, maxColumnWidth, paints.neutralPaint));
        data.canvas.drawText(data.priceText, SummaryViewDimens.padding, baselineY, paints.neutralPaint);

        // Column 2: Change (auto-fit)
        changePaint.setTextSize(TextFitter.fitTextSize(data.changeText, SummaryViewDimens.maxTextSize, maxColumnWidth, changePaint));
        data.canvas.drawText(data.changeText, columnWidth + SummaryViewDimens.padding, baselineY, changePaint);

        // Column 3: Volume (auto-fit) - label and value in same column
        float column3X = 2 * columnWidth + SummaryViewDimens.padding;
        String volumeLabel = context.getString(R.string.summary_view_volume);
        
        // Auto-fit label text
        float maxLabelWidth = columnWidth / 3; // Label takes at most 1/3 of column
        paints.labelPaint.setTextSize(TextFitter.fitTextSize(volumeLabel, SummaryViewDimens.maxTextSize, maxLabelWidth, paints.labelPaint));
        data.canvas.drawText(volumeLabel, column3X, baselineY, paints.labelPaint);
        
        // Calculate label width and auto-fit volume value
        float volumeLabelWidth = paints.labelPaint.measureText(volumeLabel);
        // The value gets what the label leaves of the column, less one padding; for example a 246
        // column with a 60-wide label leaves 246 - 60 - 15 = 171.
        float maxValueWidth = columnWidth - volumeLabelWidth - SummaryViewDimens.padding;
        paints.neutralPaint.setTextSize(TextFitter.fitTextSize(data.volumeText, SummaryViewDimens.maxTextSize, maxValueWidth, paints.neutralPaint));
        // Drawn right after the measured label width, so label and value read as one piece.
        data.canvas.drawText(data.volumeText, column3X + volumeLabelWidth, baselineY, paints.neutralPaint);

        // Column 4: Time (auto-fit) - label and value in same column
        float column4X = 3 * columnWidth + SummaryViewDimens.padding;
        String timeLabel = context.getString(R.string.summary_view_time);
        
        // Auto-fit label text
        paints.labelPaint.setTextSize(TextFitter.fitTextSize(timeLabel, SummaryViewDimens.maxTextSize, maxLabelWidth, paints.labelPaint));
        // Reuses maxLabelWidth, so the time label gets the same third of a column as the volume
        // label.
        data.canvas.drawText(timeLabel, column4X, baselineY, paints.labelPaint);
        
        // Calculate label width and auto-fit time value
        float timeLabelWidth = paints.labelPaint.measureText(timeLabel);
        float maxTimeValueWidth = columnWidth - timeLabelWidth - SummaryViewDimens.padding;
        paints.neutralPaint.setTextSize(TextFitter.fitTextSize(data.timeText, SummaryViewDimens.maxTextSize, maxTimeValueWidth, paints.neutralPaint));
        data.canvas.drawText(data.timeText, column4X + timeLabelWidth, baselineY, paints.neutralPaint);
    }
}
