/*
 * Builds the Paint objects the chart draws with, through the static create factory, since the
 * constructor is private. Colors are copied from KlineColors and sizes from KlineDimens at
 * construction time, so applyTheme, setUpColor or setDownColor must run before create for the new
 * values to appear in these paints. Each create call returns a fresh, independent set.
 */
package com.gartalix.cicc_chartview.chartview.kline.style;

import android.graphics.Paint;

/**
 * KLine图，画笔类
 */
public class KlinePaints {

    /**
     * Every paint is created with ANTI_ALIAS_FLAG, so edges and text are smoothed.
     */
    public Paint gridPaint;
    public Paint borderPaint;
    public Paint textPaint;
    public Paint leftTextPaint;
    public Paint centerTextPaint;
    public Paint labelPaint;
    public Paint thickLinePaint;
    public Paint fillTextPaint;
    public Paint fillPaint;
    // Main pane: moving-average lines, the MA legend text and the crosshair with its labels.
    public Paint linePaint;
    public Paint maPaint;
    public Paint crosshairPaint;

    public static KlinePaints create() {
        return new KlinePaints();
    }

    private KlinePaints() {
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(KlineColors.borderColor);
        gridPaint.setStrokeWidth(KlineDimens.LINE_WIDTH);
        gridPaint.setStyle(Paint.Style.STROKE);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(KlineColors.gridColor);
        borderPaint.setStrokeWidth(KlineDimens.BORDER_WIDTH);
        borderPaint.setStyle(Paint.Style.STROKE);

        leftTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftTextPaint.setColor(KlineColors.textColor);
        leftTextPaint.setTextSize(KlineDimens.TEXT_HEIGHT);
        leftTextPaint.setTextAlign(Paint.Align.LEFT);

        centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerTextPaint.setColor(KlineColors.textColor);
        centerTextPaint.setTextSize(KlineDimens.TEXT_HEIGHT);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);

        // textPaint, labelPaint, thickLinePaint, fillTextPaint, fillPaint, linePaint, maPaint and
        // crosshairPaint get no color here, so they keep Paint's default black until a caller sets
        // one.
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(KlineDimens.TEXT_HEIGHT);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(KlineDimens.LABEL_HEIGHT);

        // thickLinePaint and linePaint use CURSOR_LINE_WIDTH, which is 2, twice the LINE_WIDTH of
        // 1 used by the grid and border paints.
        thickLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thickLinePaint.setStyle(Paint.Style.STROKE);
        thickLinePaint.setStrokeWidth(KlineDimens.CURSOR_LINE_WIDTH);

        fillTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillTextPaint.setStyle(Paint.Style.FILL);
        // With CENTER alignment, the x passed to drawText is the middle of the text rather than
        // its left edge.
        fillTextPaint.setTextAlign(Paint.Align.CENTER);
        fillTextPaint.setTextSize(KlineDimens.TEXT_HEIGHT);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(KlineDimens.CURSOR_LINE_WIDTH);

        maPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maPaint.setTextSize(KlineDimens.LABEL_HEIGHT);

        crosshairPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        crosshairPaint.setTextSize(KlineDimens.LABEL_HEIGHT);

    }

}
