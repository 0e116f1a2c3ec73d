/*
 * Keeps one lazily created, process-wide set of paints for the transaction detail view. The
 * constructor sets only antialiasing and the starting sizes. Colors come from refreshColors, which
 * the color setters call, and the view resets all five sizes to one fitted size on each draw.
 */
package com.gartalix.cicc_chartview.chartview.component.transactionDetailView;

import android.graphics.Paint;

/**
 * Paint objects for TransactionDetailView.
 */
public class TransactionDetailPaints {
    private static volatile TransactionDetailPaints instance;
    public Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint risePaint;
    public Paint fallPaint;
    public Paint neutralPaint;
    public Paint volumePaint;

    public static TransactionDetailPaints getInstance() {
        if (instance == null) {
            synchronized (TransactionDetailPaints.class) {
                if (instance == null) {
                    instance = new TransactionDetailPaints();
                }
            }
        }
        return instance;
    }

    /**
     * Every paint keeps Paint's default color here and shows the palette only after refreshColors
     * has run.
     */
    private TransactionDetailPaints() {
        titlePaint.setTextSize(TransactionDetailDimens.titleTextSize);
        // 涨
        risePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        risePaint.setTextSize(TransactionDetailDimens.priceTextSize);
        // 跌
        fallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fallPaint.setTextSize(TransactionDetailDimens.priceTextSize);
        // 中性
        neutralPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        neutralPaint.setTextSize(TransactionDetailDimens.priceTextSize);
        // 成交量
        volumePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        volumePaint.setTextSize(TransactionDetailDimens.volumeTextSize);
    }

    public void refreshColors() {
        // Volume text uses the neutral color; the view picks the rise or fall paint itself when a
        // volume change is signed.
        titlePaint.setColor(TransactionDetailColors.titleColor);
        // 涨
        risePaint.setColor(TransactionDetailColors.riseColor);
        // 跌
        fallPaint.setColor(TransactionDetailColors.fallColor);
        // 中性
        neutralPaint.setColor(TransactionDetailColors.neutralColor);
        // 成交量
        volumePaint.setColor(TransactionDetailColors.neutralColor);
    }
}
