/*
 * Computes two series from the bars' low prices and draws them as lines in a sub-chart panel with
 * value labels. clear() rebuilds both lists from kline.bars in three steps: it smooths the lows
 * exponentially three times with period 12, takes each bar's percentage change of that result, and
 * averages the change over 20 bars. draw() reads the window startIndex..startIndex+visibleCount
 * and scales it into minZoom pixels below pageSize. drawLabel() prints both values at
 * crosshairIndex. clear() must run after the bars change and before either draw method, because
 * both of them index the lists that clear() fills.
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

public class TrixIndicator extends BaseIndicator {

    /**
     * Holds one entry per bar: the percentage change of the triple-smoothed low from the previous
     * bar, with bar 0 set to 0.
     */
    private List<Double> trix;
    /**
     * Holds one entry per bar: the average of the trix values over the last 20 bars, with 0 for
     * bars 0 through 19.
     */
    private List<Double> trma;


    public TrixIndicator(ChartParams params, KlineParam klineParam, KlinePaints paints) {
        super(params, klineParam, paints);
    }

    @Override
    public void clear() {
        super.clear();
        // Both lists are emptied and refilled on each call, so they always end with exactly one
        // entry per bar.
        if (trix != null && trma != null) {
            trix.clear();
            trma.clear();
        } else {
            trix = new ArrayList<>();
            trma = new ArrayList<>();
        }

        int[] params = new int[]{12, 20};

        int n = params[0];
        int m = params[1];
        // o1 has m extra slots so that o1[i + m] holds bar i's change and the first m slots stay
        // 0, which seeds the running sum below.
        double[] a = new double[kline.bars.size()];
        double[] c = new double[kline.bars.size()];
        double[] o1 = new double[kline.bars.size() + m];
        // Triple exponential smoothing with period n
        c[0] = kline.bars.get(0).getLow();
        // Each pass is an exponential average that weights the new value by 2/(n+1). For example,
        // n = 12 with lows 10 then 13 gives (26 + 110) / 13 = 10.46. Seeding from get(0) needs at
        // least one bar.
        for (int i = 1; i < kline.bars.size(); i++) {
            c[i] = ((2.0 * kline.bars.get(i).getLow() + c[i - 1] * (n - 1)) / (n + 1));
        }
        a[0] = c[0];
        // The second pass smooths c the same way, seeded with c's first value.
        for (int i = 1; i < kline.bars.size(); i++) {
            a[i] = ((2.0 * c[i] + a[i - 1] * (n - 1)) / (n + 1));
        }
        // The third pass writes back into c, reading a as input and the c[i-1] it has just
        // written.
        c[0] = a[0];
        for (int i = 1; i < kline.bars.size(); i++) {
            c[i] = ((2.0 * a[i] + c[i - 1] * (n - 1)) / (n + 1));
        }
        // Percentage change, shifted by m leading zeros for the moving average
        int min = 0 - m;
        int r = 0;
        // i starts at -m, so r walks 0..size+m-1 and every slot with i <= 0 is 0. Later slots hold
        // the change from the previous smoothed value; for example, 10 to 10.5 gives 5.0. A zero
        // previous value also yields 0 instead of a division by zero.
        for (int i = min; i < kline.bars.size(); i++) {
            if (i > 0 && c[i - 1] != 0) {
                o1[r] = (c[i] - c[i - 1]) * 100 / c[i - 1];
            } else {
                o1[r] = 0;
            }
            r++;
        }
        double sum = 0;
        // The seed covers o1[0..m-1], which are all 0.
        for (int i = 0; i < m; i++) {
            sum += o1[i];
        }
        // Sliding one slot per bar keeps sum equal to o1[i+1..i+m], the changes of bars i-m+1
        // through i. With m = 20, bar 20 averages the changes of bars 1 through 20, and bars below
        // 20 get 0.
        for (int i = 0; i < kline.bars.size(); i++) {
            sum = sum + o1[i + m] - o1[i];
            double value = i >= m ? sum / m : 0;
            trma.add(value);
        }
        // o1[i + m] is bar i's change, so trix lines up index for index with the bars and with
        // trma.
        for (int i = 0; i < kline.bars.size(); i++) {
            trix.add(o1[i + m]);
        }
    }

    @Override
    public boolean draw() {
        if (!super.draw()) {
            return false;
        }
        Paint selectedLinePaint = new Paint();
        selectedLinePaint.setStyle(Paint.Style.STROKE);
        selectedLinePaint.setStrokeWidth(2f);
        selectedLinePaint.setColor(KlineColors.selectedColor);

        Paint normalLinePaint = new Paint();
        normalLinePaint.setStyle(Paint.Style.STROKE);
        normalLinePaint.setStrokeWidth(2f);
        normalLinePaint.setColor(KlineColors.markColor);

        Paint textPaint = paints.leftTextPaint;

        // Seeding from startIndex requires startIndex < trma.size(). The ternaries below keep the
        // smaller value in max and the larger value in min, so max ends as the smallest visible
        // value of either series and min as the largest.
        double max = trma.get(kline.startIndex);
        double min = max;
        for (int i = 0; i < kline.visibleCount; i++) {
            if (kline.startIndex + i >= trma.size()) {
                break;
            }
            max = max < trma.get(kline.startIndex + i) ? max : trma.get(kline.startIndex + i);
            max = max < trix.get(kline.startIndex + i) ? max : trix.get(kline.startIndex + i);
            min = min > trma.get(kline.startIndex + i) ? min : trma.get(kline.startIndex + i);
            min = min > trix.get(kline.startIndex + i) ? min : trix.get(kline.startIndex + i);
        }
        // Maps the visible value range onto minZoom pixels. ratio is positive when min > max, and
        // 0 when all visible values are equal.
        double ratio = min > max ? kline.minZoom / (min - max) : 0;
        Path trmaPath = new Path();
        Path trixPath = new Path();
        for (int i = 0; i < kline.visibleCount; i++) {
            if (kline.startIndex + i >= trma.size()) {
                break;
            }
            // Each bar gets a slot barWidth wide from leftMargin, inset by barGap on both sides,
            // and the point sits at the slot's centre. For example, barWidth 20, barGap 2,
            // leftMargin 0 and i = 3 give 62..78 with centre 70.
            float startX = kline.barWidth * i + kline.barGap + kline.leftMargin;
            float endX = (i + 1) * kline.barWidth - kline.barGap + kline.leftMargin;
            float centerX = startX + (endX - startX) / 2;

            // The largest value (min) maps to pageSize and the smallest (max) to pageSize +
            // minZoom. For example, min 4, max -2 and minZoom 300 give ratio 50, so a value of 1
            // lands 150 pixels below pageSize.
            float trmaY = (float) ((min - trma.get(kline.startIndex + i)) * ratio) + kline.pageSize;
            float trixY = (float) ((min - trix.get(kline.startIndex + i)) * ratio) + kline.pageSize;

            if (i == 0) {
                trmaPath.moveTo(centerX, trmaY);
                trixPath.moveTo(centerX, trixY);
            } else {
                trmaPath.lineTo(centerX, trmaY);
                trixPath.lineTo(centerX, trixY);
            }
        }
        // trma is drawn in selectedColor and trix in markColor, the same colours drawLabel() gives
        // their texts.
        kline.canvas.drawPath(trmaPath, selectedLinePaint);
        kline.canvas.drawPath(trixPath, normalLinePaint);

        if (!kline.crosshairVisible) {
            textPaint.setTextSize(35);
            kline.canvas.drawText("TRIX(12,20)", 70.0F, kline.pageSize + 35, textPaint);
        }

        String minValueStr = NumberUtils.formatDouble(min, getChartComponent().decimalPlaces);
        String middleValueStr = NumberUtils.formatDouble((min + max) / 2, getChartComponent().decimalPlaces);
        String maxValueStr = NumberUtils.formatDouble(max, getChartComponent().decimalPlaces);
        // The font is fitted to whichever of the top and bottom value strings is longer.
        float fontSize = TextFitter.fitTextSize(minValueStr.length() >= maxValueStr.length() ? minValueStr : maxValueStr, 35, 85, textPaint);
        textPaint.setTextSize(fontSize);
        textPaint.setTextAlign(Paint.Align.LEFT);
        float minY = 35 + kline.pageSize;
        float middleY = kline.pageSize + kline.minZoom / 2 + 35;
        float maxY = kline.pageSize + kline.minZoom;
        // Value labels are right-aligned to end 5 pixels left of x = 0. min, the largest value,
        // goes at the top, the midpoint in the middle, and max, the smallest value, at the bottom.
        kline.canvas.drawText(minValueStr, -(textPaint.measureText(minValueStr) + 5), minY,
                textPaint);
        // The middle label is drawn only if it clears the top label and stays inside the panel. If
        // it is drawn, the bottom label is checked against it instead of against the top label.
        if (minY + fontSize <= middleY && middleY <= maxY) {
            kline.canvas.drawText(middleValueStr, -(textPaint.measureText(middleValueStr) + 5), middleY,
                    textPaint);
            minY = middleY;
        }
        if (minY + fontSize <= maxY) {
            kline.canvas.drawText(maxValueStr, -(textPaint.measureText(maxValueStr) + 5), maxY,
                    textPaint);
        }

        return true;
    }

    @Override
    public void drawLabel() {
        super.drawLabel();
        // crosshairIndex must be a valid index into both lists.
        String trixLabel = "TRIX:" + NumberUtils.formatDouble(trix.get(kline.crosshairIndex), getChartComponent().decimalPlaces);
        String trmaLabel = "TRMA:" + NumberUtils.formatDouble(trma.get(kline.crosshairIndex), getChartComponent().decimalPlaces);

        Paint labelPaint = new Paint();
        Rect bounds = new Rect();
        labelPaint.setTextSize(35);
        labelPaint.setFakeBoldText(true);
        // Scrollable mode writes the labels left to right from x 70, leaving a 70-pixel gap after
        // each text's width. Otherwise TRMA ends 70 pixels before chartRight and TRIX is placed 70
        // pixels to its left.
        if (kline.scrollable) {
            float truncX = 70.0F;
            labelPaint.setColor(KlineColors.markColor);
            kline.canvas.drawText(trixLabel, truncX, kline.pageSize + 35, labelPaint);

            labelPaint.getTextBounds(trixLabel, 0, trixLabel.length(), bounds);
            float trimaX = bounds.width() + 70 + truncX;
            labelPaint.setColor(KlineColors.selectedColor);
            kline.canvas.drawText(trmaLabel, trimaX, kline.pageSize + 35, labelPaint);
        } else {
            float tRight = kline.chartRight - 70;
            labelPaint.getTextBounds(trmaLabel, 0, trmaLabel.length(), bounds);
            float trimaX = tRight - bounds.width();
            labelPaint.setColor(KlineColors.selectedColor);
            kline.canvas.drawText(trmaLabel, trimaX, kline.pageSize + 35, labelPaint);

            labelPaint.getTextBounds(trixLabel, 0, trixLabel.length(), bounds);
            float truncX = trimaX - (bounds.width() + 70);
            labelPaint.setColor(KlineColors.markColor);
            kline.canvas.drawText(trixLabel, truncX, kline.pageSize + 35, labelPaint);
        }
    }
}
