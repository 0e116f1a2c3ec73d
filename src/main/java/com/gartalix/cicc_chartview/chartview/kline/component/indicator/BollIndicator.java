/*
 * Computes 20-bar bands from each bar's low and draws them over a simple stroke figure for each
 * visible bar, with axis values and a row of crosshair values. clear() rebuilds upperBand,
 * middleBand and lowerBand with one entry per bar in kline.bars. It must run before draw() and
 * drawLabel(), which index the lists by kline.startIndex and kline.crosshairIndex. draw() finds
 * the visible value range, maps values to y between kline.pageSize and pageSize + minZoom, then
 * draws each bar's strokes and the three band paths. The shared paints.leftTextPaint is restyled
 * by draw() for the title and the axis values.
 */
package com.gartalix.cicc_chartview.chartview.kline.component.indicator;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.gartalix.cicc_chartview.chartview.b.NumberUtils;
import com.gartalix.cicc_chartview.model.KlineData;
import com.gartalix.cicc_chartview.chartview.component.ChartParams;
import com.gartalix.cicc_chartview.chartview.component.TextFitter;
import com.gartalix.cicc_chartview.chartview.kline.component.KlineParam;
import com.gartalix.cicc_chartview.chartview.kline.style.KlineColors;
import com.gartalix.cicc_chartview.chartview.kline.style.KlinePaints;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Boll指标
 */
public class BollIndicator extends BaseIndicator {

    /**
     * 布林带的上轨、中轨、下轨
     */
    private List<Double> upperBand;
    /**
     * Index i of each band list belongs to bar i of kline.bars.
     */
    private List<Double> middleBand;
    private List<Double> lowerBand;

    public BollIndicator(ChartParams chartParams, KlineParam klineParam, KlinePaints paints) {
        super(chartParams, klineParam, paints);
    }

    /**
     * Boll指标 （20，2）
     *
     * 当前值 MA20 中轨 = （CLOSE1 + CLOSE2 + CLOSE3 +。。。CLOSE20) / 20 (n = 20)
     * 标准差 MD20 = sqrt((（CLOSE1-MA20) ^2 +（CLOSE2-MA20）^2 ...（CLOSE20- MA）^2) / 20) (k = 2)
     * 上轨 UPPER = MA20 + 2 * MD20
     * 下轨 LOWER = MA20 - 2 * MD20
     *
     */
    @Override
    public void clear() {
        super.clear();

        // If any list is null, all three are created anew; otherwise they are emptied, so each
        // rebuild starts from zero entries.
        if (upperBand == null || middleBand == null || lowerBand == null) {
            upperBand = new ArrayList<>();
            middleBand = new ArrayList<>();
            lowerBand = new ArrayList<>();
        } else {
            upperBand.clear();
            middleBand.clear();
            lowerBand.clear();
        }

        // Rolling window of the last 20 lows (the close, as the quote parsers fill KlineData), and
        // the squared deviations of that window from its current middle value; each keeps at most
        // 20 entries.
        LinkedList<Double> close = new LinkedList<>();
        LinkedList<Double> list = new LinkedList<>();

        for (int i = 0; i < kline.bars.size(); ++i) {

            KlineData data = kline.bars.get(i);

            // The window length, which is also the divisor for both averages.
            int MAPeriod = 20;

            // The literal 0 selects LinkedList.remove(int), so this drops the oldest low rather
            // than an element equal to 0. Checking before the add keeps the window at 20 entries.
            if (close.size() == MAPeriod) {
                close.remove(0);
            }

            close.add(data.getLow());
            double middle = NumberUtils.sumOfList(close) / MAPeriod;

            // Each squared deviation uses the current middle value.
            list.clear();
            for (double c : close) {
                list.add((c - middle) * (c - middle));
            }

            // The square root of the mean squared deviation, kept as a float. Example: ten lows of
            // 9 and ten of 11 give a middle of 10 and a squared deviation of 1 each; the sum of 20
            // over 20 gives md = 1, so upper is 12 and lower is 8.
            float md = (float) Math.sqrt(NumberUtils.sumOfList(list) / MAPeriod);
            // The band width in deviations on each side of the middle.
            int k = 2;
            double upper = middle + k * md;
            double lower = middle - k * md;

            middleBand.add(middle);
            upperBand.add(upper);
            lowerBand.add(lower);
        }
    }

