/*
 * Draws the lower indicator pane of a K-line chart onto drawParams.canvas through the
 * ChartActionListener callbacks and overrides inherited from KlineView2. For 成交量, onCancel draws
 * volume bars, hasData prints the crosshair bar's volume, and showError adds scale labels at the
 * left edge. For the other handled types, onCancel creates an indicator object for the current
 * type or reuses the existing one and draws it, and hasData later draws that object's label. The
 * indicator field links these calls, so onCancel has to run before hasData for a label to appear;
 * isEmpty calls them in that order.
 */
package com.gartalix.cicc_chartview.chartview.kline.component;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.gartalix.cicc_chartview.chartview.b.NumberUtils;
import com.gartalix.cicc_chartview.chartview.component.ChartActionListener;
import com.gartalix.cicc_chartview.chartview.component.StockUnit;
import com.gartalix.cicc_chartview.chartview.component.TextFitter;
import com.gartalix.cicc_chartview.chartview.kline.component.indicator.BaseIndicator;
import com.gartalix.cicc_chartview.chartview.kline.component.indicator.BollIndicator;
import com.gartalix.cicc_chartview.chartview.kline.component.indicator.DmiIndicator;
import com.gartalix.cicc_chartview.chartview.kline.component.indicator.KdjIndicator;
import com.gartalix.cicc_chartview.chartview.kline.component.indicator.MacdIndicator;
import com.gartalix.cicc_chartview.chartview.kline.component.indicator.WrIndicator;
import com.gartalix.cicc_chartview.chartview.kline.style.KlineColors;
import com.gartalix.cicc_chartview.model.KlineData;

public class KlineIndicatorView extends KlineView2 implements ChartActionListener {

    /**
     * Kept between calls and replaced only when drawParams.indicator switches to a type of a
     * different class. It is set to null for types that have no drawing branch.
     */
    private BaseIndicator indicator;

    public KlineIndicatorView(Context context) {
        super(context);
    }

