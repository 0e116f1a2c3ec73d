/*
 * Keeps one process-wide set of Paint objects for the summary view, created on the first call to
 * getInstance. The constructor sets antialiasing, bold and the starting sizes, then takes the
 * colors from SummaryViewColors. Every StockSummaryView shares these objects and refits the text
 * sizes of the paints it uses while drawing.
 */
package com.gartalix.cicc_chartview.chartview.component.summaryview;

import android.graphics.Paint;

/**
 * Paint objects for StockSummaryView.
 */
public class SummaryViewPaints {
    private static volatile SummaryViewPaints instance;
    public Paint headerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint labelPaint;
    public Paint risePaint;
    public Paint fallPaint;
    public Paint neutralPaint;

    public static SummaryViewPaints getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built object, and the second check inside the lock stops two threads from each creating
        // one.
        if (instance == null) {
            synchronized (SummaryViewPaints.class) {
                if (instance == null) {
                    instance = new SummaryViewPaints();
                }
            }
        }
        return instance;
    }

    private SummaryViewPaints() {
        headerPaint.setFakeBoldText(true);
        headerPaint.setTextSize(SummaryViewDimens.titleTextSize);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(SummaryViewDimens.valueTextSize);

        risePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        risePaint.setTextSize(SummaryViewDimens.valueTextSize);
        risePaint.setFakeBoldText(true);

        fallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fallPaint.setTextSize(SummaryViewDimens.valueTextSize);
        fallPaint.setFakeBoldText(true);

        neutralPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        neutralPaint.setTextSize(SummaryViewDimens.valueTextSize);
        neutralPaint.setFakeBoldText(true);
        // Runs last, so all five paints exist before their colors are set.
        refreshColors();
    }

    /**
     * Colors come from SummaryViewColors, so a change to those values shows only after this is
     * called again.
     */
    public void refreshColors() {
        headerPaint.setColor(SummaryViewColors.neutralColor);
        labelPaint.setColor(SummaryViewColors.titleColor);
        risePaint.setColor(SummaryViewColors.riseColor);
        fallPaint.setColor(SummaryViewColors.fallColor);
        neutralPaint.setColor(SummaryViewColors.neutralColor);
    }

}