    @Override
    public boolean draw() {
        // If the base draw returns false, nothing is drawn and false is passed on.
        boolean result = super.draw();
        if (!result) {
            return false;
        }

        Paint upperPaint = new Paint();
        upperPaint.setStyle(Paint.Style.STROKE);
        upperPaint.setStrokeWidth(2.0f);
        upperPaint.setColor(KlineColors.ma20Color);

        Paint middlePaint = new Paint();
        middlePaint.setStyle(Paint.Style.STROKE);
        middlePaint.setStrokeWidth(2.0f);
        middlePaint.setColor(KlineColors.markColor);

        Paint lowerPaint = new Paint();
        lowerPaint.setStyle(Paint.Style.STROKE);
        lowerPaint.setStrokeWidth(2.0f);
        lowerPaint.setColor(KlineColors.tagBackgroundColor);

        Paint linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2.0f);
        linePaint.setColor(KlineColors.selectedColor);

        Paint rectPaint = paints.leftTextPaint;

        // The range is seeded from upperBand at kline.startIndex, so that index must lie inside
        // the lists.
        double maxPrice = upperBand.get(kline.startIndex);
        double minPrice = maxPrice;
        for (int i = 0; i < kline.visibleCount && (kline.startIndex + i) < upperBand.size(); ++i) {
            int index = kline.startIndex + i;

            KlineData data = kline.bars.get(index);

            // The lower bound takes each visible bar's turnover along with the three bands, and
            // the upper bound takes its close. High and low do not enter the range.
            minPrice = NumberUtils.minOfDoubles(minPrice, data.getTurnover(), upperBand.get(index), middleBand.get(index), lowerBand.get(index));

            maxPrice = NumberUtils.maxOfDoubles(maxPrice, data.getClose(), upperBand.get(index), middleBand.get(index), lowerBand.get(index));
        }

        // Pixels per value unit, so the span from max to min fills kline.minZoom pixels. Example:
        // max 12, min 8 and minZoom 200 give 50 px per unit.
        double scaleY = kline.minZoom / (maxPrice - minPrice);

        Path upperPath = new Path();
        Path middlePath = new Path();
        Path lowerPath = new Path();

        for (int i = 0; i < kline.visibleCount && (kline.startIndex + i) < upperBand.size(); ++i) {

            int index = kline.startIndex + i;

            KlineData data = kline.bars.get(index);

            // x and nextX are the bar's inner edges after barGap on each side. maxX is their
            // midpoint, which the vertical stroke and all three band paths use.
            float x = kline.leftMargin + kline.barGap + i * kline.barWidth;
            float nextX = kline.leftMargin + kline.barWidth * (i + 1) - kline.barGap;
            float maxX = x + (nextX - x) / 2;

            // maxPrice maps to kline.pageSize and minPrice to pageSize + minZoom. With the numbers
            // above, a value of 10 lands 100 px below pageSize.
            float yU = (float) kline.pageSize +
                    (float) ((maxPrice - upperBand.get(index)) * scaleY);
            float yM = (float) kline.pageSize +
                    (float) ((maxPrice - middleBand.get(index)) * scaleY);
            float yL = (float) ((maxPrice - lowerBand.get(index)) * scaleY) +
                    kline.pageSize;

            float yHigh = (float) ((maxPrice - data.getHigh()) * scaleY) +
                    kline.pageSize;
            float yLow = (float) ((maxPrice - data.getLow()) * scaleY) +
                    kline.pageSize;
            float yY = (float) ((maxPrice - data.getClose()) * scaleY) +
                    kline.pageSize;
            float yN = (float) ((maxPrice - data.getTurnover()) * scaleY) +
                    kline.pageSize;

            // When high and low map to different y values, high gets a tick from the left edge to
            // the center and low a tick from the center to the right edge. Equal y values collapse
            // both into one full-width line. In both cases a vertical stroke at the center joins
            // the close and turnover levels.
            if (yHigh != yLow) {
                kline.canvas.drawLine(x, yHigh, maxX, yHigh, linePaint);
                kline.canvas.drawLine(maxX, yLow, nextX, yLow, linePaint);
                kline.canvas.drawLine(maxX, yY, maxX, yN, linePaint);
            } else {
                kline.canvas.drawLine(x, yHigh, nextX, yHigh, linePaint);
                kline.canvas.drawLine(maxX, yY, maxX, yN, linePaint);
            }

            // The first visible point starts each band path, and every later point extends it with
            // a straight segment.
            if (i == 0) {
                // 第一个数据
                upperPath.moveTo(maxX, yU);
                middlePath.moveTo(maxX, yM);
                lowerPath.moveTo(maxX, yL);
            } else {
                upperPath.lineTo(maxX, yU);
                middlePath.lineTo(maxX, yM);
                lowerPath.lineTo(maxX, yL);
            }

        }

