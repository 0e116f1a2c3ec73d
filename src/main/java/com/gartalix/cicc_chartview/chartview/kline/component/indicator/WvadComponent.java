/*
 * Turns each bar into a single value, sums it over six bars and draws the result as a line in the
 * indicator pane, with scale labels and a name or crosshair label. clear() must run before draw()
 * or drawLabel(), because both read values by bar index and clear() is the only place values is
 * filled. draw() scans the visible window for its range and maps each value into the pane between
 * pageSize and pageSize + minZoom. It then labels the two extremes, and zero when there is room,
 * to the left of x = 0. drawLabel() writes the value at the crosshair.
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
 * Computes the WVAD(6) series in clear(), each bar's value summed with the five bars before it, and
 * plots it as a single line in the indicator pane; values holds one entry per bar, in bar order.
 */
public class WvadComponent extends BaseIndicator {

    /**
     * One running sum per bar, null until the first clear(); its indexes line up with kline.bars.
     */
    private List<Double> values;

    public WvadComponent(ChartParams chartParams, KlineParam kline,
                         KlinePaints paints) {
        super(chartParams, kline, paints);
    }

    @Override
    public void clear() {
        super.clear();
        if (this.values == null) {
            this.values = new ArrayList<>();
        } else {
            this.values.clear();
        }
        // Rebuilt from scratch on every clear(), so values.size() always equals kline.bars.size()
        // after this loop.
        // A bar keeps its open in high, close in low, high in close and low in turnover.
        for (int ix = 0; ix < kline.bars.size(); ix++) {
            double s;
            double b = kline.bars.get(ix).getClose() - kline.bars.get(ix).getTurnover();
            // When high equals low there is no range to divide by, so the bar contributes 0.
            // Example: open 10, close 12, high 13, low 9 and volume 5000 give (12 - 10) * 5000 /
            // (13 - 9) / 1000 = 2.5.
            if (b == 0d) {
                s = 0.0d;
            } else {
                s = (kline.bars.get(ix).getLow() - kline.bars.get(ix).getHigh()) * kline.bars.get(ix).getVolume()
                        / (kline.bars.get(ix).getClose() - kline.bars.get(ix).getTurnover()) / 1000.0;
            }
            values.add(s);
        }
        // Sums each bar with the five before it (fewer at the start); going from the last bar
        // back, the earlier entries are still single-bar values when they are added.
        for (int ix = values.size() - 1; ix >= 0; ix--) {
            for (int k = Math.max(0, ix - 5); k < ix; k++) {
                values.set(ix, values.get(ix) + values.get(k));
            }
        }
    }

