/*
 * Computes the EMV ease-of-movement indicator and its 9-bar average over the chart's bars, and
 * draws both as lines in a sub-chart. clear() builds a raw value per bar, turns it into a 14-bar
 * rolling sum (the EMV series), then takes a 9-bar rolling average of that sum (MAEMV), storing
 * one entry per bar in each list. draw() scales the visible slice of both series into the band
 * from pageSize to pageSize + minZoom and labels the max, middle and min values on the axis.
 * drawLabel() prints the crosshair bar's values.
 */
package com.gartalix.cicc_chartview.chartview.kline.component.indicator;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.gartalix.cicc_chartview.chartview.component.ChartParams;
import com.gartalix.cicc_chartview.chartview.component.TextFitter;
import com.gartalix.cicc_chartview.chartview.kline.component.KlineParam;
import com.gartalix.cicc_chartview.chartview.kline.style.KlineColors;
import com.gartalix.cicc_chartview.chartview.kline.style.KlinePaints;
import com.gartalix.cicc_chartview.chartview.b.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 简易波动指标
 * |______EMV(14)=14日内（((high + low) / 2 - (前一个high + low) / 2) * 100 * (high - low) / volume * 1000）之和
 * |______MAEMV(9)
 */
public class EmvIndicator extends BaseIndicator {
    /**
     * Both lists run parallel to kline.bars with one value per bar; the first 14 EMV entries and
     * the first 9 MAEMV entries are 0.
     */
    private List<Double> emv;// EMV
    private List<Double> maemv;// EMV的ma9

    public EmvIndicator(ChartParams params, KlineParam param, KlinePaints paints) {
        super(params, param, paints);
    }

    @Override
    public void clear() {
        super.clear();
        if (emv == null || maemv == null) {
            emv = new ArrayList<>();
            maemv = new ArrayList<>();
        } else {
            emv.clear();
            maemv.clear();
        }
        // Window lengths: 14 bars for the EMV sum and 9 bars for its average.
        int[] ps = new int[]{14, 9};
        int emvSize = ps[0];
        int maemvSize = ps[1];
        // With no bars, the arrays have length 0, so the emvX[0] write below is skipped.
        double[] emvX = new double[kline.bars.size()];
        // emvX holds each bar's raw value, emvTX the 14-bar sums and maemvX the averages. Java
        // zero-fills new arrays, so any entry not written stays 0.
        double[] emvTX = new double[kline.bars.size()];
        double[] maemvX = new double[kline.bars.size()];
        double t, hl, v;
        double sum = 0;
        double msum = 0;
        if (emvX.length > 0) {
            emvX[0] = 0;
        }
        double midPrice, preMidPrice, range;
        // Raw value = 100 × change in mid price × today's range ÷ volume × 1000. For example, a
        // mid of 10.5 after 10, range 2 and volume 50000 give 50 × 2 ÷ 50000 × 1000 = 2.
        for (int i = 1; i < kline.bars.size(); i++) {
            midPrice = (kline.bars.get(i).getHigh() + kline.bars.get(i).getLow()) / 2.0;
            preMidPrice = (kline.bars.get(i - 1).getHigh() + kline.bars.get(i - 1).getLow()) / 2.0;
            range = kline.bars.get(i).getHigh() - kline.bars.get(i).getLow();
            // Zero-volume bars are skipped, which leaves their raw value at 0 instead of dividing
            // by zero.
            if (kline.bars.get(i).getVolume() == 0) {
                continue;
            }
            v = kline.bars.get(i).getVolume();
            hl = 100d * (midPrice - preMidPrice);
            t = (hl * range) / v * 1000;
            emvX[i] = t;
        }
        // The rolling sum is seeded with the first 14 raw values, or with all of them when there
        // are fewer bars.
        for (int i = 0; i < emvSize; i++) {
            if (i < emvX.length) {
                sum += emvX[i];
            }
        }
        // From bar 14 on, adding emvX[i] and dropping emvX[i - 14] makes sum cover bars i-13..i;
        // at i = 14, for example, it spans bars 1 to 14. Earlier bars get 0.
        for (int i = 0; i < kline.bars.size(); i++) {
            if (i >= emvSize) {
                sum = sum + emvX[i] - emvX[i - emvSize];
                emvTX[i] = sum;
            } else {
                emvTX[i] = 0;
            }
        }
        for (int i = 0; i < kline.bars.size(); i++) {
            emv.add(emvTX[i]);
        }
        // This seeds the 9-bar window. Since emvTX is 0 before bar 14, the seed is always 0.
        for (int i = 0; i < maemvSize; i++) {
            if (i < emvTX.length) {
                msum += emvTX[i];
            }
        }
        // msum then covers sums i-8..i and is divided by 9, so bars 9 to 13 average in leading
        // zeros, while bars before 9 stay 0.
        for (int i = maemvSize; i < kline.bars.size(); i++) {
            msum = msum + emvTX[i] - emvTX[i - maemvSize];
            maemvX[i] = msum / maemvSize;
        }
        for (int i = 0; i < kline.bars.size(); i++) {
            maemv.add(maemvX[i]);
        }
    }

