/*
 * Computes a 10-bar PSY-style series from bar lows and draws it as a line in a sub-chart band that
 * starts at kline.pageSize. clear() rebuilds psyValues from kline.bars, one value per bar, and
 * must run before draw() or drawLabel(), which index that list by startIndex and crosshairIndex.
 * draw() scales the visible slice so its maximum sits at pageSize and its minimum minZoom pixels
 * lower, then writes the max, an optional zero and the min labels left of the origin.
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

public class PsyIndicator extends BaseIndicator {

    /**
     * Percentage of rising lows per bar, index-aligned with kline.bars and rebuilt by clear().
     */
    private List<Double> psyValues;

    public PsyIndicator(ChartParams chartParams, KlineParam kline, KlinePaints paints) {
        super(chartParams, kline, paints);
    }

    @Override
    public void clear() {
        super.clear();

        if (psyValues == null) {
            psyValues = new ArrayList<>();
        } else {
            psyValues.clear();
        }

        int[] period = {10};

        // 对应0的索引是负数
        int offset = 0 - (period[0] - 1);
        // Every index gets exactly one value: for i below 9, i + offset is negative, so the
        // short-history branch always adds.
        for (int i = 0; i < kline.bars.size(); i++) {
            double val;
            int count;

            if (i >= period[0] - 1) {    // 前N周期可以计算
                // At i = 9 the window starts at j = 0, which is skipped, so only nine comparisons
                // feed a divisor of 10.
                count = 0;
                for (int j = i - period[0] + 1; j <= i; j++) {
                    // j<=0表示判断上一日时，在K线对象里“上一日”的索引应<=0，也就是不存在，跳过
                    // j>=kline.bars.size()表示找不到K线对象里“本日”的索引，跳过
                    if (j > 0 && j < kline.bars.size()) {
                        if (kline.bars.get(j).getLow() > kline.bars.get(j - 1).getLow()) {
                            count++;
                        }
                    }
                }
                // Integer arithmetic happens before widening to double; with period 10 it is
                // exact, e.g. 7 rises give 700 / 10 = 70.
                val = count * 100 / period[0];
                psyValues.add(val);
            } else {        // 周期数不足
                if ((i + offset) < 0) {
                    // The first bar has no predecessor and counts as one rise, so its value is
                    // 100.
                    if (i == 0) {
                        count = 1;
                    } else {
                        count = 0;
                    }
                    for (int j = 1; j <= i; j++) {
                        if (j < kline.bars.size() && kline.bars.get(j).getLow() > kline.bars.get(j - 1).getLow()) {
                            count++;
                        }
                    }
                    // Integer division truncates: at i = 2 with one rise, 100 / 3 gives 33.
                    val = count * 100 / (i + 1);
                    psyValues.add(val);
                }
            }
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

        // Seeding from startIndex requires it to be a valid index into psyValues; the loop stops
        // at the list end if the window runs past it.
        double maxVal = psyValues.get(kline.startIndex);
        double minVal = maxVal;
        for (int i = 0; i < kline.visibleCount && (kline.startIndex + i) < psyValues.size(); i++) {
            int index = kline.startIndex + i;
            if (maxVal < psyValues.get(index)) {
                maxVal = psyValues.get(index);
            }
            if (minVal > psyValues.get(index)) {
                minVal = psyValues.get(index);
            }
        }

        // Flat data gives 0, placing every point on pageSize. Example: max 80, min 20 and minZoom
        // 300 give 5 px per unit.
        double perPx = maxVal == minVal ? 0 : kline.minZoom / (maxVal - minVal);

        Path path = new Path();
        for (int i = 0; i < kline.visibleCount && (kline.startIndex + i) < psyValues.size(); i++) {
            int index = kline.startIndex + i;

            // The midpoint works out to i * barWidth + barWidth / 2 + leftMargin, since barGap
            // cancels.
            float x1 = i * kline.barWidth + kline.barGap + kline.leftMargin;
            float x2 = (i + 1) * kline.barWidth - kline.barGap + kline.leftMargin;
            float x = x1 + (x2 - x1) / 2;

            // Higher values sit higher on screen: with the numbers above, 50 maps to pageSize +
            // 150.
            float y = (float) ((maxVal - psyValues.get(index)) * perPx) + kline.pageSize;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        kline.canvas.drawPath(path, paint);

        // The title takes the spot drawLabel() uses when scrollable, so it is drawn only while no
        // crosshair is shown.
        if (!kline.crosshairVisible) {
            leftTextPaint.setTextSize(35f);
            kline.canvas.drawText("PSY(10)", 70f, kline.pageSize + 35, leftTextPaint);
        }

        String maxValStr = NumberUtils.formatDouble(maxVal, getChartComponent().decimalPlaces);
        String zeroStr = String.valueOf(0.);
        String minValStr = NumberUtils.formatDouble(minVal, getChartComponent().decimalPlaces);
        String longStr = maxValStr.length() >= minValStr.length() ? maxValStr : minValStr;

        // The longer extreme string sets one size for all labels; it stays set on the shared
        // leftTextPaint after this method returns.
        float fontSize = TextFitter.fitTextSize(longStr, 35, 85, leftTextPaint);
        leftTextPaint.setTextSize(fontSize);
        leftTextPaint.setTextAlign(Paint.Align.LEFT);

        float topTextY = kline.pageSize + 35;
        // This is the y of value 0, shifted 35 px like the top label; with max 80 and perPx 5 it
        // is pageSize + 435, below bottomTextY, so no zero label is drawn.
        float zeroTextY = (float) (maxVal * perPx + kline.pageSize + 35.0);
        float bottomTextY = kline.pageSize + kline.minZoom;

        // Subtracting the measured width plus 5 px makes each label end 5 px left of x = 0.
        kline.canvas.drawText(maxValStr, -leftTextPaint.measureText(maxValStr) - 5, topTextY, leftTextPaint);
        if (topTextY + fontSize <= zeroTextY && zeroTextY <= bottomTextY) {
            // Moving topTextY makes the minimum label's spacing check run against the zero label.
            topTextY = zeroTextY;
            kline.canvas.drawText(zeroStr, -leftTextPaint.measureText(zeroStr) - 5, zeroTextY, leftTextPaint);
        }
        if (topTextY + fontSize <= bottomTextY) {
            kline.canvas.drawText(minValStr, -leftTextPaint.measureText(minValStr) - 5, bottomTextY, leftTextPaint);
        }

        return true;
    }

    @Override
    public void drawLabel() {
        super.drawLabel();

        // crosshairIndex must be a valid index into psyValues.
        String psyStr = "PSY(10):" + NumberUtils.formatDouble(psyValues.get(kline.crosshairIndex), getChartComponent().decimalPlaces);

        Paint paint = new Paint();
        Rect rect = new Rect();
        paint.setTextSize(35f);
        paint.setFakeBoldText(true);

        if (kline.scrollable) {
            paint.setColor(KlineColors.markColor);
            kline.canvas.drawText(psyStr, 70f, kline.pageSize + 35, paint);
        } else {
            // Right-aligns the text: with chartRight 1000 and a 200 px wide string, it starts at x
            // = 730.
            float x = kline.chartRight - 70;
            paint.getTextBounds(psyStr, 0, psyStr.length(), rect);
            x -= rect.width();

            paint.setColor(KlineColors.markColor);
            kline.canvas.drawText(psyStr, x, kline.pageSize + 35, paint);
        }
    }
}
