/*
 * Computes three bias series from each bar's low and draws them as lines in a sub-pane, with axis
 * values and a row of crosshair values. clear() rebuilds the bias6, bias12 and bias24 lists with
 * one entry per bar in kline.bars. It must run before draw() or drawLabel(), which index those
 * lists by kline.startIndex and kline.crosshairIndex. draw() first finds the value range of the
 * visible bars, then maps each value to a y between kline.pageSize and kline.pageSize +
 * kline.minZoom. The shared paints.leftTextPaint is restyled by draw() for the title and the axis
 * values.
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

public class BiasIndicator extends BaseIndicator {

    /**
     * 乖离率，周期分别为6、12、24
     */
    private List<Double> bias6;
    /**
     * Same layout as bias6: index i holds bar i's value, which stays 0 until 12 bars exist here
     * and 24 bars for bias24.
     */
    private List<Double> bias12;
    private List<Double> bias24;

    public BiasIndicator(ChartParams chartParams, KlineParam klineParam, KlinePaints paints) {
        super(chartParams, klineParam, paints);
    }

    /**
     * Bias乖离率指标
     *
     * 计算基于K线的最低 low 值
     * Bias 6 = （Low0- AvgLow） * 100 / AvgLow
     * AvgLow = （Low1 + Low2 +...+ Low6）/6
     */
    @Override
    public void clear() {
        super.clear();

        // If any list is null, all three are created anew; otherwise the existing lists are
        // emptied, so each rebuild starts from zero entries.
        if (bias6 == null || bias12 == null || bias24 == null) {
            bias6 = new ArrayList<>();
            bias12 = new ArrayList<>();
            bias24 = new ArrayList<>();
        } else {
            bias6.clear();
            bias12.clear();
            bias24.clear();
        }

        // The periods nest: 12 is 6 + 6 and 24 is 12 + 12, which lets the later steps extend one
        // running sum instead of summing again.
        int[] m = new int[]{6, 12, 24};

        for (int i = 0; i < kline.bars.size(); i++) {
            int period;
            double sum;
            double bias6Value;
            double bias12Value;
            // Only the 24-bar value needs a default, because its step has no else branch; the
            // other two are assigned on both branches.
            double bias24Value = 0;

            // Bias6
            period = m[0];
            sum = 0;
            // With i < period - 1, i - j would reach below index 0; e.g. i = 5 needs bars 0..5,
            // which is exactly 6 bars, so the first value is emitted at i = 5.
            if (i < period - 1) {
                bias6Value = 0;
            } else {
                // The window includes the current bar: j = 0 reads bar i and j = 5 reads bar i -
                // 5. Example: lows 10, 10, 10, 10, 10, 16 give a sum of 66 and an average of 11,
                // so the bias is (16 - 11) * 100 / 11 ≈ 45.45.
                for (int j = 0; j < m[0];++j) {
                    sum += kline.bars.get(i - j).getLow();
                }
                double avg = sum / m[0];
                bias6Value = (kline.bars.get(i).getLow() - avg) * 100 / avg;
            }

            // Bias12：在最近6根的累加和上继续累加更早的6根
            if (i < m[1] - 1) {
                bias12Value = 0;
                // Resetting sum here keeps the 24-bar step from adding onto a partial sum; that
                // step only runs for i >= 23, where the 12-bar branch always ran.
                sum = 0;
            } else {
                // j runs 0..5 and reads bars i - 6 .. i - 11, the six bars just older than the
                // 6-bar window, so sum now covers bars i - 11 .. i.
                for (int j = 0; j < m[1] - m[0]; ++j) {
                    sum += kline.bars.get(i - j - m[0]).getLow();
                }

                double avg = sum / m[1];
                bias12Value = (kline.bars.get(i).getLow() - avg) * 100 / avg;
            }

            // Bias24：在最近12根的累加和上继续累加更早的12根
            if (i >= m[2] - 1) {
                // Adds bars i - 12 .. i - 23 to the 12-bar sum, giving the 24 bars i - 23 .. i.
                for (int j = 0; j < m[2] - m[1]; ++j) {
                    sum += kline.bars.get(i - j - m[1]).getLow();
                }

                double avg = sum / m[2];
                bias24Value = (kline.bars.get(i).getLow() - avg) * 100 / avg;
            }

            // Each series gets one entry per bar, which keeps all three lists the same length as
            // kline.bars.
            bias6.add(bias6Value);
            bias12.add(bias12Value);
            bias24.add(bias24Value);
        }
    }

    @Override
    public boolean draw() {
        boolean result = super.draw();
        // If the base draw returns false, nothing is drawn and false is passed on.
        if (!result) {
            return false;
        }

        Paint bias6Paint = new Paint();
        bias6Paint.setStyle(Paint.Style.STROKE);
        bias6Paint.setStrokeWidth(2.0f);
        bias6Paint.setColor(KlineColors.markColor);

        Paint bias12Paint = new Paint();
        bias12Paint.setStyle(Paint.Style.STROKE);
        bias12Paint.setStrokeWidth(2.0f);
        bias12Paint.setColor(KlineColors.selectedColor);

        Paint bias24Paint = new Paint();
        bias24Paint.setStyle(Paint.Style.STROKE);
        bias24Paint.setStrokeWidth(2.0f);
        bias24Paint.setColor(KlineColors.tagBackgroundColor);

        Paint rectPaint = paints.leftTextPaint;

        // The range is seeded from the first visible bias6 value, so kline.startIndex must lie
        // inside the lists. The negated comparisons also replace the bound when values are equal.
        double minPrice = bias6.get(kline.startIndex);
        double maxPrice = minPrice;
        for (int i = 0; i < kline.visibleCount && (kline.startIndex + i) < bias6.size(); ++i) {
            int index = kline.startIndex + i;
            if (!(minPrice < bias6.get(index)))
                minPrice = bias6.get(index);
            if (!(minPrice < bias12.get(index)))
                minPrice = bias12.get(index);
            if (!(minPrice < bias24.get(index)))
                minPrice = bias24.get(index);
            if (!(maxPrice > bias6.get(index)))
                maxPrice = bias6.get(index);
            if (!(maxPrice > bias12.get(index)))
                maxPrice = bias12.get(index);
            if (!(maxPrice > bias24.get(index)))
                maxPrice = bias24.get(index);
        }

        // Pixels per value unit, so the span from max to min fills exactly kline.minZoom pixels.
        // Example: max 4, min -2 and minZoom 300 give 50 px per unit.
        double scaleY = kline.minZoom / (maxPrice - minPrice);

        Path bias6Path = new Path();
        Path bias12Path = new Path();
        Path bias24Path = new Path();

        for (int i = 0; i < kline.visibleCount && (kline.startIndex + i) < bias6.size(); ++i) {
            int index = kline.startIndex + i;

            // x and nextX are the bar's inner edges after barGap on each side, and their midpoint
            // is leftMargin + (i + 0.5) * barWidth. Example: leftMargin 0, barWidth 10, barGap 1
            // and i = 2 give 21 and 29, with midpoint 25.
            float x = kline.leftMargin + kline.barGap + i * kline.barWidth;
            float nextX = kline.leftMargin + kline.barWidth * (i + 1) - kline.barGap;
            x = x + (nextX - x) / 2;

            // maxPrice maps to kline.pageSize and minPrice to pageSize + minZoom. With the numbers
            // above, a value of 0 lands 200 px below pageSize.
            float y6 = (float) ((maxPrice - bias6.get(index)) * scaleY) + kline.pageSize;
            float y12 = (float) ((maxPrice - bias12.get(index)) * scaleY) + kline.pageSize;
            float y24 = (float) ((maxPrice - bias24.get(index)) * scaleY) + kline.pageSize;
            // The first visible point starts each path, and every later point extends it with a
            // straight segment.
            if (i == 0) {
                // 第一个数据
                bias6Path.moveTo(x, y6);
                bias12Path.moveTo(x, y12);
                bias24Path.moveTo(x, y24);
            } else {
                bias6Path.lineTo(x, y6);
                bias12Path.lineTo(x, y12);
                bias24Path.lineTo(x, y24);
            }
        }

        kline.canvas.drawPath(bias6Path, bias6Paint);
        kline.canvas.drawPath(bias12Path, bias12Paint);
        kline.canvas.drawPath(bias24Path, bias24Paint);

        // The title shows only while the crosshair is hidden; drawLabel() writes its values on the
        // same baseline, pageSize + 35.
        if (!kline.crosshairVisible) {
            rectPaint.setTextSize(35);
            kline.canvas.drawText("BIAS(6,12,24)", 70.0f,
                    kline.pageSize + 35, rectPaint);
        }

        String strMax = NumberUtils.formatDouble(maxPrice, getChartComponent().decimalPlaces);
        String strMid = String.valueOf(0.0);
        String strMin = NumberUtils.formatDouble(minPrice, getChartComponent().decimalPlaces);

        // The longer of the two outer labels sets the text size through TextFitter, and that one
        // size is then used for all three axis labels.
        String str = strMax.length() >= strMin.length() ? strMax : strMin;
        float textSize = TextFitter.fitTextSize(str, 35, 85, rectPaint);
        rectPaint.setTextSize(textSize);
        rectPaint.setTextAlign(Paint.Align.LEFT);

        float maxYPos = kline.pageSize + 35;
        // Baseline for the zero level: its y is pageSize + (maxPrice - 0) * scaleY, shifted 35
        // down like the top label.
        float midYPos = (float) (kline.pageSize + maxPrice * scaleY + 35);
        float minYPos = kline.pageSize + kline.minZoom;

        // Subtracting the measured width right-aligns each axis label 5 px left of x = 0.
        kline.canvas.drawText(strMax, -rectPaint.measureText(strMax)-5, maxYPos, rectPaint);

        // The zero label is drawn only if it sits at least one text height below the top label and
        // not below the bottom one. Once drawn, maxYPos moves down to it, so the bottom label is
        // then tested against the zero label.
        if ((maxYPos + textSize) <= midYPos && midYPos <= minYPos) {
            kline.canvas.drawText(strMid, -rectPaint.measureText(strMid)-5, midYPos, rectPaint);
            maxYPos = midYPos;
        }

        // The bottom label is drawn only if a full text height separates it from the label above.
        if ((maxYPos + textSize) <= minYPos) {
            kline.canvas.drawText(strMin, -rectPaint.measureText(strMin)-5, minYPos, rectPaint);
        }

        return true;
    }

    @Override
    public void drawLabel() {
        super.drawLabel();

        // kline.crosshairIndex must lie within the lists that clear() built.
        String bias6Label = "6:" + NumberUtils.formatDouble(bias6.get(kline.crosshairIndex), getChartComponent().decimalPlaces);
        String bias12Label = "12:" + NumberUtils.formatDouble(bias12.get(kline.crosshairIndex), getChartComponent().decimalPlaces);
        String bias24Label = "24:" + NumberUtils.formatDouble(bias24.get(kline.crosshairIndex), getChartComponent().decimalPlaces);

        Paint TextPaint = new Paint();
        Rect txtRect = new Rect();
        TextPaint.setTextSize(35);
        TextPaint.setFakeBoldText(true);

        // Scrollable charts lay the labels out left to right from x = 70. Each next label starts
        // 70 px after the previous text's measured width.
        if (kline.scrollable) {
            float xPos = 70.0f;
            TextPaint.setColor(KlineColors.markColor);
            kline.canvas.drawText(bias6Label, xPos, kline.pageSize + 35, TextPaint);

            TextPaint.getTextBounds(bias6Label, 0, bias6Label.length(), txtRect);
            xPos += txtRect.width() + 70;
            TextPaint.setColor(KlineColors.selectedColor);
            kline.canvas.drawText(bias12Label, xPos, kline.pageSize + 35, TextPaint);

            TextPaint.getTextBounds(bias12Label, 0, bias12Label.length(), txtRect);
            xPos += txtRect.width() + 70;
            TextPaint.setColor(KlineColors.tagBackgroundColor);
            kline.canvas.drawText(bias24Label, xPos, kline.pageSize + 35, TextPaint);
        } else {
            // Otherwise the row is right-aligned: the 24 label ends 70 px before chartRight, and
            // the 12 and 6 labels are placed leftward with 70 px gaps. The on-screen order stays
            // 6, 12, 24.
            float xPos = kline.chartRight - 70;
            TextPaint.getTextBounds(bias24Label, 0, bias24Label.length(), txtRect);
            xPos -= txtRect.width();
            TextPaint.setColor(KlineColors.tagBackgroundColor);
            kline.canvas.drawText(bias24Label, xPos, kline.pageSize + 35, TextPaint);

            TextPaint.getTextBounds(bias12Label, 0, bias12Label.length(), txtRect);
            xPos -= txtRect.width() + 70;
            TextPaint.setColor(KlineColors.selectedColor);
            kline.canvas.drawText(bias12Label, xPos, kline.pageSize + 35, TextPaint);

            TextPaint.getTextBounds(bias6Label, 0, bias6Label.length(), txtRect);
            xPos -= txtRect.width() + 70;
            TextPaint.setColor(KlineColors.markColor);
            kline.canvas.drawText(bias6Label, xPos, kline.pageSize + 35, TextPaint);
        }
    }

}
