/*
 * Holds the paints shared by every transaction view, created once with anti-aliasing and a default
 * text size of 60 px. No color is set at construction. applyColors copies the colors from
 * ChartColors, and TransactionView resets the text sizes on every draw.
 */
package com.gartalix.cicc_chartview.chartview.component.transactionview;

import android.graphics.Paint;

public class TransactionPaints {
    public Paint titlePaint;
    public Paint ascPaint;
    public Paint descPaint;
    public Paint neutralPaint;
    public Paint labelPaint;

    private volatile static TransactionPaints instance;

    /**
     * Double-checked locking. The volatile field stops another thread from seeing a half-built
     * instance.
     */
    public static TransactionPaints getInstance() {
        if (instance == null) {
            synchronized (TransactionPaints.class) {
                if (instance == null)
                    instance = new TransactionPaints();
            }
        }
        return instance;
    }

    private TransactionPaints() {
        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setTextSize(TransactionDimens.DEFAULT_TITLE_SIZE);
        ascPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ascPaint.setTextSize(TransactionDimens.DEFAULT_VALUE_SIZE);
        descPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        descPaint.setTextSize(TransactionDimens.DEFAULT_VALUE_SIZE);
        neutralPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        neutralPaint.setTextSize(TransactionDimens.DEFAULT_VALUE_SIZE);
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(TransactionDimens.DEFAULT_VALUE_SIZE);
    }

    /**
     * Label text reuses the neutral color.
     */
    public void applyColors() {
        titlePaint.setColor(ChartColors.titleColor);
        ascPaint.setColor(ChartColors.ascColor);
        descPaint.setColor(ChartColors.descColor);
        neutralPaint.setColor(ChartColors.neutralColor);
        labelPaint.setColor(ChartColors.neutralColor);
    }
}
