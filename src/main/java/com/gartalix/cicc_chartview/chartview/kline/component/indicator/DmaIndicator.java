/*
 * Computes DMA, the difference between 10- and 50-bar averages of each bar's low, and AMA, a
 * 10-value average of DMA, then plots the visible slice of both on one shared vertical scale. draw
 * goes through BaseIndicator.draw, which calls the overridden clear, so both lists are rebuilt
 * from kline.bars on every draw; drawLabel reads them at kline.crosshairIndex and expects a draw
 * to have filled them.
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

public class DmaIndicator extends BaseIndicator {


    private List<Double> dmaValues;
    private List<Double> amaValues;

    public DmaIndicator(ChartParams chartComponent,KlineParam klineParam , KlinePaints paints){
        super(chartComponent,klineParam , paints) ;
    }


    @Override
    public void clear() {
        super.clear();
        if(null != dmaValues && null != amaValues){
            dmaValues.clear();
            amaValues.clear();
        }else{
            dmaValues = new ArrayList<>();
            amaValues = new ArrayList<>();
        }

        int[] dmaParams = {10,50};
        int N1 = dmaParams[0], N2 = dmaParams[1];
        // DIF is shifted by N1: slot c holds bar c - 10, and the first 10 slots are zero padding
        // for bars -10 .. -1 so the AMA pass can subtract DIF[i] for every bar without bounds
        // checks.
        double[] DIF = new double[kline.bars.size() + N1];
        double SUM1 = 0, SUM2 = 0;
        double N11 = 0, N22 = 0;
        double result = 0;
        int c = 0;
        for (int i = 0 - N1; i < kline.bars.size(); i++) {
            // Bars before index 49, and all padding, get 0, since the 50-bar window needs bars i -
            // 49 .. i.
            if (i < N2 - 1) {
                DIF[c] = 0d;
            } else {
                // The full sums are taken when both running sums are exactly 0, which is the case
                // at i = 49: SUM1 over lows i - 9 .. i, and SUM2 adds lows i - 49 .. i - 10. After
                // that each step adds the new low and drops the one leaving each window.
                if (SUM1 == 0 && SUM2 == 0) {
                    for (int j = 0; j < N1; j++) {
                        SUM1 += kline.bars.get(i - j).getLow();
                    }
                    SUM2 = SUM1;
                    for (int j = 0; j < N2 - N1; j++) {
                        SUM2 += kline.bars.get(i - N1 - j).getLow();
                    }
                } else {
                    SUM1 = SUM1 + kline.bars.get(i).getLow() - kline.bars.get(i - N1).getLow();
                    SUM2 = SUM2 + kline.bars.get(i).getLow() - kline.bars.get(i - N2).getLow();
                }
                N11 = SUM1 / N1;
                N22 = SUM2 / N2;
                // E.g. a 10-bar mean low of 12 and a 50-bar mean of 10 give DMA 2.
                result = N11 - N22;
                DIF[c] = result;
            }
            c++;
        }
        // Drops the padding, so dmaValues.get(k) is DIF[k + 10], the value for bar k.
        for (int i = 0; i < kline.bars.size(); i++)
            dmaValues.add(DIF[i + N1]);
        // running sum of the last N1 DIF values
        double MA = 0.0f;
        for (int i = 0; i < N1; i++)
            MA += DIF[i];

        int j = 0;
        for (int i = 0; i < kline.bars.size(); i++) {
            // After this step MA is the sum of DIF[i + 1 .. i + 10], the DMA values of bars i - 9
            // .. i.
            MA = MA + DIF[i + N1] - DIF[i];

            double ama;
            // j always equals i; AMA stays 0 below index 58, the first bar whose window 49 .. 58
            // holds only computed DMA values.
            if (j < N1 + N2 - 2)
                ama = 0.0f;
            else {
                ama = MA / N1;
            }
            amaValues.add(ama);
            j++;
        }
    }

    @Override
    public boolean draw() {
        if (!super.draw())
            return false;

        Paint amaPaint = new Paint() ;
        amaPaint.setStyle(Paint.Style.STROKE);
        amaPaint.setStrokeWidth(2);
        amaPaint.setColor(KlineColors.selectedColor);
        Paint dmaPaint = new Paint() ;
        dmaPaint.setStyle(Paint.Style.STROKE);
        dmaPaint.setStrokeWidth(2);
        dmaPaint.setColor(KlineColors.markColor);

        Paint textPaint = paints.leftTextPaint;

        // The range starts from amaValues at startIndex, which must lie inside the list, and takes
        // in both series; the scan stops after visibleCount bars or at the list end.
        double dmaMaxValue = amaValues.get(kline.startIndex);
        double dmaMinValue = dmaMaxValue;
        for (int i = 0; i < kline.visibleCount && kline.startIndex + i < amaValues.size(); i++) {
            if (dmaMaxValue < amaValues.get(kline.startIndex + i))
                dmaMaxValue = amaValues.get(kline.startIndex + i);
            if (dmaMaxValue < dmaValues.get(kline.startIndex + i))
                dmaMaxValue = dmaValues.get(kline.startIndex + i);

            if (dmaMinValue > amaValues.get(kline.startIndex + i))
                dmaMinValue = amaValues.get(kline.startIndex + i);
            if (dmaMinValue > dmaValues.get(kline.startIndex + i))
                dmaMinValue = dmaValues.get(kline.startIndex + i);
        }

        // zoom maps the range onto kline.minZoom pixels: max 3, min -1 and minZoom 200 give zoom
        // 50, so DMA 2 is drawn 50 px below kline.pageSize.
        double zoom = (double)kline.minZoom / (dmaMaxValue - dmaMinValue);

        Path ama = new Path();
        Path dma = new Path();

        for (int i = 0; i < kline.visibleCount && kline.startIndex + i < amaValues.size(); i++) {
            // Each point is the centre of its bar slot, between barGap past the slot's left edge
            // and barGap before its right edge.
            float barx = kline.barGap + kline.barWidth * i + kline.leftMargin;
            float barx3 = kline.barWidth * (i + 1) - kline.barGap + kline.leftMargin;
            float x = barx + (barx3 - barx) / 2;
            float ama_y = kline.pageSize + (float)(zoom * (dmaMaxValue - amaValues.get(kline.startIndex + i)));
            float dma_y = kline.pageSize + (float)(zoom * (dmaMaxValue - dmaValues.get(kline.startIndex + i)));
            if (i == 0) {
                ama.moveTo(x, ama_y);
                dma.moveTo(x, dma_y);
            } else {
                ama.lineTo(x, ama_y);
                dma.lineTo(x, dma_y);
            }
        }
        kline.canvas.drawPath(ama, amaPaint);
        kline.canvas.drawPath(dma, dmaPaint);

        if (!kline.crosshairVisible) {
            textPaint.setTextSize(35);
            kline.canvas.drawText("DMA(10,50)", 70, kline.pageSize + 35, textPaint);
        }

        String maxValueText = NumberUtils.formatDouble(dmaMaxValue, getChartComponent().decimalPlaces);
        String multValueText = NumberUtils.formatDouble((dmaMinValue + dmaMaxValue) / 2, getChartComponent().decimalPlaces);
        String minValueText = NumberUtils.formatDouble(dmaMinValue, getChartComponent().decimalPlaces);
        float outTextSize = TextFitter.fitTextSize(maxValueText.length() >= minValueText.length() ? maxValueText : minValueText, 35, 85, textPaint);
        textPaint.setTextSize(outTextSize);
        textPaint.setTextAlign(Paint.Align.LEFT);
        float yvalue1 = kline.pageSize + 35;
        // The middle label shows the midpoint value at half of minZoom; it is drawn only when it
        // clears the top label by one text size and is not below the bottom one, and otherwise the
        // bottom label is tested against the top one.
        float yvalue2 = kline.pageSize + kline.minZoom /2 + 35;
        float yvalue3 = kline.pageSize + kline.minZoom;
        kline.canvas.drawText(maxValueText, -textPaint.measureText(maxValueText) - 5, yvalue1, textPaint);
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

        String dmaText = "DMA" + ":" + NumberUtils.formatDouble(dmaValues.get(kline.crosshairIndex), getChartComponent().decimalPlaces);
        String amaText = "AMA" + ":" + NumberUtils.formatDouble(amaValues.get(kline.crosshairIndex), getChartComponent().decimalPlaces);
        Paint textPaint = new Paint();
        Rect bounds = new Rect();
        textPaint.setTextSize(35);
        textPaint.setFakeBoldText(true);
        // Scrollable mode writes DMA at x = 70 and AMA 70 px after DMA's measured width; otherwise
        // AMA is right-aligned to chartRight - 70 and DMA placed 70 px to its left.
        if (kline.scrollable) {
            textPaint.setColor(KlineColors.markColor);
            kline.canvas.drawText(dmaText, 70, kline.pageSize + 35, textPaint);
            textPaint.getTextBounds(dmaText, 0, dmaText.length(), bounds);

            float x = 70 + bounds.width() + 70;
            textPaint.setColor(KlineColors.selectedColor);
            kline.canvas.drawText(amaText, x, kline.pageSize + 35, textPaint);

        } else {
            float x = kline.chartRight - 70;
            textPaint.getTextBounds(amaText, 0, amaText.length(), bounds);
            x = x - bounds.width();
            textPaint.setColor(KlineColors.selectedColor);
            kline.canvas.drawText(amaText, x, kline.pageSize + 35, textPaint);

            textPaint.getTextBounds(dmaText, 0, dmaText.length(), bounds);
            x = x - bounds.width() - 70;
            textPaint.setColor(KlineColors.markColor) ;
            kline.canvas.drawText(dmaText, x, kline.pageSize + 35, textPaint);

        }

    }
}
