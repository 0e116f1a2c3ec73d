/*
 * Computes a 14-bar series labelled CCI(14) from kline.bars and plots its visible slice as one
 * line with max, zero and min axis labels. draw goes through BaseIndicator.draw, which calls the
 * overridden clear, so cciValues is rebuilt on every draw; drawLabel reads it at
 * kline.crosshairIndex and expects a draw to have filled it.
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

public class CciIndicator extends BaseIndicator {


    private List<Double> cciValues;

    public CciIndicator(ChartParams chartComponent,KlineParam klineParam , KlinePaints paints){
        super(chartComponent,klineParam , paints) ;
    }


    @Override
    public void clear() {
        super.clear();
        // Reuses the list when it exists; it stays index-aligned with kline.bars.
        if(null != cciValues)
            cciValues.clear();
        else
            cciValues = new ArrayList<>();
        // Indices 0 to 12 get 0; from i = 13 the window j = i - 13 .. i holds exactly 14 bars.
        int[] cciParams = {14};
        for (int i = 0; i < kline.bars.size(); i++) {
            if (i < cciParams[0] - 1) {
                cciValues.add(0d);
            } else {
                double sumM = 0, sumMJ = 0, SumTP = 0, MD = 0;
                for (int j = i - cciParams[0] + 1; j <= i; j++) {
                    // Each bar's price here is the mean of low, high, close and turnover; AVEPRICE
                    // is the window mean of these and MD their mean absolute deviation from it.
                    SumTP += (kline.bars.get(j).getLow() + kline.bars.get(j).getHigh() + kline.bars.get(j).getClose() + kline.bars.get(j).getTurnover()) / 4;
                }
                double AVEPRICE = SumTP / cciParams[0];
                for (int j = i - cciParams[0] + 1; j <= i; j++) {
                    sumMJ += Math.abs(((kline.bars.get(j).getLow() + kline.bars.get(j).getHigh() + kline.bars.get(j).getClose() + kline.bars.get(j).getTurnover()) / 4 - AVEPRICE));
                }
                sumM = sumMJ;
                MD = sumM / cciParams[0];
                double result = 0.0;
                // A window whose prices are all equal has MD 0 and keeps the value 0. Otherwise
                // result = (price - AVEPRICE) * 1000 / (15 * MD); e.g. price 110, AVEPRICE 100 and
                // MD 5 give 10000 / 75 ≈ 133.33.
                if (MD > 0) {
                    result = ((kline.bars.get(i).getLow() + kline.bars.get(i).getHigh() + kline.bars.get(i).getClose() + kline.bars.get(i).getTurnover()) / 4 - AVEPRICE) * 1000 / (15 * MD);
                }
                cciValues.add(result);
            }
        }
    }

    @Override
    public boolean draw() {
        if (!super.draw())
            return false;

        Paint cciPaint = new Paint() ;
        cciPaint.setStyle(Paint.Style.STROKE);
        cciPaint.setStrokeWidth(2);
        cciPaint.setColor(KlineColors.markColor);

        Paint textPaint = paints.leftTextPaint;

        // Reading startIndex first requires it to lie inside the list; the scan stops after
        // visibleCount bars or at the list end.
        double maxValue = cciValues.get(kline.startIndex);
        double minValue = maxValue;
        for (int i = 0; i < kline.visibleCount && kline.startIndex + i < cciValues.size(); i++) {
            if (maxValue < cciValues.get(kline.startIndex + i))
                maxValue = cciValues.get(kline.startIndex + i);
            if (minValue > cciValues.get(kline.startIndex + i))
                minValue = cciValues.get(kline.startIndex + i);
        }
        // If every visible value is equal, the range is 0 and zoom is 0.
        double zoom = maxValue > minValue ? (double) kline.minZoom / (maxValue - minValue) : 0;

        Path path = new Path();
        for (int i = 0; i < kline.visibleCount && kline.startIndex + i < cciValues.size(); i++) {
            // Points sit at the centre of each bar slot; with zoom 0 every point is drawn on
            // kline.pageSize.
            float barx = kline.barGap + kline.barWidth * i + kline.leftMargin;
            float barx3 = kline.barWidth * (i + 1) - kline.barGap + kline.leftMargin;
            float x = barx + (barx3 - barx) / 2;
            float y = kline.pageSize + (float)(zoom * (maxValue - cciValues.get(kline.startIndex + i)));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        kline.canvas.drawPath(path, cciPaint);

        if (!kline.crosshairVisible) {
            textPaint.setTextSize(35);
            kline.canvas.drawText("CCI(14)", 70, kline.pageSize + 35, textPaint);
        }

        String maxValueText = NumberUtils.formatDouble(maxValue, getChartComponent().decimalPlaces);
        // The middle label is always the text 0.0, placed at the zero line rather than at the
        // panel's midpoint.
        String multValueText = String.valueOf(0.0);
        String minValueText = NumberUtils.formatDouble(minValue, getChartComponent().decimalPlaces);
        float outTextSize = TextFitter.fitTextSize(maxValueText.length() >= minValueText.length() ? maxValueText : minValueText, 35, 85, textPaint);
        textPaint.setTextSize(outTextSize);
        textPaint.setTextAlign(Paint.Align.LEFT);
        float yvalue1 = kline.pageSize + 35;
        // baseline of the zero line
        float yvalue2 = (float)(maxValue * zoom + kline.pageSize + 35.0);
        float yvalue3 = kline.pageSize + kline.minZoom;
        kline.canvas.drawText(maxValueText, -textPaint.measureText(maxValueText) - 5, yvalue1, textPaint);
        // E.g. max 200, min -100, minZoom 150: zoom 0.5 puts baselines at pageSize + 35, + 135 and
        // + 150; the zero label fits, but 135 plus a 35 size passes 150, so the min label is
        // skipped. When max is negative or zoom is 0, yvalue2 is at or above yvalue1 and the zero
        // label is skipped.
        if((yvalue1 + outTextSize <= yvalue2) && (yvalue2 <= yvalue3)){
            kline.canvas.drawText(multValueText, -textPaint.measureText(multValueText) - 5, yvalue2, textPaint);
        }
        else {
            yvalue2 = yvalue1;
        }
        if(yvalue2 + outTextSize <= yvalue3){
            kline.canvas.drawText(minValueText, -textPaint.measureText(minValueText) - 5, yvalue3, textPaint);
        }

        return true;
    }

    @Override
    public void drawLabel() {
        super.drawLabel();

        String cciText = "CCI(14)" + ":" + NumberUtils.formatDouble(cciValues.get(kline.crosshairIndex), getChartComponent().decimalPlaces);
        Paint textPaint = new Paint();
        Rect bounds = new Rect();
        textPaint.setTextSize(35);
        textPaint.setFakeBoldText(true);
        // Scrollable mode writes the label at x = 70; otherwise it is right-aligned to chartRight
        // - 70 by its measured width.
        if (kline.scrollable) {
            textPaint.setColor(KlineColors.markColor);
            kline.canvas.drawText(cciText, 70, kline.pageSize + 35, textPaint);
        } else {
            float x = kline.chartRight - 70;
            textPaint.getTextBounds(cciText, 0, cciText.length(), bounds);
            x = x - bounds.width();
            textPaint.setColor(KlineColors.markColor);
            kline.canvas.drawText(cciText, x, kline.pageSize + 35, textPaint);
        }

    }


}
