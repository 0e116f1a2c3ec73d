/*
 * Computes three RSI series over 6, 12 and 24 periods from the bar lows and draws them as
 * polylines in an indicator pane, with value labels on the left edge and a header row. clear()
 * rebuilds the three lists with one entry per bar, draw() rescales the slice from startIndex over
 * visibleCount bars to the pane height, and drawLabel() reads the entries at crosshairIndex. The
 * lists are created only in clear(), so it must run before draw() or drawLabel().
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

//相对强弱指标RSI（Relative Strength Index）
public class RsiIndicator extends BaseIndicator {
    /**
     * Each list holds one RSI value per bar, at the same index as kline.bars, rebuilt by clear().
     */
    private List<Double> rsi6Values;
    private List<Double> rsi12Values;
    private List<Double> rsi24Values;

    public RsiIndicator(ChartParams chartParams, KlineParam kline, KlinePaints paints) {
        super(chartParams, kline, paints);
    }

    /**
     * Walks the bars once and keeps three independent running states, one per period, appending
     * one value per bar to each list.
     */
    @Override
    public void clear() {
        super.clear();
        // The lists are created on the first call and emptied on later ones, so a recomputation
        // never appends to old values.
        if (rsi6Values == null || rsi12Values == null || rsi24Values == null) {
            rsi6Values = new ArrayList<>();
            rsi12Values = new ArrayList<>();
            rsi24Values = new ArrayList<>();
        } else {
            rsi6Values.clear();
            rsi12Values.clear();
            rsi24Values.clear();
        }
        // Periods of the three series; days[0], days[1] and days[2] drive the 6, 12 and 24
        // branches below.
        int[] days = new int[]{6, 12, 24};
        double rsi6;
        double rsi12;
        double rsi24;
        // Smoothed average gain (au) and loss (ad) per period, kept at ten times the raw move; the
        // factor cancels in the au/(au+ad) ratio.
        double au6 = 0, ad6 = 0, au12 = 0, ad12 = 0, au24 = 0, ad24 = 0;
        // Raw sums of rises and falls of the low during the warm-up, used once to seed au and ad.
        double up6Sum = 0, down6Sum = 0;
        double up12Sum = 0, down12Sum = 0;
        double up24Sum = 0, down24Sum = 0;
        // Each pass adds exactly one value to each list, so list sizes equal the bar count; no
        // bars leaves all three lists empty.
        for (int i = 0; i < kline.bars.size(); i++) {
            // The first bar has no previous low to compare with, so every series starts at 0.
            if (i == 0) {
                rsi6 = 0;
                rsi12 = 0;
                rsi24 = 0;
            } else {
                // Warm-up for period 6: rises and falls of the low are summed, an unchanged low
                // adds nothing, and the stored RSI stays 0.
                if (i < days[0]) {
                    if (kline.bars.get(i).getLow() > kline.bars.get(i - 1).getLow()) {
                        up6Sum += (kline.bars.get(i).getLow() - (kline.bars.get(i - 1).getLow()));
                    } else if (kline.bars.get(i).getLow() < (kline.bars.get(i - 1).getLow())) {
                        down6Sum += (kline.bars.get(i - 1).getLow() - kline.bars.get(i).getLow());
                    }
                    rsi6 = 0;
                } else if (i == days[0]) {
                    if (kline.bars.get(i).getLow() > kline.bars.get(i - 1).getLow()) {
                        up6Sum += (kline.bars.get(i).getLow() - (kline.bars.get(i - 1).getLow()));
                    } else if (kline.bars.get(i).getLow() < (kline.bars.get(i - 1).getLow())) {
                        down6Sum += (kline.bars.get(i - 1).getLow() - kline.bars.get(i).getLow());
                    }
                    au6 = 10 * up6Sum / days[0];
                    ad6 = 10 * down6Sum / days[0];

                    if (au6 + ad6 != 0) {
                        // Gives 100 * up / (up + down) + 0.5; e.g. up 3 and down 1 give (5 + 750)
                        // / 10 = 75.5. If both sums are 0 the value is 0.
                        rsi6 = (5 + 1000 * up6Sum / (up6Sum + down6Sum)) / 10;
                    } else rsi6 = 0;
                } else {
                    // After seeding, each move is smoothed as avg = (avg * (N - 1) + 10 * move) /
                    // N while the other side decays by (N - 1) / N; e.g. N = 6, au = 6, rise 1.2
                    // gives (30 + 12) / 6 = 7.
                    if (kline.bars.get(i).getLow() > kline.bars.get(i - 1).getLow()) {
                        double uptemp = (kline.bars.get(i).getLow() - (kline.bars.get(i - 1).getLow())) * 10;
                        au6 = (au6 * (days[0] - 1) + uptemp) / days[0];
                        ad6 = ad6 * (days[0] - 1) / days[0];
                    } else if (kline.bars.get(i).getLow() < (kline.bars.get(i - 1).getLow())) {
                        double uptemp = (kline.bars.get(i - 1).getLow() - kline.bars.get(i).getLow()) * 10;
                        ad6 = (ad6 * (days[0] - 1) + uptemp) / days[0];
                        au6 = au6 * (days[0] - 1) / days[0];
                    } else {
                        // An unchanged low scales both averages by the same factor, so the ratio
                        // and the RSI stay as on the previous bar.
                        au6 = (au6 * (days[0] - 1)) / days[0];
                        ad6 = ad6 * (days[0] - 1) / days[0];
                    }
                    if (au6 + ad6 != 0) {
                        // Same rounding form as the seed: 100 * au / (au + ad) + 0.5; 0 when both
                        // averages are 0.
                        rsi6 = (au6 * 1000 / (au6 + ad6) + 5) / 10;
                    } else {
                        rsi6 = 0;
                    }
                }
                // Period 12 repeats the period 6 scheme with its own sums and averages; all three
                // blocks run on every bar.
                if (i < days[1]) {
                    if (kline.bars.get(i).getLow() > kline.bars.get(i - 1).getLow()) {
                        up12Sum += (kline.bars.get(i).getLow() - (kline.bars.get(i - 1).getLow()));
                    } else if (kline.bars.get(i).getLow() < (kline.bars.get(i - 1).getLow())) {
                        down12Sum += (kline.bars.get(i - 1).getLow() - kline.bars.get(i).getLow());
                    }
                    rsi12 = 0;
                } else if (i == days[1]) {
                    if (kline.bars.get(i).getLow() > kline.bars.get(i - 1).getLow()) {
                        up12Sum += (kline.bars.get(i).getLow() - (kline.bars.get(i - 1).getLow()));
                    } else if (kline.bars.get(i).getLow() < (kline.bars.get(i - 1).getLow())) {
                        down12Sum += (kline.bars.get(i - 1).getLow() - kline.bars.get(i).getLow());
                    }
                    au12 = 10 * up12Sum / days[1];
                    ad12 = 10 * down12Sum / days[1];

                    if (au12 + ad12 != 0) {
                        rsi12 = (5 + 1000 * up12Sum / (up12Sum + down12Sum)) / 10;
                    } else rsi12 = 0;
                } else {
                    if (kline.bars.get(i).getLow() > kline.bars.get(i - 1).getLow()) {
                        double uptemp = (kline.bars.get(i).getLow() - (kline.bars.get(i - 1).getLow())) * 10;
                        au12 = (au12 * (days[1] - 1) + uptemp) / days[1];
                        ad12 = ad12 * (days[1] - 1) / days[1];
                    } else if (kline.bars.get(i).getLow() < (kline.bars.get(i - 1).getLow())) {
                        double uptemp = (kline.bars.get(i - 1).getLow() - kline.bars.get(i).getLow()) * 10;
                        ad12 = (ad12 * (days[1] - 1) + uptemp) / days[1];
                        au12 = au12 * (days[1] - 1) / days[1];

                    } else {
                        au12 = (au12 * (days[1] - 1)) / days[1];
                        ad12 = ad12 * (days[1] - 1) / days[1];
                    }
                    if (au12 + ad12 != 0) {
                        rsi12 = (au12 * 1000 / (au12 + ad12) + 5) / 10;
                    } else {
                        rsi12 = 0;
                    }
                }

                // Period 24 repeats the same scheme; with fewer than 25 bars this series stays 0
                // throughout.
                if (i < days[2]) {
                    if (kline.bars.get(i).getLow() > kline.bars.get(i - 1).getLow()) {
                        up24Sum += (kline.bars.get(i).getLow() - (kline.bars.get(i - 1).getLow()));
                    } else if (kline.bars.get(i).getLow() < (kline.bars.get(i - 1).getLow())) {
                        down24Sum += (kline.bars.get(i - 1).getLow() - kline.bars.get(i).getLow());
                    }
                    rsi24 = 0;
                } else if (i == days[2]) {
                    if (kline.bars.get(i).getLow() > kline.bars.get(i - 1).getLow()) {
                        up24Sum += (kline.bars.get(i).getLow() - (kline.bars.get(i - 1).getLow()));
                    } else if (kline.bars.get(i).getLow() < (kline.bars.get(i - 1).getLow())) {
                        down24Sum += (kline.bars.get(i - 1).getLow() - kline.bars.get(i).getLow());
                    }
                    au24 = 10 * up24Sum / days[2];
                    ad24 = 10 * down24Sum / days[2];

                    if (au24 + ad24 != 0) {
                        rsi24 = (5 + 1000 * up24Sum / (up24Sum + down24Sum)) / 10;
                    } else rsi24 = 0;
                } else {
                    if (kline.bars.get(i).getLow() > kline.bars.get(i - 1).getLow()) {
                        double uptemp = (kline.bars.get(i).getLow() - (kline.bars.get(i - 1).getLow())) * 10;
                        au24 = (au24 * (days[2] - 1) + uptemp) / days[2];
                        ad24 = ad24 * (days[2] - 1) / days[2];
                    } else if (kline.bars.get(i).getLow() < (kline.bars.get(i - 1).getLow())) {
                        double uptemp = (kline.bars.get(i - 1).getLow() - kline.bars.get(i).getLow()) * 10;
                        ad24 = (ad24 * (days[2] - 1) + uptemp) / days[2];
                        au24 = au24 * (days[2] - 1) / days[2];

                    } else {
                        au24 = (au24 * (days[2] - 1)) / days[2];
                        ad24 = ad24 * (days[2] - 1) / days[2];
                    }
                    if (au24 + ad24 != 0) {
                        rsi24 = (au24 * 1000 / (au24 + ad24) + 5) / 10;
                    } else {
                        rsi24 = 0;
                    }
                }

            }
            // All three lists grow together here, keeping their indices aligned with the bars.
            rsi6Values.add(rsi6);
            rsi12Values.add(rsi12);
            rsi24Values.add(rsi24);
        }

    }

    /**
     * Returns false without drawing when the base class refuses; otherwise draws the three lines,
     * the title and the axis labels.
     */
    @Override
    public boolean draw() {
        if (!super.draw()) return false;
        // Fresh 2 px stroke paints per call; the three colors match the ones drawLabel() uses, so
        // each line pairs with its header text.
        Paint rsi6Paint = new Paint();
        rsi6Paint.setStyle(Paint.Style.STROKE);
        rsi6Paint.setStrokeWidth(2);
        rsi6Paint.setColor(KlineColors.markColor);

        Paint rsi12Paint = new Paint();
        rsi12Paint.setStyle(Paint.Style.STROKE);
        rsi12Paint.setStrokeWidth(2);
        rsi12Paint.setColor(KlineColors.selectedColor);

        Paint rsi24Paint = new Paint();
        rsi24Paint.setStyle(Paint.Style.STROKE);
        rsi24Paint.setStrokeWidth(2);
        rsi24Paint.setColor(KlineColors.tagBackgroundColor);

        // A shared paint: the text size and alignment set below stay on it after this method
        // returns.
        Paint textPaint = paints.leftTextPaint;

        double minValue, maxValue;
        //取可见区域的最大最小值
        minValue = maxValue = rsi6Values.get(kline.startIndex);
        // Bounded by both visibleCount and list size, so a last page with fewer bars stops at the
        // final bar. All three series share one range.
        for (int i = 0; i < kline.visibleCount && (i + kline.startIndex) < rsi6Values.size(); i++) {
            if (maxValue < rsi6Values.get(i + kline.startIndex))
                maxValue = rsi6Values.get(i + kline.startIndex);
            if (maxValue < rsi12Values.get(i + kline.startIndex))
                maxValue = rsi12Values.get(i + kline.startIndex);
            if (maxValue < rsi24Values.get(i + kline.startIndex))
                maxValue = rsi24Values.get(i + kline.startIndex);
            if (minValue > rsi6Values.get(i + kline.startIndex))
                minValue = rsi6Values.get(i + kline.startIndex);
            if (minValue > rsi12Values.get(i + kline.startIndex))
                minValue = rsi12Values.get(i + kline.startIndex);
            if (minValue > rsi24Values.get(i + kline.startIndex))
                minValue = rsi24Values.get(i + kline.startIndex);

        }
        //计算缩放比例
        double scale = kline.minZoom / (maxValue - minValue);

        Path path6 = new Path();
        Path path12 = new Path();
        Path path24 = new Path();

        // j is the on-screen slot, realIndex the data index into the lists.
        for (int j = 0; j < kline.visibleCount && j + kline.startIndex < rsi6Values.size(); j++) {
            int realIndex = j + kline.startIndex;

            float startX = j * kline.barWidth + kline.barGap + kline.leftMargin, endX = (j + 1) * kline.barWidth - kline.barGap + kline.leftMargin;
            // Center of the bar slot; e.g. barWidth 20, barGap 2, leftMargin 10, j = 3 give startX
            // 72, endX 88, x 80.
            float x = startX + (endX - startX) / 2;
            // The maximum maps to pageSize and the minimum to pageSize + minZoom; with the numbers
            // above, a value of 50 lands 150 px below pageSize.
            float y6 = (float) ((maxValue - rsi6Values.get(realIndex)) * scale) + kline.pageSize;
            float y12 = (float) ((maxValue - rsi12Values.get(realIndex)) * scale) + kline.pageSize;
            float y24 = (float) ((maxValue - rsi24Values.get(realIndex)) * scale) + kline.pageSize;

            // The first visible point starts each path so the line does not connect back to the
            // origin.
            if (j == 0) {
                path6.moveTo(x, y6);
                path12.moveTo(x, y12);
                path24.moveTo(x, y24);
            } else {
                path6.lineTo(x, y6);
                path12.lineTo(x, y12);
                path24.lineTo(x, y24);
            }
        }

        kline.canvas.drawPath(path6, rsi6Paint);
        kline.canvas.drawPath(path12, rsi12Paint);
        kline.canvas.drawPath(path24, rsi24Paint);
        // The title shows only while the crosshair is hidden.
        if (!kline.crosshairVisible) {
            textPaint.setTextSize(35);
            kline.canvas.drawText("RSI(6,12,24)", 70, kline.pageSize + 35, textPaint);
        }
        // maxStr is the top label; minStr is the fixed text "0.0" drawn at the zero level;
        // middleStr is the visible minimum drawn at the bottom.
        String maxStr = NumberUtils.formatDouble(maxValue, getChartComponent().decimalPlaces);
        String minStr = String.valueOf(0.0);
        String middleStr = NumberUtils.formatDouble(minValue, getChartComponent().decimalPlaces);
        String tagStr;
        // The longer of the two numeric labels goes to TextFitter.fitTextSize with 35 and 85f, and
        // the result sizes all three labels.
        if (maxStr.length() >= middleStr.length()) {
            tagStr = maxStr;
        } else tagStr = middleStr;

        float labelTextSize = TextFitter.fitTextSize(tagStr, 35, 85f, textPaint);
        textPaint.setTextSize(labelTextSize);

        textPaint.setTextAlign(Paint.Align.LEFT);

        float maxY = kline.pageSize + 35;
        // Position of the value 0 under the same mapping, (maxValue - 0) * scale + pageSize,
        // shifted down 35 like the top label.
        float middleY = (float) (kline.pageSize + maxValue * scale + 35);
        float minY = kline.pageSize + kline.minZoom;
        // Labels sit left of x = 0: measuring the text and starting at minus its width minus 5
        // leaves the right edge 5 px short of the chart.
        kline.canvas.drawText(maxStr, -textPaint.measureText(maxStr) - 5, maxY, textPaint);
        // The zero label is drawn only when at least one text height below the top label and not
        // below the bottom; maxY then moves to it so the bottom label is spaced from it.
        if (maxY + labelTextSize <= middleY && middleY <= minY) {
            kline.canvas.drawText(minStr, -textPaint.measureText(minStr) - 5, middleY, textPaint);
            maxY = middleY;
        }
        // The bottom label is skipped when it would overlap the label drawn above it.
        if (maxY + labelTextSize <= minY)
            kline.canvas.drawText(middleStr, -textPaint.measureText(middleStr) - 5, minY, textPaint);
        return true;

    }


    /**
     * Draws the three values at the crosshair bar as a colored header row.
     */
    @Override
    public void drawLabel() {
        super.drawLabel();

        // crosshairIndex must be inside the lists, which have one entry per bar.
        String rsi6Label = "RSI6:" + NumberUtils.formatDouble(rsi6Values.get(kline.crosshairIndex), getChartComponent().decimalPlaces);
        String rsi12Label = "RSI12:" + NumberUtils.formatDouble(rsi12Values.get(kline.crosshairIndex), getChartComponent().decimalPlaces);
        String rsi24Label = "RSI24:" + NumberUtils.formatDouble(rsi24Values.get(kline.crosshairIndex), getChartComponent().decimalPlaces);

        // A separate bold 35 px paint, so the shared text paint is left unchanged; bounds is
        // reused for each width measurement.
        Paint labelPanit = new Paint();
        Rect bounds = new Rect();

        labelPanit.setTextSize(35);
        labelPanit.setFakeBoldText(true);

        // Scrollable charts lay out left to right from x = 70, each label starting 70 px after the
        // previous label's width.
        if (kline.scrollable) {
            float TextStartX = 70;

            labelPanit.setColor(KlineColors.markColor);
            kline.canvas.drawText(rsi6Label, TextStartX, kline.pageSize + 35, labelPanit);
            labelPanit.getTextBounds(rsi6Label, 0, rsi6Label.length(), bounds);
            TextStartX += bounds.width() + 70;

            labelPanit.setColor(KlineColors.selectedColor);
            kline.canvas.drawText(rsi12Label, TextStartX, kline.pageSize + 35, labelPanit);
            labelPanit.getTextBounds(rsi12Label, 0, rsi12Label.length(), bounds);
            TextStartX += bounds.width() + 70;

            labelPanit.setColor(KlineColors.tagBackgroundColor);
            kline.canvas.drawText(rsi24Label, TextStartX, kline.pageSize + 35, labelPanit);

        } else {
            // Otherwise the row is right-aligned at chartRight - 70 and built right to left
            // starting with RSI24, so it still reads 6, 12, 24; e.g. chartRight 1000 and a 200 px
            // RSI24 label put it at 730.
            float TextStartX = kline.chartRight - 70;

            labelPanit.getTextBounds(rsi24Label, 0, rsi24Label.length(), bounds);
            TextStartX -= bounds.width();

            labelPanit.setColor(KlineColors.tagBackgroundColor);
            kline.canvas.drawText(rsi24Label, TextStartX, kline.pageSize + 35, labelPanit);

            labelPanit.getTextBounds(rsi12Label, 0, rsi12Label.length(), bounds);
            TextStartX -= 70 + bounds.width();

            labelPanit.setColor(KlineColors.selectedColor);
            kline.canvas.drawText(rsi12Label, TextStartX, kline.pageSize + 35, labelPanit);

            labelPanit.getTextBounds(rsi6Label, 0, rsi6Label.length(), bounds);
            TextStartX -= 70 + bounds.width();

            labelPanit.setColor(KlineColors.markColor);
            kline.canvas.drawText(rsi6Label, TextStartX, kline.pageSize + 35, labelPanit);

        }
    }


}