    @Override
    public boolean draw() {
        if (!super.draw()) {
            return false;
        }
        int ix = 0;
        float x = 0;
        float y = 0;

        Paint LinePaint = new Paint();
        LinePaint.setStyle(Paint.Style.STROKE);
        LinePaint.setStrokeWidth(2f);
        LinePaint.setColor(KlineColors.markColor);
        Paint PTick = this.paints.leftTextPaint;

        double valueMin, valueMax;
        // startIndex must be a valid index into values. The comparisons below run opposite to the
        // names, so valueMax ends as the smallest visible value and valueMin as the largest.
        valueMax = values.get(kline.startIndex);
        valueMin = valueMax;
        int index = 0;
        while (index < kline.visibleCount && kline.startIndex + index < values.size()) {
            if (!(valueMax < values.get(kline.startIndex + index))) {
                valueMax = values.get(kline.startIndex + index);
            }
            if (!(valueMin > values.get(kline.startIndex + index))) {
                valueMin = values.get(kline.startIndex + index);
            }
            index++;
        }
        // This is pixels per unit, so that the visible range fills minZoom: values from 10 to 20
        // with minZoom 200 give 200 / 10 = 20. Equal extremes give 0, which draws a flat line at
        // pageSize.
        double dDelta = valueMin == valueMax ? 0d : kline.minZoom / (valueMin - valueMax);
        Path mPath = new Path();
        while (ix < kline.visibleCount && kline.startIndex + ix < values.size()) {
            index = kline.startIndex + ix;
            // This is the centre of the bar slot: the left edge ix * barWidth + barGap +
            // leftMargin plus half of barWidth - 2 * barGap. That reduces to leftMargin + (ix +
            // 0.5) * barWidth; for example, barWidth 10, barGap 2, leftMargin 0 and ix 3 give 32 +
            // 3 = 35.
            x = ix * kline.barWidth + kline.barGap
                    + kline.leftMargin
                    + ((ix + 1) * kline.barWidth - kline.barGap
                    + kline.leftMargin - (ix * kline.barWidth + kline.barGap
                    + kline.leftMargin)) / 2.0F;
            // The largest value lands on pageSize and the smallest on pageSize + minZoom. With the
            // numbers above, a value of 15 sits (20 - 15) * 20 = 100 px below pageSize.
            y = (float) ((valueMin - values.get(index)) * dDelta) + kline.pageSize;
            // The first visible bar starts the path, and every later one adds a segment to it.
            if (ix == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
            ix++;
        }
        kline.canvas.drawPath(mPath, LinePaint);

        // The name is drawn at the top left of the pane only while the crosshair is hidden.
        if (!kline.crosshairVisible) {
            PTick.setTextSize(35.0F);
            kline.canvas.drawText("WVAD(6)",
                    70.0F, kline.pageSize + 35, PTick);
        }

        // szTop shows the largest visible value and szBottom the smallest, which matches where
        // each one lands on screen.
        String szTop = NumberUtils.formatDouble(valueMin,
                getChartComponent().decimalPlaces);
        String szZero = String.valueOf(0.0d);
        String szBottom = NumberUtils.formatDouble(valueMax,
                getChartComponent().decimalPlaces);
        // The longer of the two strings is passed to TextFitter.fitTextSize with 35 and 85. The
        // size it returns is used for all three scale labels.
        String szMax = szTop.length() >= szBottom.length() ? szTop : szBottom;

        float fontSize = TextFitter.fitTextSize(szMax, 35,
                85.0F, PTick);
        PTick.setTextSize(fontSize);
        PTick.setTextAlign(Paint.Align.LEFT);

        float topX, topY, bottomX, bottomY;
        // A negative x with LEFT alignment makes each label end 5 px left of x = 0, outside the
        // plotted area.
        topX = -PTick.measureText(szTop) - 5.0F;
        topY = kline.pageSize + 35;

        float zeroX, zeroY;
        // This is the y that the mapping above gives for a value of 0, shifted down 35 like topY
        // so that it matches the top label's baseline.
        zeroY = (float) (valueMin * dDelta + kline.pageSize + 35.0);
        zeroX = -PTick.measureText(szZero) - 5.0F;

        bottomY = kline.pageSize + kline.minZoom;
        bottomX = -PTick.measureText(szBottom) - 5.0F;
        kline.canvas.drawText(szTop, topX, topY, PTick);
        // Zero is drawn only when it sits at least one font height below the top label and not
        // below the bottom label; with fontSize 30 and topY 135, zeroY must be 165 or more. topY
        // then moves to zeroY, so the bottom label is checked against the zero label.
        if (topY + fontSize <= zeroY && zeroY <= bottomY) {
            kline.canvas.drawText(szZero, zeroX, zeroY, PTick);
            topY = zeroY;
        }
        // The bottom label is skipped when it would overlap the last label drawn above it.
        if (topY + fontSize <= bottomY) {
            kline.canvas.drawText(szBottom, bottomX, bottomY, PTick);
        }
        return true;
    }

    @Override
    public void drawLabel() {
        // values is read below at crosshairIndex, which must be a valid index after clear().
        super.drawLabel();
        // 需要显示的文本
        String szLabel = "WVAD(6):" + NumberUtils.formatDouble(values.get(kline.crosshairIndex),
                getChartComponent().decimalPlaces);
        Paint paint = new Paint();
        Rect rectF = new Rect();
        paint.setTextSize(35.0F);
        paint.setFakeBoldText(true);
        // Scrollable charts put the label at x = 70. Otherwise the label is right-aligned so that
        // its text ends 70 px before chartRight, measured with getTextBounds on the same bold,
        // size-35 paint.
        if (kline.scrollable) {
            paint.setColor(KlineColors.markColor);
            kline.canvas.drawText(
                    szLabel,
                    70.0F,
                    kline.pageSize + 35, paint);
        } else {
            float xPos = kline.chartRight - 70;
            String string = szLabel;
            paint.getTextBounds(string, 0, string.length(), rectF);
            xPos = xPos - rectF.width();
            paint.setColor(KlineColors.markColor);
            kline.canvas.drawText(
                    szLabel,
                    xPos,
                    kline.pageSize + 35, paint);
        }
    }
}
