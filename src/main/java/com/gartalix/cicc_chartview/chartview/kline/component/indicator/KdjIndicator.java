/*
 * Computes three smoothed series for every bar in clear(), then draws the visible part of them as
 * three polylines in a panel whose top is kline.pageSize and whose height is kline.minZoom, with
 * value labels at the crosshair in drawLabel(). clear() has to run before draw() or drawLabel(),
 * because both read the lists it fills at kline.startIndex and kline.crosshairIndex. Each pass of
 * clear() adds exactly one entry per bar to every list, so all three stay index-aligned with
 * kline.bars. Each series is the previous one smoothed again, and J is derived from K and D.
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

/**
 * K线图 KDJ 指标
 */

public class KdjIndicator extends BaseIndicator {

    /**
     * One value per bar, in bar order, rebuilt by clear(); the three lists are always created or
     * emptied together.
     */
    private List<Double> kValues;
    private List<Double> dValues;
    private List<Double> jValues;

    public KdjIndicator(ChartParams chartParams, KlineParam klineParam, KlinePaints klinePaints) {
        super(chartParams, klineParam, klinePaints);
    }

    @Override
    public void clear() {
        super.clear();

        // The lists are reused across calls. If any one is null, all three are replaced so they
        // stay in step.
        if (null == kValues || null == dValues || null == jValues) {
            kValues = new ArrayList<>();
            dValues = new ArrayList<>();
            jValues = new ArrayList<>();
        } else {
            kValues.clear();
            dValues.clear();
            jValues.clear();
        }

        // Sliding windows of at most 9 entries: the head is removed before the append, so at bar
        // 10 the windows hold bars 2 to 10.
        LinkedList<Double> closes = new LinkedList<>();
        LinkedList<Double> lows = new LinkedList<>();

        // RSV 保留上一根的值，区间最高等于最低时不重新计算
        double RSV = 0;
        // K and D start at 0, so the first bars ramp up from zero. For example, RSV 60 on bar 0
        // gives K 20, D 6.67 and J 46.67.
        double K = 0;
        double D = 0;
        double J = 0;

        for (int i = 0; i < kline.bars.size(); i++) {
            KlineData klineData = kline.bars.get(i);

            if (closes.size() == 9) {
                closes.remove(0);
            }
            closes.add(klineData.getClose());

            if (lows.size() == 9) {
                lows.remove(0);
            }
            lows.add(klineData.getTurnover());

            // The extremes of the two windows are the bounds of the ratio below; one comes from
            // the close window and the other from the getTurnover window.
            double maxHigh = NumberUtils.maxOfList(closes);
            double minLow = NumberUtils.minOfList(lows);

            // Equal extremes would divide by zero, so RSV then keeps the previous bar's value, or
            // 0 if no value has been set yet.
            if (maxHigh != minLow) {
                RSV = (klineData.getLow() - minLow) / (maxHigh - minLow) * 100;
            }

            // Each line gives the new input a weight of 1/3 and the old value 2/3. For example, K
            // 50, D 50 and RSV 80 give K 60, D 53.33 and J 73.33.
            K = K * 2.0 / 3.0 + RSV / 3.0;
            D = D * 2.0 / 3.0 + K / 3.0;
            J = 3 * K - 2 * D;

            kValues.add(K);
            dValues.add(D);
            jValues.add(J);
        }

    }

