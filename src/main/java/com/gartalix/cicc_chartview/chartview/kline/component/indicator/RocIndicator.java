/*
 * Computes a 12-bar rate of change of bar lows and draws it as a line in the sub-chart band
 * starting at kline.pageSize. clear() refills rocValues with one value per bar and has to run
 * before draw() or drawLabel(), which read that list at startIndex and crosshairIndex. draw() fits
 * the visible slice between pageSize and pageSize + minZoom and adds max, zero and min labels when
 * they fit, while drawLabel() shows the value under the crosshair.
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

public class RocIndicator extends BaseIndicator {

    /**
     * Percent change of each bar's low against the low 12 bars earlier, with the same length and
     * order as kline.bars.
     */
    private List<Double> rocValues;

    public RocIndicator(ChartParams chartParams, KlineParam kline, KlinePaints paints) {
        super(chartParams, kline, paints);
    }

    @Override
    public void clear() {
        super.clear();

        if (rocValues == null) {
            rocValues = new ArrayList<>();
        } else {
            rocValues.clear();
        }

        int[] period = {12};

        for (int i = 0; i < kline.bars.size(); i++) {
            double val;

            // The first 12 bars have no bar 12 back and get 0, which keeps indices aligned and
            // pulls 0 into any visible range that covers them.
            if (i < period[0]) {
                val = 0;
            } else {
                // Floating-point percent: a low of 10 followed by 11 twelve bars later gives 10.0,
                // and a zero earlier low yields an infinite or NaN value.
                val = (kline.bars.get(i).getLow() - kline.bars.get(i - period[0]).getLow()) * 100.0 / kline.bars.get(i - period[0]).getLow();
            }

            rocValues.add(val);
        }
    }

    @Override
    public boolean draw() {
        boolean result = super.draw();
        if (!result) return false;

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        paint.setColor(KlineColors.markColor);

        Paint leftTextPaint = paints.leftTextPaint;

        double maxVal = rocValues.get(kline.startIndex);
        double minVal = maxVal;
        for (int i = 0; i < kline.visibleCount && (kline.startIndex + i) < rocValues.size(); i++) {
            int index = kline.startIndex + i;
            // The negated tests let an equal value replace the extreme, which changes nothing, and
            // also let a NaN value replace it.
            if (!(maxVal > rocValues.get(index))) {
                maxVal = rocValues.get(index);
            }
            if (!(minVal < rocValues.get(index))) {
                minVal = rocValues.get(index);
            }
        }

        // Pixels per unit: the visible maximum maps to pageSize, and, when they differ, the minimum
        // maps to pageSize + minZoom.
        double perPx = maxVal == minVal ? 0 : kline.minZoom / (maxVal - minVal);

        Path path = new Path();
        for (int i = 0; i < kline.visibleCount && (kline.startIndex + i) < rocValues.size(); i++) {
            int index = kline.startIndex + i;

            // The midpoint reduces to i * barWidth + barWidth / 2 + leftMargin, because barGap
            // cancels.
            float x1 = i * kline.barWidth + kline.barGap + kline.leftMargin;
            float x2 = (i + 1) * kline.barWidth - kline.barGap + kline.leftMargin;
            float x = x1 + (x2 - x1) / 2;

            // Example: max 5, min -5 and minZoom 300 give perPx 30, so value 0 maps to pageSize +
            // 150 and -5 to pageSize + 300.
            float y = (float) ((maxVal - rocValues.get(index)) * perPx) + kline.pageSize;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        kline.canvas.drawPath(path, paint);

        // The title shares its position with the scrollable crosshair label, so it appears only
        // when the crosshair is hidden.
        if (!kline.crosshairVisible) {
            leftTextPaint.setTextSize(35f);
            kline.canvas.drawText("ROC(12)", 70f, kline.pageSize + 35, leftTextPaint);
        }

        String maxValStr = NumberUtils.formatDouble(maxVal, getChartComponent().decimalPlaces);
        // String.valueOf(0.) yields "0.0".
        String zeroStr = String.valueOf(0.);
        String minValStr = NumberUtils.formatDouble(minVal, getChartComponent().decimalPlaces);
        String longStr = maxValStr.length() >= minValStr.length() ? maxValStr : minValStr;

        // Sizing from the longer of the max and min strings lets both fit one size; the size stays
        // on the shared leftTextPaint afterwards.
        float fontSize = TextFitter.fitTextSize(longStr, 35, 85, leftTextPaint);
        leftTextPaint.setTextSize(fontSize);
        leftTextPaint.setTextAlign(Paint.Align.LEFT);

        float topTextY = kline.pageSize + 35;
        // With max 5 and perPx 30 this gives pageSize + 185, which clears the top label for font
        // sizes up to 150 and lies above bottomTextY, so "0.0" is drawn.
        float zeroTextY = (float) (maxVal * perPx + kline.pageSize + 35.0);
        float bottomTextY = kline.pageSize + kline.minZoom;

        kline.canvas.drawText(maxValStr, -leftTextPaint.measureText(maxValStr) - 5, topTextY, leftTextPaint);
        if (topTextY + fontSize <= zeroTextY && zeroTextY <= bottomTextY) {
            topTextY = zeroTextY;
            kline.canvas.drawText(zeroStr, -leftTextPaint.measureText(zeroStr) - 5, zeroTextY, leftTextPaint);
        }
        // The minimum label needs one font height of room below whichever label was drawn last.
        if (topTextY + fontSize <= bottomTextY) {
            kline.canvas.drawText(minValStr, -leftTextPaint.measureText(minValStr) - 5, bottomTextY, leftTextPaint);
        }

        return true;
    }

    @Override
    public void drawLabel() {
        super.drawLabel();

        // crosshairIndex must fall inside rocValues.
        String rocStr = "ROC(12):" + NumberUtils.formatDouble(rocValues.get(kline.crosshairIndex), getChartComponent().decimalPlaces);

        Paint paint = new Paint();
        Rect rect = new Rect();
        paint.setTextSize(35f);
        paint.setFakeBoldText(true);

        if (kline.scrollable) {
            paint.setColor(KlineColors.markColor);
            kline.canvas.drawText(rocStr, 70f, kline.pageSize + 35, paint);
        } else {
            // The label ends 70 px before chartRight, so a 200 px string with chartRight 1000
            // starts at 730.
            float x = kline.chartRight - 70;
            paint.getTextBounds(rocStr, 0, rocStr.length(), rect);
            x -= rect.width();

            paint.setColor(KlineColors.markColor);
            kline.canvas.drawText(rocStr, x, kline.pageSize + 35, paint);
        }
    }
}
