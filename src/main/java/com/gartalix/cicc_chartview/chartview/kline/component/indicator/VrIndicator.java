/*
 * Computes a 24-bar volume ratio from bar volumes and lows and draws it as one line in a sub-chart
 * panel with value labels. clear() fills vr with one value per bar. draw() scales the visible
 * window into minZoom pixels below pageSize, and drawLabel() prints the value at crosshairIndex.
 * clear() has to run before either draw method, since both read vr.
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

public class VrIndicator extends BaseIndicator {

    /**
     * Holds one entry per bar, with the first 24 set to 0.
     */
    private List<Double> vr;

    public VrIndicator(ChartParams params, KlineParam klineParam, KlinePaints paints) {
        super(params, klineParam, paints);
    }

    @Override
    public void clear() {
        super.clear();
        if (vr == null) {
            vr = new ArrayList<>();
        } else {
            vr.clear();
        }

        int[] params = new int[]{24};
        int c = params[0];

        // Bars below index c get 0 because their window would reach before bar 0. From i = c on, i
        // - j - 1 is at least i - c, so it never goes negative.
        for (int i = 0; i < kline.bars.size(); i++) {
            if (i < c) {
                vr.add(0.0);
                continue;
            }
            long upVol = 0;
            long noChangeVol = 0;
            long downVol = 0;
            // Each of the c bars ending at i is compared by low price with the bar before it, and
            // its volume is added to the up, down or unchanged total.
            for (int j = 0; j < c; j++) {
                if (kline.bars.get(i - j).getLow() > kline.bars.get(i - j - 1).getLow()) {
                    upVol += kline.bars.get(i - j).getVolume();
                } else if (kline.bars.get(i - j).getLow() < kline.bars.get(i - j - 1).getLow()) {
                    downVol += kline.bars.get(i - j).getVolume();
                } else {
                    noChangeVol += kline.bars.get(i - j).getVolume();
                }
            }

            // Unchanged volume is split evenly between the up and down sides
            double ret = (upVol + noChangeVol / 2f) * 100f / (downVol + noChangeVol / 2f);
            // For example, up 300, down 100 and unchanged 200 give (300 + 100) * 100 / (100 + 100)
            // = 200. If the down and unchanged totals are both 0, the floating division gives
            // Infinity, or NaN when the up total is 0 as well.
            try {
                vr.add(ret);
            } catch (Exception ignore) {

            }
        }
    }

    @Override
    public boolean draw() {
        if (!super.draw()) {
            return false;
        }

        Paint lp = new Paint();
        lp.setStyle(Paint.Style.STROKE);
        lp.setStrokeWidth(2f);
        lp.setColor(KlineColors.markColor);

        Paint textPaint = paints.leftTextPaint;

        // Seeding from startIndex requires startIndex < vr.size(). The loop leaves max holding the
        // smallest visible value and min the largest.
        double max = vr.get(kline.startIndex);
        double min = max;
        for (int i = 0; i < kline.visibleCount; i++) {
            if (kline.startIndex + i >= vr.size()) {
                break;
            }
            max = max < vr.get(kline.startIndex + i) ? max : vr.get(kline.startIndex + i);

            min = min > vr.get(kline.startIndex + i) ? min : vr.get(kline.startIndex + i);

        }
        // ratio maps the largest value (min) to pageSize and the smallest (max) to pageSize +
        // minZoom.
        double ratio = kline.minZoom / (min - max);
        Path lpath = new Path();
        for (int i = 0; i < kline.visibleCount; i++) {
            if (kline.startIndex + i >= vr.size()) {
                break;
            }
            // The point sits at the centre of the bar's slot, which is barWidth wide and inset by
            // barGap from both edges.
            float startX = kline.barWidth * i + kline.barGap + kline.leftMargin;
            float endX = (i + 1) * kline.barWidth - kline.barGap + kline.leftMargin;
            float centerX = startX + (endX - startX) / 2;

            float y = (float) ((min - vr.get(kline.startIndex + i)) * ratio) + kline.pageSize;

            if (i == 0) {
                lpath.moveTo(centerX, y);
            } else {
                lpath.lineTo(centerX, y);
            }
        }
        kline.canvas.drawPath(lpath, lp);

        if (!kline.crosshairVisible) {
            textPaint.setTextSize(35);
            kline.canvas.drawText("VR(24)", 70.0F, kline.pageSize + 35, textPaint);
        }

        String minValueStr = NumberUtils.formatDouble(min, getChartComponent().decimalPlaces);
        // The middle label is the fixed text 0.0, not a midpoint value.
        String middleValueStr = String.valueOf(0.0);
        String maxValueStr = NumberUtils.formatDouble(max, getChartComponent().decimalPlaces);
        float fontSize = TextFitter.fitTextSize(minValueStr.length() >= maxValueStr.length() ? minValueStr : maxValueStr, 35, 85, textPaint);
        textPaint.setTextSize(fontSize);
        textPaint.setTextAlign(Paint.Align.LEFT);
        float minY = 35 + kline.pageSize;
        // This is where a value of 0 maps on the line's scale, shifted down 35 like the top label,
        // so the 0.0 text sits at the zero level.
        float middleY = (float) (min * ratio + kline.pageSize + 35);
        float maxY = kline.pageSize + kline.minZoom;
        kline.canvas.drawText(minValueStr, -(textPaint.measureText(minValueStr) + 5), minY,
                textPaint);
        // The 0.0 label is drawn only when the zero level clears the top label and lies inside the
        // panel. When it is drawn, the bottom label is checked against it instead.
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
        String vrLabel = "VR(24):" + NumberUtils.formatDouble(vr.get(kline.crosshairIndex), getChartComponent().decimalPlaces);
        Paint labelPaint = new Paint();
        Rect bounds = new Rect();
        labelPaint.setTextSize(35);
        labelPaint.setFakeBoldText(true);
        // Scrollable mode puts the label at x 70; otherwise it is right-aligned to end 70 pixels
        // before chartRight.
        if (kline.scrollable) {
            float vrX = 70.0F;
            labelPaint.setColor(KlineColors.markColor);
            kline.canvas.drawText(vrLabel, vrX, kline.pageSize + 35, labelPaint);

        } else {
            float tRight = kline.chartRight - 70;
            labelPaint.getTextBounds(vrLabel, 0, vrLabel.length(), bounds);
            float versionX = tRight - bounds.width();
            labelPaint.setColor(KlineColors.markColor);
            kline.canvas.drawText(vrLabel, versionX, kline.pageSize + 35, labelPaint);
        }
    }

}
