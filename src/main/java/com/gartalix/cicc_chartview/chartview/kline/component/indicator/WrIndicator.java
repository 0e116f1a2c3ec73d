/*
 * Computes two oscillator series over sliding windows of 10 and 6 bars and draws them as lines in
 * a sub-chart panel with value labels. clear() walks the bars once, keeping the recent closes and
 * turnovers for each window. It then turns the window's highest close, its lowest turnover and the
 * bar's low into a value scaled by 100. draw() scales the visible window into minZoom pixels below
 * pageSize, and drawLabel() prints both values at crosshairIndex. Both draw methods read lists
 * that only clear() fills, so clear() must run first.
 */
package com.gartalix.cicc_chartview.chartview.kline.component.indicator;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.gartalix.cicc_chartview.model.KlineData;
import com.gartalix.cicc_chartview.chartview.b.NumberUtils;
import com.gartalix.cicc_chartview.chartview.component.ChartParams;
import com.gartalix.cicc_chartview.chartview.component.TextFitter;
import com.gartalix.cicc_chartview.chartview.kline.component.KlineParam;
import com.gartalix.cicc_chartview.chartview.kline.style.KlineColors;
import com.gartalix.cicc_chartview.chartview.kline.style.KlinePaints;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class WrIndicator extends BaseIndicator {

    /**
     * Holds one entry per bar for the 10-bar series.
     */
    private List<Double> wr1;
    /**
     * Holds one entry per bar for the 6-bar series.
     */
    private List<Double> wr2;

    public WrIndicator(ChartParams params, KlineParam klineParam, KlinePaints paints) {
        super(params, klineParam, paints);
    }

    @Override
    public void clear() {
        super.clear();
        if (wr1 != null && wr2 != null) {
            wr1.clear();
            wr2.clear();
        } else {
            wr1 = new ArrayList<>();
            wr2 = new ArrayList<>();
        }

        // Sliding windows of 10 and 6 bars
        LinkedList<Double> wr1c = new LinkedList<>();
        LinkedList<Double> wr1h = new LinkedList<>();
        LinkedList<Double> wr2c = new LinkedList<>();
        LinkedList<Double> wr2h = new LinkedList<>();
        // These carry the last computed value forward over bars whose window has no range; both
        // start at 0.
        double wrData1 = 0, wrData2 = 0;
        for (int i = 0; i < kline.bars.size(); i++) {
            KlineData kData = kline.bars.get(i);
            // remove(0) resolves to List.remove(int), which drops the oldest entry, so each list
            // keeps at most the newest 10 or 6 values.
            if (wr1c.size() == 10) {
                wr1c.remove(0);
            }
            wr1c.add(kData.getClose());
            if (wr2c.size() == 6) {
                wr2c.remove(0);
            }
            wr2c.add(kData.getClose());

            if (wr1h.size() == 10) {
                wr1h.remove(0);
            }
            wr1h.add(kData.getTurnover());
            if (wr2h.size() == 6) {
                wr2h.remove(0);
            }
            wr2h.add(kData.getTurnover());
            // tph is the largest close and tpl the smallest turnover in the 10-bar window. For
            // example, tph 12, tpl 8 and a low of 11 give (12 - 11) / (12 - 8) * 100 = 25.
            double tph = NumberUtils.maxOfList(wr1c);
            double tpl = NumberUtils.minOfList(wr1h);
            // Previous value is kept when the window has no range
            if (tph != tpl) {
                wrData1 = (tph - kData.getLow()) / (tph - tpl) * 100;
            }
            tph = NumberUtils.maxOfList(wr2c);
            tpl = NumberUtils.minOfList(wr2h);
            if (tph != tpl) {
                wrData2 = (tph - kData.getLow()) / (tph - tpl) * 100;
            }

            // Early bars use partial windows of fewer than 10 or 6 entries instead of being
            // skipped.
            wr1.add(wrData1);
            wr2.add(wrData2);
        }
    }

    @Override
    public boolean draw() {
        if (!super.draw()) {
            return false;
        }
        Paint pan2 = new Paint();
        pan2.setStyle(Paint.Style.STROKE);
        pan2.setStrokeWidth(2f);
        pan2.setColor(KlineColors.selectedColor);

        Paint pan1 = new Paint();
        pan1.setStyle(Paint.Style.STROKE);
        pan1.setStrokeWidth(2f);
        pan1.setColor(KlineColors.markColor);

        Paint textPaint = paints.leftTextPaint;

        // Seeding from startIndex requires startIndex < wr2.size(). The loop leaves max holding
        // the smallest visible value of either series and min the largest.
        double max = wr2.get(kline.startIndex);
        double min = max;
        for (int i = 0; i < kline.visibleCount; i++) {
            if (kline.startIndex + i >= wr2.size()) {
                break;
            }
            max = max < wr2.get(kline.startIndex + i) ? max : wr2.get(kline.startIndex + i);
            max = max < wr1.get(kline.startIndex + i) ? max : wr1.get(kline.startIndex + i);
            min = min > wr2.get(kline.startIndex + i) ? min : wr2.get(kline.startIndex + i);
            min = min > wr1.get(kline.startIndex + i) ? min : wr1.get(kline.startIndex + i);
        }
        // ratio maps the largest value (min) to pageSize and the smallest (max) to pageSize +
        // minZoom.
        double ratio = kline.minZoom / (min - max);
        Path path1 = new Path();
        Path path2 = new Path();
        for (int i = 0; i < kline.visibleCount; i++) {
            if (kline.startIndex + i >= wr2.size()) {
                break;
            }
            // Each bar's slot is barWidth wide from leftMargin and inset by barGap on both sides,
            // and the point sits at its centre.
            float startX = kline.barWidth * i + kline.barGap + kline.leftMargin;
            float endX = (i + 1) * kline.barWidth - kline.barGap + kline.leftMargin;
            float centerX = startX + (endX - startX) / 2;

            // y1 and path1 follow wr2 and are stroked in selectedColor, while y2 and path2 follow
            // wr1 in markColor, matching the label colours in drawLabel().
            float y1 = (float) ((min - wr2.get(kline.startIndex + i)) * ratio) + kline.pageSize;
            float y2 = (float) ((min - wr1.get(kline.startIndex + i)) * ratio) + kline.pageSize;
            if (i == 0) {
                path1.moveTo(centerX, y1);
                path2.moveTo(centerX, y2);
            } else {
                path1.lineTo(centerX, y1);
                path2.lineTo(centerX, y2);
            }
        }
        kline.canvas.drawPath(path1, pan2);
        kline.canvas.drawPath(path2, pan1);

        if (!kline.crosshairVisible) {
            textPaint.setTextSize(35);
            kline.canvas.drawText("WR(10,6)", 70.0F, kline.pageSize + 35, textPaint);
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
        // Labels end 5 pixels left of x = 0, with the largest value at the top, the midpoint in
        // the middle and the smallest at the bottom.
        kline.canvas.drawText(minValueStr, -(textPaint.measureText(minValueStr) + 5), minY,
                textPaint);
        // The middle label is drawn only if it clears the top label and stays inside the panel. If
        // it is drawn, the bottom label is checked against it instead.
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
        String wr1Label = "WR1:" + NumberUtils.formatDouble(wr1.get(kline.crosshairIndex), getChartComponent().decimalPlaces);
        String wr2Label = "WR2:" + NumberUtils.formatDouble(wr2.get(kline.crosshairIndex), getChartComponent().decimalPlaces);
        Paint labelPaint = new Paint();
        Rect bounds = new Rect();
        labelPaint.setTextSize(35);
        labelPaint.setFakeBoldText(true);
        // Scrollable mode writes WR1 at x 70 and WR2 after WR1's width plus 70. Otherwise WR2 ends
        // 70 pixels before chartRight and WR1 is placed 70 pixels to its left.
        if (kline.scrollable) {
            float wr1X = 70.0F;
            labelPaint.setColor(KlineColors.markColor);
            kline.canvas.drawText(wr1Label, wr1X, kline.pageSize + 35, labelPaint);

            labelPaint.getTextBounds(wr1Label, 0, wr1Label.length(), bounds);
            float wr2X = bounds.width() + 70 + wr1X;
            labelPaint.setColor(KlineColors.selectedColor);
            kline.canvas.drawText(wr2Label, wr2X, kline.pageSize + 35, labelPaint);
        } else {
            float tRight = kline.chartRight - 70;
            labelPaint.getTextBounds(wr2Label, 0, wr2Label.length(), bounds);
            float wr2X = tRight - bounds.width();
            labelPaint.setColor(KlineColors.selectedColor);
            kline.canvas.drawText(wr2Label, wr2X, kline.pageSize + 35, labelPaint);

            labelPaint.getTextBounds(wr1Label, 0, wr1Label.length(), bounds);
            float wr1X = wr2X - (bounds.width() + 70);
            labelPaint.setColor(KlineColors.markColor);
            kline.canvas.drawText(wr1Label, wr1X, kline.pageSize + 35, labelPaint);
        }
    }
}