    @Override
    public boolean draw() {
        // Returns false without drawing when the base class declines.
        if (!super.draw()) {
            return false;
        }
        // New paints are made on every call, and their colors match the ones drawLabel() uses for
        // K, D and J.
        Paint kPtr = new Paint();
        kPtr.setStyle(Paint.Style.STROKE);
        kPtr.setStrokeWidth(2);
        kPtr.setColor(KlineColors.markColor);

        Paint dPtr = new Paint();
        dPtr.setStyle(Paint.Style.STROKE);
        dPtr.setStrokeWidth(2);
        dPtr.setColor(KlineColors.selectedColor);

        Paint jPtr = new Paint();
        jPtr.setStyle(Paint.Style.STROKE);
        jPtr.setStrokeWidth(2);
        jPtr.setColor(KlineColors.tagBackgroundColor);

        // Shared paint from KlinePaints. The text size and alignment set on it below stay in
        // effect after this method returns.
        Paint yPtr = paints.leftTextPaint;

        // Seeds the range with the first visible K value, so kline.startIndex must be a valid
        // index into the lists.
        double min = kValues.get(kline.startIndex);
        double max = min;

        // The scan stops when the visible window runs past the data, so a window near the end
        // covers fewer than visibleCount bars.
        for (int i = 0; i < kline.visibleCount; i++) {
            if (kline.startIndex + i >= kValues.size()) {
                break;
            }

            int index = kline.startIndex + i;

            min = min < kValues.get(index) ? min : kValues.get(index);
            min = min < dValues.get(index) ? min : dValues.get(index);
            min = min < jValues.get(index) ? min : jValues.get(index);

            max = max > kValues.get(index) ? max : kValues.get(index);
            max = max > dValues.get(index) ? max : dValues.get(index);
            max = max > jValues.get(index) ? max : jValues.get(index);
        }
        // Pixels per unit, so that the visible range from min to max fills kline.minZoom pixels.
        double proportion = kline.minZoom / (max - min);

        Path kPath = new Path();
        Path dPath = new Path();
        Path jPath = new Path();
        for (int i = 0; i < kline.visibleCount; i++) {
            if (kline.startIndex + i >= kValues.size()) {
                break;
            }
            int index = kline.startIndex + i;
            // Slot i is barWidth wide, inset by barGap on each side and shifted by leftMargin.
            // Each polyline passes through slot centres.
            float start = kline.barGap + i * kline.barWidth + kline.leftMargin;
            float end = (i + 1) * kline.barWidth - kline.barGap + kline.leftMargin;
            float center = start + (end - start) / 2;

            // The y axis grows downward: max maps to pageSize and min maps to pageSize + minZoom.
            // For example, max 100, min 0, minZoom 200 and a value of 25 give pageSize + 150.
            float kY = kline.pageSize + (float) ((max - kValues.get(index)) * proportion);
            float dY = kline.pageSize + (float) ((max - dValues.get(index)) * proportion);
            float jY = kline.pageSize + (float) ((max - jValues.get(index)) * proportion);

            // The first visible point starts each path, and later points extend it.
            if (0 == i) {
                kPath.moveTo(center, kY);
                dPath.moveTo(center, dY);
                jPath.moveTo(center, jY);
            } else {
                kPath.lineTo(center, kY);
                dPath.lineTo(center, dY);
                jPath.lineTo(center, jY);
            }
        }
        kline.canvas.drawPath(kPath, kPtr);
        kline.canvas.drawPath(dPath, dPtr);
        kline.canvas.drawPath(jPath, jPtr);

        // The title shares the row at pageSize + 35 with the values drawLabel() writes, so it is
        // only drawn when the crosshair is hidden.
        if (!kline.crosshairVisible) {
            yPtr.setTextSize(35f);
            kline.canvas.drawText("KDJ(9,3,3)", 70f, kline.pageSize + 35, yPtr);
        }

        String maxTxt = NumberUtils.formatDouble(max, getChartComponent().decimalPlaces);
        String midTxt = NumberUtils.formatDouble((max + min) / 2, getChartComponent().decimalPlaces);
        String minTxt = NumberUtils.formatDouble(min, getChartComponent().decimalPlaces);
        // The size is fitted by TextFitter to the longer of the max and min strings, so all three
        // labels use one size.
        float textSize = TextFitter.fitTextSize(maxTxt.length() >= minTxt.length() ? maxTxt : minTxt, 35, 85, yPtr);
        yPtr.setTextSize(textSize);
        yPtr.setTextAlign(Paint.Align.LEFT);

        float maxY = kline.pageSize + 35;
        float midY = kline.pageSize + (kline.minZoom / 2) + 35;
        float minY = kline.pageSize + kline.minZoom;
        // A negative x puts the text left of the canvas origin, with its right edge 5 px from it.
        kline.canvas.drawText(maxTxt, -yPtr.measureText(maxTxt) - 5, maxY, yPtr);
        // The mid label is drawn only if it sits at least one text height below the max label and
        // inside the band. Otherwise midY falls back to maxY, so the min check below measures
        // against the max label.
        if ((maxY + textSize) <= midY && midY <= minY) {
            kline.canvas.drawText(midTxt, -yPtr.measureText(midTxt) - 5, midY, yPtr);
        } else {
            midY = maxY;
        }
        // The min label is dropped when it would overlap the label above it.
        if ((midY + textSize) <= minY) {
            kline.canvas.drawText(minTxt, -yPtr.measureText(minTxt) - 5, minY, yPtr);
        }
        return true;
    }

    @Override
    public void drawLabel() {
        // Reads the values at kline.crosshairIndex, which must be within the lists filled by
        // clear().
        super.drawLabel();
        String K = "K:" + NumberUtils.formatDouble(kValues.get(kline.crosshairIndex), getChartComponent().decimalPlaces);
        String D = "D:" + NumberUtils.formatDouble(dValues.get(kline.crosshairIndex), getChartComponent().decimalPlaces);
        String J = "J:" + NumberUtils.formatDouble(jValues.get(kline.crosshairIndex), getChartComponent().decimalPlaces);
        Paint ptr = new Paint();
        Rect rect = new Rect();
        float padding = 70;
        ptr.setTextSize(35f);
        ptr.setFakeBoldText(true);
        // When the chart is scrollable, labels run left to right from the padding. Otherwise they
        // are right-aligned to chartRight - padding, with J placed first and the others added
        // leftward.
        if (kline.scrollable) {
            float left = padding;
            ptr.setColor(KlineColors.markColor);
            kline.canvas.drawText(K, left, kline.pageSize + 35, ptr);
            ptr.getTextBounds(K, 0, K.length(), rect);

            // The next label starts after the measured width of this one plus the padding.
            left = left + rect.width() + padding;
            ptr.setColor(KlineColors.selectedColor);
            kline.canvas.drawText(D, left, kline.pageSize + 35, ptr);
            ptr.getTextBounds(D, 0, D.length(), rect);

            left = left + rect.width() + padding;
            ptr.setColor(KlineColors.tagBackgroundColor);
            kline.canvas.drawText(J, left, kline.pageSize + 35, ptr);
        } else {
            // The right edge moves left by each measured width plus the padding, so J ends padding
            // px before chartRight.
            float right = kline.chartRight - padding;
            ptr.getTextBounds(J, 0, J.length(), rect);
            right = right - rect.width();
            ptr.setColor(KlineColors.tagBackgroundColor);
            kline.canvas.drawText(J, right, kline.pageSize + 35, ptr);

            ptr.getTextBounds(D, 0, D.length(), rect);
            right = right - (rect.width() + padding);
            ptr.setColor(KlineColors.selectedColor);
            kline.canvas.drawText(D, right, kline.pageSize + 35, ptr);

            ptr.getTextBounds(K, 0, K.length(), rect);
            right = right - (rect.width() + padding);
            ptr.setColor(KlineColors.markColor);
            kline.canvas.drawText(K, right, kline.pageSize + 35, ptr);
        }
    }
}
