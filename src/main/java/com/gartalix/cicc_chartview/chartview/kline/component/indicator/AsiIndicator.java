/*
 * Computes an ASI-style series from the bars and draws it in the lower pane. clear computes a
 * per-bar value from each bar and the bar before it, then stores the running sums in asiValues.
 * draw scales the visible slice of those sums to the pane height, strokes a line through bar
 * centers, and adds a title and max, zero and min scale labels. drawLabel prints the sum at the
 * crosshair. Both draw and drawLabel read asiValues, which only clear fills.
 */
package com.gartalix.cicc_chartview.chartview.kline.component.indicator;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.gartalix.cicc_chartview.chartview.b.NumberUtils;
import com.gartalix.cicc_chartview.chartview.component.ChartParams;
import com.gartalix.cicc_chartview.chartview.component.TextFitter;
import com.gartalix.cicc_chartview.chartview.kline.component.KlineParam;
import com.gartalix.cicc_chartview.chartview.kline.style.KlineColors;
import com.gartalix.cicc_chartview.chartview.kline.style.KlinePaints;

import java.util.ArrayList;
import java.util.List;

/**
 * ASI indicator: per-bar swing values are accumulated and drawn as a line.
 */
public class AsiIndicator extends BaseIndicator {

    /**
     * Holds one running sum per bar, at the same index as kline.bars.
     */
    private List<Double> asiValues;

    public AsiIndicator(ChartParams chartComponent, KlineParam kline, KlinePaints paints) {
        super(chartComponent, kline, paints);
    }

    @Override
    public void clear() {
        super.clear();
        if (asiValues == null) {
            asiValues = new ArrayList<>();
        } else {
            asiValues.clear();
        }

        // At least one bar is needed, because writing m[0] on an empty array throws.
        double[] m = new double[kline.bars.size()];
        m[0] = 0;
        for (int i = 1; i < kline.bars.size(); ++i) {
            // If a bar throws, m[i] keeps the array default of 0, so the running sum carries the
            // previous total forward.
            try {
                double a = Math.abs(kline.bars.get(i).getClose() - kline.bars.get(i - 1).getLow());
                double b = Math.abs(kline.bars.get(i).getTurnover() - kline.bars.get(i - 1).getLow());
                double d = Math.abs(kline.bars.get(i).getClose() - kline.bars.get(i - 1).getTurnover());
                double f = Math.abs(kline.bars.get(i - 1).getLow() - kline.bars.get(i - 1).getHigh());
                double k;
                // The formula for k depends on which of a, b and d is largest, and ties go to the
                // earlier branch. For example, a = 4, b = 2, d = 1 and f = 8 give k = 1 + 4 + 2 =
                // 7.
                if ((a >= b) && (a >= d)) {
                    k = b / 2 + a + f / 4;
                } else if ((b >= a) && (b >= d)) {
                    k = a / 2 + b + f / 4;
                } else {
                    k = d + f / 4;
                }
                double c = kline.bars.get(i).getLow() - kline.bars.get(i - 1).getLow() + (kline.bars.get(i).getLow() - kline.bars.get(i).getHigh()) / 2.0 + (kline.bars.get(i - 1).getLow() - kline.bars.get(i - 1).getHigh());
                double l = ((a > b) ? a : b);
                // l is the larger of a and b, so the bar's value is c * 50 * l / k / 3.
                m[i] = c * 50 * l / k / 3;
            } catch (Exception e) {
            }
        }

        // The running sum adds m[i], so each entry includes its own bar's value. For example,
        // with m = {0, 2, 3} the values become {0, 2, 5}.
        asiValues.add(m[0]);
        for (int i = 1; i < kline.bars.size(); i++) {
            asiValues.add(asiValues.get(i - 1) + m[i]);
        }
    }

