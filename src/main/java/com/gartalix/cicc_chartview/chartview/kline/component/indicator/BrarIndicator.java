/*
 * Computes two 26-bar window series, AR and BR, from kline.bars and plots the visible slice of
 * both as lines in a panel whose top is kline.pageSize. draw first goes through
 * BaseIndicator.draw, which calls the overridden clear, so both lists are rebuilt on every draw.
 * drawLabel reads both lists at kline.crosshairIndex and expects a draw to have filled them.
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

public class BrarIndicator extends BaseIndicator {


    private List<Double> arValues;
    private List<Double> brValues;

    public BrarIndicator(ChartParams chartComponent,KlineParam klineParam , KlinePaints paints){
        super(chartComponent,klineParam , paints) ;
    }


    @Override
    public void clear() {
        super.clear();
        if(null != arValues && null != brValues){
            arValues.clear();
            brValues.clear();
        }else{
            arValues = new ArrayList<>();
            brValues = new ArrayList<>();
        }
        // Only brarParams[0], the 26-bar window, is read. Indices 0 to 26 get 0; from i = 27 on,
        // the inner loop reaches back to bar i - 25 and the bar before it, i - 26, so index i - j
        // - 1 stays at 1 or above.
        int[] brarParams = {26,0};
        for (int i = 0; i < kline.bars.size(); i++) {
            if (i < brarParams[0] + 1) {
                arValues.add(0d);
                brValues.add(0d);
            } else {
                double br_bl = 0, br_hb = 0, ar_windowhl = 0, ar_windowho = 0;
                for (int j = 0; j < brarParams[0]; j++) {
                    // AR sums close minus high and high minus turnover over the window; BR sums
                    // only the positive parts of close minus the previous bar's low and of the
                    // previous bar's low minus turnover.
                    ar_windowho += kline.bars.get(i - j).getClose() - kline.bars.get(i - j).getHigh();
                    ar_windowhl += kline.bars.get(i - j).getHigh() - kline.bars.get(i - j).getTurnover();
                    br_bl += (kline.bars.get(i - j).getClose() - kline.bars.get(i - j - 1).getLow()) > 0 ? (kline.bars.get(i - j).getClose() - kline.bars.get(i - j - 1).getLow()) : 0;
                    br_hb += (kline.bars.get(i - j - 1).getLow() - kline.bars.get(i - j).getTurnover()) > 0 ? (kline.bars.get(i - j - 1).getLow() - kline.bars.get(i - j).getTurnover()) : 0;
                }
                // Each ratio is numerator * 100 / denominator, with a zero denominator giving 0
                // instead of infinity or NaN; e.g. ar_windowho 13 and ar_windowhl 52 give AR = 25.
                double ar = ar_windowhl == 0 ? 0 : ar_windowho * 100 / ar_windowhl;
                double br = br_hb == 0 ? 0 : br_bl * 100 / br_hb;
                arValues.add(ar);
                brValues.add(br);
            }
        }
    }

    @Override
    public boolean draw() {
        if (!super.draw())
            return false;

        Paint brPaint = new Paint() ;
        brPaint.setStyle(Paint.Style.STROKE);
        brPaint.setStrokeWidth(2);
        brPaint.setColor(KlineColors.selectedColor);
        Paint arPaint = new Paint() ;
        arPaint.setStyle(Paint.Style.STROKE);
        arPaint.setStrokeWidth(2);
        arPaint.setColor(KlineColors.markColor);

        Paint textPaint = paints.leftTextPaint;

        // One max and min cover both series so they share a vertical scale; the scan stops after
        // visibleCount bars or at the list end, and reading index startIndex first requires it to
        // lie inside the list.
        double brMaxValue = brValues.get(kline.startIndex);
        double brMinValue = brMaxValue;
        for (int i = 0; i < kline.visibleCount && kline.startIndex + i < brValues.size(); i++) {
            if (brMaxValue < brValues.get(kline.startIndex + i))
                brMaxValue = brValues.get(kline.startIndex + i);
            if (brMaxValue < arValues.get(kline.startIndex + i))
                brMaxValue = arValues.get(kline.startIndex + i);

            if (brMinValue > brValues.get(kline.startIndex + i))
                brMinValue = brValues.get(kline.startIndex + i);
            if (brMinValue > arValues.get(kline.startIndex + i))
                brMinValue = arValues.get(kline.startIndex + i);
        }
        // zoom maps the visible value range onto kline.minZoom pixels: max 150, min 50 and minZoom
        // 200 give zoom 2, so a value of 100 is drawn 2 * (150 - 100) = 100 px below
        // kline.pageSize and the max sits at pageSize.
        double zoom = (double) kline.minZoom / (brMaxValue - brMinValue);

        Path brPath = new Path();
        Path arPath = new Path();
        for (int i = 0; i < kline.visibleCount && kline.startIndex + i < brValues.size(); i++) {
            // Each point is the centre of its bar slot: barWidth 20, barGap 2, leftMargin 0 and i
            // = 1 give barx 22, barx3 38, x = 30.
            float barx = kline.barGap + kline.barWidth * i + kline.leftMargin;
            float barx3 = kline.barWidth * (i + 1) - kline.barGap + kline.leftMargin;
            float x = barx + (barx3 - barx) / 2;
            float brY = kline.pageSize + (float)(zoom * (brMaxValue - brValues.get(kline.startIndex + i)));
            float arY = kline.pageSize + (float)(zoom * (brMaxValue - arValues.get(kline.startIndex + i)));
            if (i == 0) {
                brPath.moveTo(x, brY);
                arPath.moveTo(x, arY);
            } else {
                brPath.lineTo(x, brY);
                arPath.lineTo(x, arY);
            }
        }
        kline.canvas.drawPath(brPath, brPaint);
        kline.canvas.drawPath(arPath, arPaint);

        // The title is drawn only while the crosshair is hidden, at the same spot (70, pageSize +
        // 35) where drawLabel writes AR in scrollable mode.
        if (!kline.crosshairVisible) {
            textPaint.setTextSize(35);
            kline.canvas.drawText("BRAR(26,0)", 70, kline.pageSize + 35, textPaint);
        }

        String maxValueText = NumberUtils.formatDouble(brMaxValue, getChartComponent().decimalPlaces);
        String multValueText = NumberUtils.formatDouble((brMinValue + brMaxValue) / 2, getChartComponent().decimalPlaces);
        String minValueText = NumberUtils.formatDouble(brMinValue, getChartComponent().decimalPlaces);
        // The longer of the max and min strings is passed to TextFitter.fitTextSize with 35 and
        // 85, and the returned size is used for all three axis labels.
        float outTextSize = TextFitter.fitTextSize(maxValueText.length() >= minValueText.length() ? maxValueText : minValueText, 35, 85, textPaint);
        textPaint.setTextSize(outTextSize);
        textPaint.setTextAlign(Paint.Align.LEFT);
        float yvalue1 = kline.pageSize + 35;
        float yvalue2 = kline.pageSize + kline.minZoom / 2 + 35;
        float yvalue3 = kline.pageSize + kline.minZoom;
        // Each axis label ends 5 px left of x = 0 because its measured width is subtracted from
        // -5.
        kline.canvas.drawText(maxValueText, -textPaint.measureText(maxValueText) - 5, yvalue1, textPaint);
        // The middle label is drawn only when it sits at least one text size below the top one and
        // not below the bottom; otherwise yvalue2 falls back to yvalue1 so the bottom label is
        // tested against the top. With pageSize 0, minZoom 200 and size 35, baselines 35, 135 and
        // 200 all pass.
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

        String brText = "BR" + ":" + NumberUtils.formatDouble(brValues.get(kline.crosshairIndex), getChartComponent().decimalPlaces);
        String arText = "AR" + ":" + NumberUtils.formatDouble(arValues.get(kline.crosshairIndex), getChartComponent().decimalPlaces);
        Paint textPaint = new Paint();
        Rect bounds = new Rect();
        textPaint.setTextSize(35);
        textPaint.setFakeBoldText(true);
        // Scrollable mode writes AR at x = 70 and BR 70 px after AR's measured width; otherwise BR
        // is right-aligned to chartRight - 70 and AR is placed 70 px to its left.
        if (kline.scrollable) {
            textPaint.setColor(KlineColors.markColor);
            kline.canvas.drawText(arText, 70, kline.pageSize + 35, textPaint);
            textPaint.getTextBounds(arText, 0, arText.length(), bounds);

            float x = 70 + bounds.width() + 70;
            textPaint.setColor(KlineColors.selectedColor);
            kline.canvas.drawText(brText, x, kline.pageSize + 35, textPaint);

        } else {
            float x = kline.chartRight - 70;
            textPaint.getTextBounds(brText, 0, brText.length(), bounds);
            x = x - bounds.width();
            textPaint.setColor(KlineColors.selectedColor);
            kline.canvas.drawText(brText, x, kline.pageSize + 35, textPaint);

            textPaint.getTextBounds(arText, 0, arText.length(), bounds);
            x = x - bounds.width() - 70;
            textPaint.setColor(KlineColors.markColor) ;
            kline.canvas.drawText(arText, x, kline.pageSize + 35, textPaint);

        }

    }
}
