/*
 * For each bar, clear() builds two exponential averages of the bar's getLow price, their
 * difference, a smoothed copy of that difference, and a bar value of twice the gap between the
 * last two. draw() renders the bar values as rectangles around a zero line, and the two averaged
 * lines as polylines, in a panel that starts at kline.pageSize and is kline.minZoom tall.
 * drawLabel() prints the three values at the crosshair. clear() must run first, and it keeps all
 * three lists index-aligned with kline.bars.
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
 * K线图 MACD 指标
 */

public class MacdIndicator extends BaseIndicator {

    /**
     * One value per bar, in bar order, rebuilt by clear(); the three lists are created or emptied
     * together.
     */
    private List<Double> deaValues;
    private List<Double> diffValues;
    private List<Double> macdValues;

    public MacdIndicator(ChartParams chartParams, KlineParam klineParam, KlinePaints klinePaints) {
        super(chartParams, klineParam, klinePaints);
    }

    @Override
    public void clear() {
        super.clear();

        // If any list is null, all three are replaced so their sizes keep matching.
        if (null == deaValues || null == diffValues || null == macdValues) {
            deaValues = new ArrayList<>();
            diffValues = new ArrayList<>();
            macdValues = new ArrayList<>();
        } else {
            deaValues.clear();
            diffValues.clear();
            macdValues.clear();
        }

        // Running state carried from one bar to the next through the loop.
        double fastEma = 0;
        double slowEma = 0;
        double diff = 0;
        double dea = 0;
        double bar = 0;
        for (int i = 0; i < kline.bars.size(); i++) {
            double price = kline.bars.get(i).getLow();
            // On bar 0 both averages start at the price, while diff, dea and bar stay 0.
            if (i == 0) {
                // 第一根以价格作为快慢线初值
                fastEma = price;
                slowEma = fastEma;
            } else {
                // Dividing the doubled price by 13 weights the new price by 2/13 and the old value
                // by 11/13. The slow line uses 2/27 and 25/27, and dea takes 2/10 of diff. For
                // example, a fast value of 10 and a price of 13 give 10.46.
                double doublePrice = price * 2.0;
                // 快线
                fastEma = fastEma * 11.0 / 13.0 + doublePrice / 13.0;
                // 慢线
                slowEma = slowEma * 25.0 / 27.0 + doublePrice / 27.0;
                // DIFF
                diff = fastEma - slowEma;
                // DEA
                dea = dea * 8.0 / 10.0 + diff * 2.0 / 10.0;

                bar = (diff - dea) * 2.0; // BAR = 2* (DIFF - DEA)
            }

            // A value is appended for every bar, including bar 0, so each index matches
            // kline.bars.
            deaValues.add(dea);
            diffValues.add(diff);
            macdValues.add(bar);
        }
    }