    @Override
    public boolean draw() {
        boolean drawed = super.draw();
        if (!drawed) {
            return false;
        }

        Paint asiPaint = new Paint();
        asiPaint.setStyle(Paint.Style.STROKE);
        asiPaint.setStrokeWidth(2);
        asiPaint.setColor(KlineColors.markColor);

        Paint textPaint = paints.leftTextPaint;

        //绘制asi线
        double minValue = asiValues.get(kline.startIndex);
        double maxValue = minValue;
        for (int i = 0; i < kline.visibleCount; i++) {
            if (kline.startIndex + i >= asiValues.size()) {
                break;
            }
            int k = i + kline.startIndex;
            minValue = (minValue < asiValues.get(k)) ? minValue : asiValues.get(k);
            maxValue = (maxValue > asiValues.get(k)) ? maxValue : asiValues.get(k);
        }
        // Maps the visible range onto minZoom pixels. For example, a range from 10 to 30 with
        // minZoom 200 gives 10 px per unit; equal min and max divide by zero.
        double dayScale = kline.minZoom / (maxValue - minValue);
        Path action1 = new Path();

        for (int i = 0; i < kline.visibleCount; i++) {
            if (kline.startIndex + i >= asiValues.size()) {
                break;
            }
            int k = i + kline.startIndex;

            float startX0 = i * kline.barWidth + kline.barGap + kline.leftMargin;
            float stopX0 = (i + 1) * kline.barWidth - kline.barGap + kline.leftMargin;

            // Each point sits at the horizontal center of its bar's slot.
            float startX = startX0 + ((stopX0 - startX0) / 2);
            // The maximum maps to pageSize and the minimum to pageSize + minZoom. For example,
            // with the range above, a value of 20 lands 100 px below pageSize.
            float startY = (float) ((maxValue - asiValues.get(k)) * dayScale) + kline.pageSize;
            if (i == 0) {
                // The first visible point starts the path and later points extend it.
                action1.moveTo(startX, startY);
            } else {
                action1.lineTo(startX, startY);
            }
        }
        kline.canvas.drawPath(action1, asiPaint);

        //画标题
        if (!kline.crosshairVisible) {
            // The title is drawn only while the crosshair is hidden.
            textPaint.setTextSize(35);
            kline.canvas.drawText("ASI", 70, kline.pageSize + 35 + 0, textPaint);
        }

        //画刻度数字
        String max = NumberUtils.formatDouble(maxValue, this.getChartComponent().decimalPlaces);
        String zero = String.valueOf(0.0);
        String min = NumberUtils.formatDouble(minValue, this.getChartComponent().decimalPlaces);
        // The text size is fitted to the longer of the two labels, so both labels share one size.
        String theLongString = (max.length() >= min.length()) ? max : min;
        float maxTextSize = TextFitter.fitTextSize(theLongString, 35, 85, textPaint);
        textPaint.setTextSize(maxTextSize);
        textPaint.setTextAlign(Paint.Align.LEFT);

        //画数字
        float y0 = kline.pageSize + 35;
        // This is the baseline for the zero label: maxValue times dayScale below pageSize, plus
        // 35.
        float y1 = (float) (maxValue * dayScale + kline.pageSize + 35.0);
        float y2 = kline.pageSize + kline.minZoom;
        kline.canvas.drawText(max, -textPaint.measureText(max) - 5, y0, textPaint);
        // The zero label is drawn only if it sits at least one text size below the top label and
        // not below the bottom line.
        if (y0 + maxTextSize <= y1 && y1 <= y2) {
            kline.canvas.drawText(zero, -textPaint.measureText(zero) - 5, y1, textPaint);
            // Moving y0 down makes the min label's spacing check measure from the zero label
            // instead.
            y0 = y1;
        }
        if (y0 + maxTextSize <= y2) {
            kline.canvas.drawText(min, -textPaint.measureText(min) - 5, y2, textPaint);
        }
        return true;
    }

    @Override
    public void drawLabel() {
        super.drawLabel();

        String vokume = "ASI:" + NumberUtils.formatDouble(asiValues.get(kline.crosshairIndex), getChartComponent().decimalPlaces);
        Paint paint = new Paint();
        Rect rect = new Rect();
        paint.setTextSize(35);
        paint.setFakeBoldText(true);
        // Uses the same placement as the volume label: x = 70 when scrollable, otherwise
        // right-aligned so the text ends 70 px before chartRight.
        if (kline.scrollable) {
            paint.setColor(KlineColors.markColor);
            kline.canvas.drawText(vokume, 70, kline.pageSize + 35 + 0, paint);
        } else {
            float left = (float) kline.chartRight - 70;
            paint.getTextBounds(vokume, 0, vokume.length(), rect);
            left -= rect.width();
            paint.setColor(KlineColors.markColor);
            kline.canvas.drawText(vokume, left, kline.pageSize + 35 + 0, paint);
        }
    }

}