    @Override
    public boolean draw() {
        if (!super.draw()) return false;
        Paint maemvPaint = new Paint();
        maemvPaint.setStyle(Paint.Style.STROKE);
        maemvPaint.setStrokeWidth(2f);
        maemvPaint.setColor(KlineColors.selectedColor);
        Paint emvPaint = new Paint();
        emvPaint.setStyle(Paint.Style.STROKE);
        emvPaint.setStrokeWidth(2f);
        emvPaint.setColor(KlineColors.markColor);
        Paint paint = paints.leftTextPaint;
        // The range starts from the first visible MAEMV and widens to every visible value of both
        // series; the negated comparisons also replace the bound when values are equal.
        double min = maemv.get(kline.startIndex);
        double max = min;
        for (int i = 0; i < kline.visibleCount && kline.startIndex + i < maemv.size(); i++) {
            int index = kline.startIndex + i;
            if (!(min < maemv.get(index))) {
                min = maemv.get(index);
            }
            if (!(min < emv.get(index))) {
                min = emv.get(index);
            }
            if (!(max > maemv.get(index))) {
                max = maemv.get(index);
            }
            if (!(max > emv.get(index))) {
                max = emv.get(index);
            }
        }
        // Pixels per unit, mapping max to pageSize and min to pageSize + minZoom, matching the
        // line Y formula below.
        double scale = (double) kline.minZoom / (max - min);
        Path maemvPath = new Path();
        Path emvPath = new Path();
        for (int i = 0; i < kline.visibleCount && kline.startIndex + i < maemv.size(); i++) {
            int index = kline.startIndex + i;
            float currentX = i * kline.barWidth + kline.barGap + kline.leftMargin;
            // centre of the bar slot
            float nextX = currentX + ((i + 1) * kline.barWidth - kline.barGap + kline.leftMargin - currentX) / 2f;

            float maemvY = (float) ((max - maemv.get(index)) * scale) + kline.pageSize;
            float emvY = (float) ((max - emv.get(index)) * scale) + kline.pageSize;
            // The first visible bar starts both paths and later bars extend them.
            if (i == 0) {
                maemvPath.moveTo(nextX, maemvY);
                emvPath.moveTo(nextX, emvY);
            } else {
                maemvPath.lineTo(nextX, maemvY);
                emvPath.lineTo(nextX, emvY);
            }
        }
        kline.canvas.drawPath(maemvPath, maemvPaint);
        kline.canvas.drawPath(emvPath, emvPaint);
        // draw label
        if (!kline.crosshairVisible) {
            paint.setTextSize(35);
            kline.canvas.drawText("EMV(14,9)", 70f, kline.pageSize + 35, paint);
        }
        // draw ordinate
        String maxText = NumberUtils.formatDouble(max, getChartComponent().decimalPlaces);
        // Unlike the DMI axis, the middle label shows the midpoint of max and min at the band's
        // half height, offset 35 px down like the top label.
        String centerText = NumberUtils.formatDouble((max + min) / 2, getChartComponent().decimalPlaces);
        String minText = NumberUtils.formatDouble(min, getChartComponent().decimalPlaces);
        String longerText = maxText.length() >= minText.length() ? maxText : minText;
        // Sizing the labels this way changes the shared leftTextPaint, which keeps the new size
        // and left alignment afterwards.
        float textSize = TextFitter.fitTextSize(longerText, 35, 85, paint);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.LEFT);

        final float topY = kline.pageSize + 35;
        float centerY = kline.pageSize + kline.minZoom / 2 + 35;
        final float bottomY = kline.pageSize + kline.minZoom;

        kline.canvas.drawText(maxText, -paint.measureText(maxText) - 5, topY, paint);
        // The middle label is drawn only when it clears the top label and stays in the band.
        // Otherwise the min check falls back to measuring from the top label.
        if (topY + textSize <= centerY && centerY <= bottomY) {
            kline.canvas.drawText(centerText, -paint.measureText(centerText) - 5, centerY, paint);
        } else {
            centerY = topY;
        }
        if (centerY + textSize <= bottomY) {
            kline.canvas.drawText(minText, -paint.measureText(minText) - 5, bottomY, paint);
        }
        return true;
    }

    @Override
    public void drawLabel() {
        super.drawLabel();
        String emvText = "EMV:" + NumberUtils.formatDouble(emv.get(kline.crosshairIndex), getChartComponent().decimalPlaces);
        String maemvText = "MAEMV:" + NumberUtils.formatDouble(maemv.get(kline.crosshairIndex), getChartComponent().decimalPlaces);
        Paint paint = new Paint();
        Rect r = new Rect();
        paint.setTextSize(35);
        paint.setFakeBoldText(true);
        // On scrollable charts the labels run left to right from x = 70. Otherwise MAEMV is
        // right-aligned at chartRight - 70 and EMV is placed 70 px to its left, keeping the same
        // order.
        if (kline.scrollable) {
            float x, y;
            y = kline.pageSize + 35;
            x = 70f;
            paint.setColor(KlineColors.markColor);
            kline.canvas.drawText(emvText, x, y, paint);
            paint.getTextBounds(emvText, 0, emvText.length(), r);
            x += (float) r.width() + 70;
            paint.setColor(KlineColors.selectedColor);
            kline.canvas.drawText(maemvText, x, y, paint);
        } else {
            float x = kline.chartRight - 70, y = kline.pageSize + 35;
            paint.getTextBounds(maemvText, 0, maemvText.length(), r);
            x -= r.width();
            paint.setColor(KlineColors.selectedColor);
            kline.canvas.drawText(maemvText, x, y, paint);
            paint.getTextBounds(emvText, 0, emvText.length(), r);
            x -= (float) r.width() + 70;
            paint.setColor(KlineColors.markColor);
            kline.canvas.drawText(emvText, x, y, paint);
        }
    }
}