    @Override
    public boolean draw() {
        if (!super.draw()) {
            return false;
        }

        // With no data nothing is drawn but the method still returns true; this also keeps
        // get(startIndex) below from running on empty lists.
        if (deaValues.size() == 0) {
            return true;
        }

        // The paint named dif (selectedColor) strokes deaPath, and the paint named dea (markColor)
        // strokes diffPath, as seen at the drawPath calls below.
        Paint dif = new Paint();
        dif.setStyle(Paint.Style.STROKE);
        dif.setStrokeWidth(2);
        dif.setColor(KlineColors.selectedColor);

        Paint dea = new Paint();
        dea.setStyle(Paint.Style.STROKE);
        dea.setStrokeWidth(2);
        dea.setColor(KlineColors.markColor);

        Paint yPtr = paints.leftTextPaint;

        // The range is seeded from dea at startIndex and then widened over the bar, dea and diff
        // values of every visible bar.
        double min = deaValues.get(kline.startIndex);
        double max = min;

        for (int i = 0; i < kline.visibleCount; i++) {
            if (kline.startIndex + i >= macdValues.size()) {
                break;
            }

            int index = kline.startIndex + i;

            min = min < macdValues.get(index) ? min : macdValues.get(index);
            min = min < deaValues.get(index) ? min : deaValues.get(index);
            min = min < diffValues.get(index) ? min : diffValues.get(index);

            max = max > macdValues.get(index) ? max : macdValues.get(index);
            max = max > deaValues.get(index) ? max : deaValues.get(index);
            max = max > diffValues.get(index) ? max : diffValues.get(index);
        }
        // Pixels per unit, so that the visible min to max fills kline.minZoom pixels.
        double proportion = kline.minZoom / (max - min);
        Paint barPtr = new Paint();
        // zeroY is the y of value 0. For example, max 2, min -2 and minZoom 200 give proportion 50
        // and zeroY = pageSize + 100. It is clamped to pageSize when max is negative, so bars
        // never start above the panel.
        float zeroY = (float) (max * proportion) + kline.pageSize;
        zeroY = zeroY < kline.pageSize ? kline.pageSize : zeroY;

        Path deaPath = new Path();
        Path diffPath = new Path();
        for (int i = 0; i < kline.visibleCount; i++) {
            if (kline.startIndex + i >= macdValues.size()) {
                break;
            }
            int index = kline.startIndex + i;
            // Slot i is barWidth wide, inset by barGap on each side and offset by leftMargin, and
            // the line points use the slot centre.
            float start = kline.barGap + i * kline.barWidth + kline.leftMargin;
            float end = (i + 1) * kline.barWidth - kline.barGap + kline.leftMargin;
            float center = start + (end - start) / 2;

            float barY;
            // Non-negative values get upColor rectangles from barY down to zeroY. Negative values
            // get downColor rectangles from zeroY down to barY.
            if (macdValues.get(index) >= 0) {
                barPtr.setColor(KlineColors.upColor);
                barY = kline.pageSize + (float) ((max - macdValues.get(index)) * proportion);
                // A bar less than 0.55 px tall is drawn as a line along zeroY instead of a
                // rectangle.
                if ((zeroY - barY) < 0.55F) {
                    kline.canvas.drawLine(start, zeroY, end, zeroY, barPtr);
                } else {
                    kline.canvas.drawRect(start, barY, end, zeroY, barPtr);
                }
            } else {
                barPtr.setColor(KlineColors.downColor);
                barY = kline.pageSize + (float) ((max - macdValues.get(index)) * proportion);
                if ((barY - zeroY) < 0.55F) {
                    kline.canvas.drawLine(start, zeroY, end, zeroY, barPtr);
                } else {
                    kline.canvas.drawRect(start, zeroY, end, barY, barPtr);
                }
            }

            // The lines use the same mapping as the bars: max at pageSize, min at pageSize +
            // minZoom.
            float deaY = kline.pageSize + (float) ((max - deaValues.get(index)) * proportion);
            float diffY = kline.pageSize + (float) ((max - diffValues.get(index)) * proportion);

            if (0 == i) {
                deaPath.moveTo(center, deaY);
                diffPath.moveTo(center, diffY);
            } else {
                deaPath.lineTo(center, deaY);
                diffPath.lineTo(center, diffY);
            }
        }
        kline.canvas.drawPath(deaPath, dif);
        kline.canvas.drawPath(diffPath, dea);

        // The title is drawn only while the crosshair is hidden, since drawLabel() writes into the
        // same row.
        if (!kline.crosshairVisible) {
            yPtr.setTextSize(35f);
            kline.canvas.drawText("MACD(12,26,9)", 280f, kline.pageSize + 35, yPtr);
        }

        String maxTxt = NumberUtils.formatDouble(max, getChartComponent().decimalPlaces);
        // The middle axis label is a fixed 0.0, and it is placed at the y where zero falls (see
        // midY below).
        String midTxt = String.valueOf(0.0);
        String minTxt = NumberUtils.formatDouble(min, getChartComponent().decimalPlaces);
        // One text size is fitted to the longer of the max and min strings and used for all axis
        // labels.
        float textSize = TextFitter.fitTextSize(maxTxt.length() >= minTxt.length() ? maxTxt : minTxt, 35, 85, yPtr);
        yPtr.setTextSize(textSize);
        yPtr.setTextAlign(Paint.Align.LEFT);

        float maxY = kline.pageSize + 35;
        // Zero's y plus 35. When zero lies outside the visible range, this falls outside the band
        // and the check below skips the label.
        float midY = (float) (kline.pageSize + (max * proportion) + 35);
        float minY = kline.pageSize + kline.minZoom;
        // A negative x right-aligns the text 5 px left of the canvas origin.
        kline.canvas.drawText(maxTxt, -yPtr.measureText(maxTxt) - 5, maxY, yPtr);
        // If the mid label is skipped, midY falls back to maxY, so the min label is only tested
        // against the max label.
        if ((maxY + textSize) <= midY && midY <= minY) {
            kline.canvas.drawText(midTxt, -yPtr.measureText(midTxt) - 5, midY, yPtr);
        } else {
            midY = maxY;
        }
        if ((midY + textSize) <= minY) {
            kline.canvas.drawText(minTxt, -yPtr.measureText(minTxt) - 5, minY, yPtr);
        }
        return true;
    }