        kline.canvas.drawPath(upperPath, upperPaint);
        kline.canvas.drawPath(middlePath, middlePaint);
        kline.canvas.drawPath(lowerPath, lowerPaint);

        // The title shows only while the crosshair is hidden; drawLabel() writes its values on the
        // same baseline.
        if (!kline.crosshairVisible) {
            rectPaint.setTextSize(35);
            kline.canvas.drawText("BOLL(20)", 70.0f,
                    kline.pageSize + 35, rectPaint);
        }

        String strMax = NumberUtils.formatDouble(maxPrice, getChartComponent().decimalPlaces);
        String strMid = String.valueOf(0.0);
        String strMin = NumberUtils.formatDouble(minPrice, getChartComponent().decimalPlaces);

        // The longer outer label sets one fitted text size, which is shared by all three axis
        // labels.
        String str = strMax.length() >= strMin.length() ? strMax : strMin;
        float textSize = TextFitter.fitTextSize(str, 35, 85, rectPaint);
        rectPaint.setTextSize(textSize);
        rectPaint.setTextAlign(Paint.Align.LEFT);

        float maxYPos = kline.pageSize + 35;
        // The zero level's y is pageSize + maxPrice * scaleY, shifted 35 down like the top label.
        float midYPos = (float) (kline.pageSize + maxPrice * scaleY + 35);
        float minYPos = kline.pageSize + kline.minZoom;

        // Subtracting the measured width right-aligns each label 5 px left of x = 0.
        kline.canvas.drawText(strMax, -rectPaint.measureText(strMax)-5, maxYPos, rectPaint);

        // The zero label is drawn only with one text height of room below the top label and only
        // above the bottom one. Once drawn, it becomes the reference for the bottom label's room
        // check.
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

        // kline.crosshairIndex must lie within the band lists built by clear().
        String upperLabel = "UPPER:" + NumberUtils.formatDouble(upperBand.get(kline.crosshairIndex), getChartComponent().decimalPlaces);
        String middleLabel = "MID:" + NumberUtils.formatDouble(middleBand.get(kline.crosshairIndex), getChartComponent().decimalPlaces);
        String lowerLabel = "LOWER:" + NumberUtils.formatDouble(lowerBand.get(kline.crosshairIndex), getChartComponent().decimalPlaces);

        // A new paint is built on each call, so the shared paints stay untouched here.
        Paint TextPaint = new Paint();
        Rect txtRect = new Rect();
        TextPaint.setTextSize(35);
        TextPaint.setFakeBoldText(true);

        // Scrollable charts place the labels left to right from x = 70, each one starting 70 px
        // after the previous text's measured width.
        if (kline.scrollable) {
            float xPos = 70.0f;
            TextPaint.setColor(KlineColors.ma20Color);
            kline.canvas.drawText(upperLabel, xPos, kline.pageSize + 35, TextPaint);

            TextPaint.getTextBounds(upperLabel, 0, upperLabel.length(), txtRect);
            xPos += txtRect.width() + 70;
            TextPaint.setColor(KlineColors.markColor);
            kline.canvas.drawText(middleLabel, xPos, kline.pageSize + 35, TextPaint);

            TextPaint.getTextBounds(middleLabel, 0, middleLabel.length(), txtRect);
            xPos += txtRect.width() + 70;
            TextPaint.setColor(KlineColors.tagBackgroundColor);
            kline.canvas.drawText(lowerLabel, xPos, kline.pageSize + 35, TextPaint);
        } else {
            // Otherwise the row is right-aligned: the lower label ends 70 px before chartRight,
            // and the middle and upper labels are placed leftward with 70 px gaps.
            float xPos = kline.chartRight - 70;
            TextPaint.getTextBounds(lowerLabel, 0, lowerLabel.length(), txtRect);
            xPos -= txtRect.width();
            TextPaint.setColor(KlineColors.tagBackgroundColor);
            kline.canvas.drawText(lowerLabel, xPos, kline.pageSize + 35, TextPaint);

            TextPaint.getTextBounds(middleLabel, 0, middleLabel.length(), txtRect);
            xPos -= txtRect.width() + 70;
            TextPaint.setColor(KlineColors.markColor);
            kline.canvas.drawText(middleLabel, xPos, kline.pageSize + 35, TextPaint);

            TextPaint.getTextBounds(upperLabel, 0, upperLabel.length(), txtRect);
            xPos -= txtRect.width() + 70;
            TextPaint.setColor(KlineColors.ma20Color);
            kline.canvas.drawText(upperLabel, xPos, kline.pageSize + 35, TextPaint);
        }

    }
}