    public KlineIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KlineIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        // Each branch other than 成交量 reuses the cached object while it has the needed class, so
        // switching types swaps in a new indicator.
        switch (drawParams.indicator) {
            case 成交量:
                drawHorizontalGrid();
                break;
            case MACD:
                if (indicator == null || !(indicator instanceof MacdIndicator)) {
                    indicator = new MacdIndicator(getBaseParam(), drawParams, paints);
                }
                indicator.draw();
                break;
            case KDJ:
                if (indicator == null || !(indicator instanceof KdjIndicator)) {
                    indicator = new KdjIndicator(getBaseParam(), drawParams, paints);
                }
                indicator.draw();
                break;
            case WR:
                if (indicator == null || !(indicator instanceof WrIndicator)) {
                    indicator = new WrIndicator(getBaseParam(), drawParams, paints);
                }
                indicator.draw();
                break;
            case DMI:
                if (indicator == null || !(indicator instanceof DmiIndicator)) {
                    indicator = new DmiIndicator(getBaseParam(), drawParams, paints);
                }
                indicator.draw();
                break;
            case BOLL:
                if (indicator == null || !(indicator instanceof BollIndicator)) {
                    indicator = new BollIndicator(getBaseParam(), drawParams, paints);
                }
                indicator.draw();
                break;
            default:
                // Clearing the cache here makes hasData skip drawing a label for a type that has
                // nothing drawn.
                indicator = null;

                Paint paint = new Paint();
                paint.setTextSize(40);
                paint.setColor(KlineColors.textColor);
                drawParams.canvas.drawText("抱歉," + drawParams.indicator.name() + "技术指标图还在开发中 coming soon...",
                        0,
                        drawParams.priceTop + drawParams.dataCount + 80, //底部结束的位置
                        paint);
                break;
        }
    }

    @Override
    public boolean hasData() {
        boolean hasData = super.hasData();
        if (!hasData) {
            return false;
        }

        // Picks the side for the value label. For example, with chartRight 1000, an offset of 500
        // or more gives scrollable true and the text starts at x = 70; a smaller offset
        // right-aligns the text so it ends at 930.
        if (drawParams.scrollOffset >= (drawParams.chartRight / 2)) {
            drawParams.scrollable = true;
        } else {
            drawParams.scrollable = false;
        }

        switch (drawParams.indicator) {
            case 成交量:
                computeIndicators();
                break;
            default:
                // A label is drawn only when onCancel has already created an indicator for this
                // pane.
                if (indicator != null) {
                    indicator.drawLabel();
                }
                break;
        }
        return true;

    }


    @Override
    public boolean isEmpty() {
        boolean isEmpty = super.isEmpty();
        if (!isEmpty) {
            return false;
        }
        // The pane and its label are drawn only when the parent reports the view empty, and true
        // is still returned.
        onCancel();
        hasData();
        return true;
    }

    private void computeIndicators() {
        // Builds text from the crosshair bar's volume: the scaled number, then the scale name,
        // then the unit suffix. crosshairIndex must be a valid index into bars.
        String volume = NumberUtils.formatScaled(drawParams.bars.get(drawParams.crosshairIndex).getVolume(), getBaseParam().decimalPlaces) + NumberUtils.getScaleName(drawParams.bars.get(drawParams.crosshairIndex).getVolume()) + StockUnit.getUnitSuffix(getBaseParam());
        Paint paint = new Paint();
        paint.setTextSize(35);
        paint.setFakeBoldText(true);
        if (drawParams.scrollable) {
            paint.setColor(KlineColors.textColor);
            drawParams.canvas.drawText(volume, 70, drawParams.pageSize + 35 + 0, paint);
        } else {
            Rect bounds = new Rect();
            float x = ((float) drawParams.chartRight) - 70;
            paint.getTextBounds(volume, 0, volume.length(), bounds);
            // Subtracting the measured text width right-aligns the label. For example, with
            // chartRight 1000 and a 200 px wide text, x = 1000 - 70 - 200 = 730.
            x -= bounds.width();
            paint.setColor(KlineColors.textColor);
            drawParams.canvas.drawText(volume, x, drawParams.pageSize + 35 + 0, paint);
        }
    }

    private void drawHorizontalGrid() {
        // Covers at most visibleCount bars from startIndex and stops early at the end of the data.
        for (int i = 0; i < drawParams.visibleCount; i++) {
            if (drawParams.startIndex + i >= drawParams.bars.size()) {
                break;
            }
            int index = drawParams.startIndex + i;
            KlineData kLineBean = drawParams.bars.get(index);

            //计算成交量 高度
            float day = (float) kLineBean.getVolume();
            // Scales each volume so that a value equal to flingTime fills minZoom pixels. For
            // example, volume 500 with flingTime 1000 and minZoom 200 gives a 100 px bar.
            float hh = day / drawParams.flingTime * drawParams.minZoom;

            // Each bar takes one barWidth slot, inset by barGap on both sides and shifted by
            // leftMargin.
            float startX = i * drawParams.barWidth + drawParams.barGap + drawParams.leftMargin;
            // Bars grow upward from the pane bottom at pageSize + minZoom, so stopY below lands
            // back on that bottom line.
            float startY = (drawParams.pageSize + drawParams.minZoom) - (hh);
            float stopX = (i + 1) * drawParams.barWidth - drawParams.barGap + drawParams.leftMargin;
            float stopY = (startY) + hh;
            int color;
            // upColor is used when getLow() is at least getHigh(), downColor otherwise.
            if (kLineBean.getLow() >= kLineBean.getHigh()) {
                //涨
                color = KlineColors.upColor;
            } else {
                //跌
                color = KlineColors.downColor;
            }
            paints.fillPaint.setColor(color);
            drawParams.canvas.drawRect(startX, startY, stopX, stopY, paints.fillPaint);
        }
    }


    @Override
    public void showError() {
        super.showError();
        // Only the 成交量 pane gets these extra labels; other types leave whatever the parent drew.
        switch (drawParams.indicator) {
            case 成交量:
                drawVerticalGrid();
                break;
            default:
                break;
        }
    }

    private void drawVerticalGrid() {
        String max = NumberUtils.formatScaled(drawParams.flingTime, getBaseParam().decimalPlaces);
        // The bottom label holds only the scale name and unit suffix of flingTime, not a second
        // number.
        String min = NumberUtils.getScaleName(drawParams.flingTime) + StockUnit.getUnitSuffix(getBaseParam());
        // TextFitter chooses the size from the arguments 35 and 85, and the result is stored on
        // the shared left-text paint.
        float maxTextSize = TextFitter.fitTextSize(max, 35, 85, paints.leftTextPaint);
        paints.leftTextPaint.setTextSize(maxTextSize);
        // A negative x makes the text end 5 px to the left of x = 0.
        float x = -paints.leftTextPaint.measureText(max) - 5;
        // Raising the baseline by the paint's descent keeps the text, descenders included, above
        // the pageSize line.
        float y = (drawParams.pageSize) - paints.leftTextPaint.descent() + -2;
        paints.leftTextPaint.setTextAlign(Paint.Align.LEFT);
        drawParams.canvas.drawText(max, x, y, paints.leftTextPaint);

        // The size is reset because the shared paint still holds the fitted size from the top
        // label.
        paints.leftTextPaint.setTextSize(35);
        x = -paints.leftTextPaint.measureText(min) - 5;
        Rect r = new Rect();
        paints.leftTextPaint.getTextBounds(min, 0, min.length(), r);
        // Its baseline sits 2 px above the pane bottom at pageSize + minZoom.
        y = (drawParams.pageSize) + (drawParams.minZoom) + -2;
        paints.leftTextPaint.setTextAlign(Paint.Align.LEFT);
        drawParams.canvas.drawText(min, x, y, paints.leftTextPaint);
    }

}