    @Override
    public void drawLabel() {
        // Reads the values at kline.crosshairIndex, which must be a valid index into the lists
        // filled by clear().
        super.drawLabel();
        String DIFF = "DIFF:" + NumberUtils.formatDouble(diffValues.get(kline.crosshairIndex), getChartComponent().decimalPlaces);
        String DEA = "DEA:" + NumberUtils.formatDouble(deaValues.get(kline.crosshairIndex), getChartComponent().decimalPlaces);
        String MACD = "MACD:" + NumberUtils.formatDouble(macdValues.get(kline.crosshairIndex), getChartComponent().decimalPlaces);
        Paint ptr = new Paint();
        Rect rect = new Rect();
        float padding = 70;
        ptr.setTextSize(35f);
        ptr.setFakeBoldText(true);
        // A scrollable chart lays out labels from the left edge at the padding. Otherwise they are
        // right-aligned, with MACD placed first and DEA and DIFF moving leftward.
        if (kline.scrollable) {
            float left = padding;
            ptr.setColor(KlineColors.markColor);
            kline.canvas.drawText(DIFF, left, kline.pageSize + 35, ptr);
            ptr.getTextBounds(DIFF, 0, DIFF.length(), rect);

            // Each next label starts after the previous label's measured width plus the padding.
            left = left + rect.width() + padding;
            ptr.setColor(KlineColors.selectedColor);
            kline.canvas.drawText(DEA, left, kline.pageSize + 35, ptr);
            ptr.getTextBounds(DEA, 0, DEA.length(), rect);

            left = left + rect.width() + padding;
            ptr.setColor(KlineColors.tagBackgroundColor);
            kline.canvas.drawText(MACD, left, kline.pageSize + 35, ptr);
        } else {
            float right = kline.chartRight - padding;
            ptr.getTextBounds(MACD, 0, MACD.length(), rect);
            right = right - rect.width();
            ptr.setColor(KlineColors.tagBackgroundColor);
            kline.canvas.drawText(MACD, right, kline.pageSize + 35, ptr);

            ptr.getTextBounds(DEA, 0, DEA.length(), rect);
            right = right - (rect.width() + padding);
            ptr.setColor(KlineColors.selectedColor);
            kline.canvas.drawText(DEA, right, kline.pageSize + 35, ptr);

            ptr.getTextBounds(DIFF, 0, DIFF.length(), rect);
            right = right - (rect.width() + padding);
            ptr.setColor(KlineColors.markColor);
            kline.canvas.drawText(DIFF, right, kline.pageSize + 35, ptr);
        }
    }
}
