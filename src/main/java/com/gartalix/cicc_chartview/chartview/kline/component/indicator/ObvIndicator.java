/*
 * Keeps a running volume total per bar: bar 0 is 0, and each later bar adds its volume when its
 * getLow is above the previous bar's and subtracts it otherwise. clear() builds that series,
 * draw() plots the visible part as one polyline scaled to the panel below kline.pageSize, and
 * drawLabel() prints the value at the crosshair. clear() must run before the other two methods,
 * which index the list by startIndex and crosshairIndex.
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
 * K线图 OBV 指标
 */

public class ObvIndicator extends BaseIndicator {

    /**
     * One running total per bar, in bar order, rebuilt by clear().
     */
    private List<Long> obvValues;

    public ObvIndicator(ChartParams chartParams, KlineParam klineParam, KlinePaints klinePaints) {
        super(chartParams, klineParam, klinePaints);
    }

    @Override
    public void clear() {
        super.clear();

        if (null == obvValues) {
            obvValues = new ArrayList<>();
        } else {
            obvValues.clear();
        }

        // Accumulated as a long, so volumes are summed exactly.
        long obv = 0;

        for (int i = 0; i < kline.bars.size(); i++) {
            // Bar 0 has no previous bar to compare with and contributes nothing.
            if (i == 0) {
                obv = 0;
            } else if (kline.bars.get(i).getLow() > kline.bars.get(i - 1).getLow()) {
                obv = obv + kline.bars.get(i).getVolume();
            } else {
                obv = obv - kline.bars.get(i).getVolume();
            }

            if (i >= 0 && i < kline.bars.size()) {
                obvValues.add(obv);
            }
        }
    }

    @Override
    public boolean draw() {
        if (!super.draw()) {
            return false;
        }
        // A single stroked line, in the same markColor that drawLabel() uses.
        Paint obvPtr = new Paint();
        obvPtr.setStyle(Paint.Style.STROKE);
        obvPtr.setStrokeWidth(2);
        obvPtr.setColor(KlineColors.markColor);

        Paint yPtr = paints.leftTextPaint;

        // The long totals are widened to double for scaling. Seeding from startIndex requires it
        // to be a valid index.
        double min = obvValues.get(kline.startIndex);
        double max = min;

        for (int i = 0; i < kline.visibleCount; i++) {
            if (kline.startIndex + i >= obvValues.size()) {
                break;
            }

            int index = kline.startIndex + i;

            min = min < obvValues.get(index) ? min : obvValues.get(index);
            max = max > obvValues.get(index) ? max : obvValues.get(index);
        }
        // Pixels per unit over the visible range. For example, min 0, max 1000 and minZoom 200
        // give 0.2, so a total of 250 sits at pageSize + 150.
        double proportion = kline.minZoom / (max - min);

        Path obvPath = new Path();
        for (int i = 0; i < kline.visibleCount; i++) {
            if (kline.startIndex + i >= obvValues.size()) {
                break;
            }

            int index = kline.startIndex + i;
            // Slot i is barWidth wide, inset by barGap on each side, and the polyline passes
            // through its centre.
            float start = kline.barGap + i * kline.barWidth + kline.leftMargin;
            float end = (i + 1) * kline.barWidth - kline.barGap + kline.leftMargin;
            float center = start + (end - start) / 2;

            float obvY = kline.pageSize + (float) ((max - obvValues.get(index)) * proportion);

            if (0 == i) {
                obvPath.moveTo(center, obvY);
            } else {
                obvPath.lineTo(center, obvY);
            }
        }
        kline.canvas.drawPath(obvPath, obvPtr);

        // The title is drawn only when the crosshair is hidden, since drawLabel() uses the same
        // row.
        if (!kline.crosshairVisible) {
            yPtr.setTextSize(35f);
            kline.canvas.drawText("OBV", 70f, kline.pageSize + 35, yPtr);
        }

        String maxTxt = NumberUtils.formatDouble(max, getChartComponent().decimalPlaces);
        // The middle axis label is a fixed 0.0, placed at the y where zero would fall.
        String midTxt = String.valueOf(0.0);
        String minTxt = NumberUtils.formatDouble(min, getChartComponent().decimalPlaces);
        float textSize = TextFitter.fitTextSize(maxTxt.length() >= minTxt.length() ? maxTxt : minTxt, 35, 85, yPtr);
        yPtr.setTextSize(textSize);
        yPtr.setTextAlign(Paint.Align.LEFT);

        float maxY = kline.pageSize + 35;
        // When every visible total is positive, zero falls below the band, midY exceeds minY, and
        // the mid label is skipped.
        float midY = (float) (kline.pageSize + (max * proportion) + 35);
        float minY = kline.pageSize + kline.minZoom;
        // A negative x right-aligns the label 5 px left of the canvas origin.
        kline.canvas.drawText(maxTxt, -yPtr.measureText(maxTxt) - 5, maxY, yPtr);
        if ((maxY + textSize) <= midY && midY <= minY) {
            kline.canvas.drawText(midTxt, -yPtr.measureText(midTxt) - 5, midY, yPtr);
        } else {
            midY = maxY;
        }
        // When the mid label is skipped, midY equals maxY here, so the min label is only checked
        // against the max label.
        if ((midY + textSize) <= minY) {
            kline.canvas.drawText(minTxt, -yPtr.measureText(minTxt) - 5, minY, yPtr);
        }
        return true;
    }

    @Override
    public void drawLabel() {
        super.drawLabel();
        // The total is printed as a plain long, without decimalPlaces formatting.
        String OBV = "OBV:" + obvValues.get(kline.crosshairIndex);
        Paint ptr = new Paint();
        Rect rect = new Rect();
        float padding = 70;
        ptr.setTextSize(35f);
        ptr.setFakeBoldText(true);
        // A scrollable chart places the label at the left padding. Otherwise its right edge sits
        // at chartRight - padding.
        if (kline.scrollable) {
            float left = padding;
            ptr.setColor(KlineColors.markColor);
            kline.canvas.drawText(OBV, left, kline.pageSize + 35, ptr);
        } else {
            float right = kline.chartRight - padding;
            ptr.getTextBounds(OBV, 0, OBV.length(), rect);
            right = right - rect.width();
            ptr.setColor(KlineColors.markColor);
            kline.canvas.drawText(OBV, right, kline.pageSize + 35, ptr);
        }
    }
}
