/*
 * Computes the DMI directional movement indicator over the chart's bars and draws it in a
 * sub-chart. clear() rebuilds four per-bar series (+DI, -DI, ADX and ADXR) from kline.bars, using
 * rolling windows of 14 and 6 bars, so index i in each list matches bar i. draw() scales the
 * visible slice of all four series into a band of height minZoom that starts at pageSize, strokes
 * one path per series and labels the axis. drawLabel() prints the values at the crosshair bar.
 * Both drawing methods read the lists that clear() fills, so clear() has to run after the bars
 * change and before any drawing.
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
import com.gartalix.cicc_chartview.model.KlineData;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/*
 * DMI动向指数
 * |______+DM(+DM)
 * |______-DM(-DM)
 * |______+DI(平均+DM/ATR)
 * |______-DI(平均-DM/ATR)
 * |______DX(|(+DI)-(-DI)|/((+DI)+(-DI))×100)
 * |______ADX(DX的6日平均)
 * |______ADXR((ADX+6日前ADX)/2)
 */
public class DmiIndicator extends BaseIndicator {
    /**
     * Each list runs parallel to kline.bars with one value per bar; only clear() fills them, and
     * draw() and drawLabel() read them.
     */
    private List<Double> pdi;// +DI(14)
    private List<Double> mdi;// -DI(14)
    private List<Double> adx;// ADX(6)
    private List<Double> adxr;// ADXR(6)

    public DmiIndicator(ChartParams params, KlineParam param, KlinePaints paints) {
        super(params, param, paints);
    }

    @Override
    public void clear() {
        super.clear();
        // The lists are allocated once and then cleared in place, so the same list objects persist
        // across recomputations.
        if (pdi == null || mdi == null || adx == null || adxr == null) {
            pdi = new ArrayList<>();
            mdi = new ArrayList<>();
            adx = new ArrayList<>();
            adxr = new ArrayList<>();
        } else {
            pdi.clear();
            mdi.clear();
            adx.clear();
            adxr.clear();
        }
        // These are running values; bar 0 has no previous bar, so all four series record these
        // initial zeros for it.
        double pdiValue = 0;
        double mdiValue = 0;
        double adxValue = 0;
        double adxrValue = 0;
        // Sliding windows: TR, +DM and -DM keep the last 14 bars, DX keeps the last 6, and
        // adxQueue holds the 6 ADX values before the current bar.
        LinkedList<Double> trQueue = new LinkedList<>();
        LinkedList<Double> pdmQueue = new LinkedList<>();
        LinkedList<Double> mdmQueue = new LinkedList<>();
        LinkedList<Double> dxQueue = new LinkedList<>();
        LinkedList<Double> adxQueue = new LinkedList<>();
        KlineData preBar = null;
        for (int i = 0; i < kline.bars.size(); i++) {
            KlineData bar = kline.bars.get(i);
            if (i != 0) {
                // TR=做以下3项价格变动幅度的绝对值中的最大值
                // ①当日最高价与最低价相减（即当日价格变动范围）
                // ②当日最高价与前一交易日收盘价相减（即今日高点对昨日收盘价的变动）
                // ③当日最低价与前一交易日收盘价相减（即今日低点对昨日收盘价的变动）
                double range = bar.getHigh() - bar.getLow();
                double highGap = Math.abs(bar.getHigh() - preBar.getClose());
                double lowGap = Math.abs(bar.getLow() - preBar.getClose());
                // Example: high 10, low 8 and previous close 11 give range 2, highGap 1 and lowGap
                // 3, so TR is 3.
                double tr = NumberUtils.maxOfDoubles(range, highGap, lowGap);
                // Dropping the oldest entry before adding keeps at most 14 values, so the sums
                // below cover the latest 14 bars (fewer during the first 13).
                if (trQueue.size() == 14) {
                    trQueue.remove(0);
                }
                trQueue.add(tr);
                // +DM=当日最高价减去前一交易日最高价，即为当日+DM(若值小于或等于0，则+DM=0)
                // -DM=前一交易日最低价减去当日最低价，即为当日-DM(若值小于或等于0，则-DM=0)
                double pdm = bar.getHigh() - preBar.getHigh();
                double mdm = preBar.getLow() - bar.getLow();
                // Only the larger positive move counts. With high 12 after 10 and low 9 after 8,
                // pdm is 2 and mdm is -1, so +DM is 2 and -DM becomes 0. When both moves are
                // equal, both are zeroed.
                double plusDm = pdm;
                if (!(pdm > 0 && pdm > mdm)) {
                    plusDm = 0;
                }
                if (pdmQueue.size() == 14) {
                    pdmQueue.remove(0);
                }
                pdmQueue.add(plusDm);
                // mdm is compared with the raw pdm, not with plusDm, so the +DM result goes into a
                // separate variable to keep pdm unchanged for this test.
                if (!(mdm > 0 && mdm > pdm)) {
                    mdm = 0;
                }
                if (mdmQueue.size() == 14) {
                    mdmQueue.remove(0);
                }
                mdmQueue.add(mdm);
                // +DI=（14日+DM之和÷14日TR之和）×100
                pdiValue = NumberUtils.sumOfList(pdmQueue) * 100 / NumberUtils.sumOfList(trQueue);
                // -DI=（14日-DM之和÷14日TR之和）×100
                mdiValue = NumberUtils.sumOfList(mdmQueue) * 100 / NumberUtils.sumOfList(trQueue);
                // DX=（(+DI)-(-DI)的绝对值/(+DI)+(-DI)）×100
                double dx = (mdiValue + pdiValue) == 0 ? 0 : Math.abs(mdiValue - pdiValue) / (mdiValue + pdiValue) * 100;
                // DX falls back to 0 when +DI and -DI sum to zero. ADX then divides by the actual
                // queue size, so before six DX values exist it averages only those present.
                if (dxQueue.size() == 6) {
                    dxQueue.remove(0);
                }
                dxQueue.add(dx);
                // ADX=DX的6日平均数
                adxValue = NumberUtils.sumOfList(dxQueue) / dxQueue.size();
                // ADXR=（当日ADX+6日前ADX）/2，不足6日时按0计
                if (adxQueue.size() < 6) {
                    // ADXR is computed before the current ADX is queued, so a full queue's get(0)
                    // is the ADX from exactly six bars back. Until the queue fills, ADXR is simply
                    // ADX / 2.
                    adxrValue = (adxValue + 0) / 2;
                } else {
                    adxrValue = (adxValue + adxQueue.get(0)) / 2;
                }
                if (adxQueue.size() == 6) {
                    adxQueue.remove(0);
                }
                adxQueue.add(adxValue);
            }
            // These appends run for every bar, bar 0 included, so all four lists stay the same
            // length as kline.bars.
            pdi.add(pdiValue);
            mdi.add(mdiValue);
            adx.add(adxValue);
            adxr.add(adxrValue);
            preBar = bar;
        }
    }

    @Override
    public boolean draw() {
        // Nothing is drawn when the base class declines to draw.
        if (!super.draw()) return false;
        // The line colours match the label colours used in drawLabel().
        Paint pdiPaint = new Paint();
        pdiPaint.setStyle(Paint.Style.STROKE);
        pdiPaint.setStrokeWidth(2f);
        pdiPaint.setColor(KlineColors.ma10Color);
        Paint mdiPaint = new Paint();
        mdiPaint.setStyle(Paint.Style.STROKE);
        mdiPaint.setStrokeWidth(2f);
        mdiPaint.setColor(KlineColors.selectedColor);
        Paint adxPaint = new Paint();
        adxPaint.setStyle(Paint.Style.STROKE);
        adxPaint.setStrokeWidth(2f);
        adxPaint.setColor(KlineColors.tagBackgroundColor);
        Paint adxrPaint = new Paint();
        adxrPaint.setStyle(Paint.Style.STROKE);
        adxrPaint.setStrokeWidth(2f);
        adxrPaint.setColor(KlineColors.volumeColor);
        Paint paint = paints.leftTextPaint;
        // The range starts from the first visible +DI and widens to cover every visible value of
        // all four series. The loop also stops at the end of the data when fewer than visibleCount
        // bars remain.
        double min = pdi.get(kline.startIndex);
        double max = min;
        for (int i = 0; i < kline.visibleCount && kline.startIndex + i < pdi.size(); i++) {
            int index = kline.startIndex + i;
            min = NumberUtils.minOfDoubles((float) min,
                    pdi.get(index),
                    mdi.get(index),
                    adx.get(index),
                    adxr.get(index));
            max = NumberUtils.maxOfDoubles((float) max,
                    pdi.get(index),
                    mdi.get(index),
                    adx.get(index),
                    adxr.get(index));
        }
        // Pixels per indicator unit, so that max maps to pageSize and min to pageSize + minZoom.
        // For example, max 40, min 10 and minZoom 300 give scale 10, and a value of 25 lands 150
        // px below pageSize.
        double scale = (double) kline.minZoom / (max - min);
        Path pdiPath = new Path();
        Path mdiPath = new Path();
        Path adxPath = new Path();
        Path adxrPath = new Path();
        for (int i = 0; i < kline.visibleCount && kline.startIndex + i < pdi.size(); i++) {
            int index = kline.startIndex + i;
            // Example: barWidth 20, barGap 2, leftMargin 0 and i = 0 give currentX 2 and a slot
            // end of 18, so the point sits at x = 10.
            float currentX = i * kline.barWidth + kline.barGap + kline.leftMargin;
            // centre of the bar slot
            float nextX = currentX + ((i + 1) * kline.barWidth - kline.barGap + kline.leftMargin - currentX) / 2f;

            float pdiY = (float) ((max - pdi.get(index)) * scale) + kline.pageSize;
            float mdiY = (float) ((max - mdi.get(index)) * scale) + kline.pageSize;
            float adxY = (float) ((max - adx.get(index)) * scale) + kline.pageSize;
            float adxrY = (float) ((max - adxr.get(index)) * scale) + kline.pageSize;
            // The first visible bar starts each path and later bars extend it; each path is
            // stroked once, after the loop.
            if (i == 0) {
                pdiPath.moveTo(nextX, pdiY);
                mdiPath.moveTo(nextX, mdiY);
                adxPath.moveTo(nextX, adxY);
                adxrPath.moveTo(nextX, adxrY);
            } else {
                pdiPath.lineTo(nextX, pdiY);
                mdiPath.lineTo(nextX, mdiY);
                adxPath.lineTo(nextX, adxY);
                adxrPath.lineTo(nextX, adxrY);
            }
        }
        kline.canvas.drawPath(pdiPath, pdiPaint);
        kline.canvas.drawPath(mdiPath, mdiPaint);
        kline.canvas.drawPath(adxPath, adxPaint);
        kline.canvas.drawPath(adxrPath, adxrPaint);
        // draw label
        if (!kline.crosshairVisible) {
            // The static title is shown only while the crosshair is hidden.
            paint.setTextSize(35);
            kline.canvas.drawText("DMI(14,6)", 70f, kline.pageSize + 35, paint);
        }
        // draw ordinate
        String maxText = NumberUtils.formatDouble(max, getChartComponent().decimalPlaces);
        // The middle axis label is the value 0. It is placed at the height where zero falls on the
        // scale (max * scale below pageSize), shifted 35 px down like the top label.
        String centerText = String.valueOf(0.0);
        String minText = NumberUtils.formatDouble(min, getChartComponent().decimalPlaces);
        // The text size is fitted to the longer of the max and min labels. This changes the shared
        // leftTextPaint, which keeps the new size and alignment afterwards.
        String longerText = maxText.length() >= minText.length() ? maxText : minText;
        float textSize = TextFitter.fitTextSize(longerText, 35, 85, paint);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.LEFT);

        final float topY = kline.pageSize + 35;
        float centerY = (float) (scale * max + kline.pageSize + 35.0);
        final float bottomY = kline.pageSize + kline.minZoom;

        // A negative x with left alignment puts each label to the left of the chart origin, ending
        // 5 px before it.
        kline.canvas.drawText(maxText, -paint.measureText(maxText) - 5, topY, paint);
        // The zero label is drawn only if it clears the top label by one text height and stays
        // within the band. Otherwise centerY falls back to topY, so the min check below measures
        // against the top label instead.
        if (topY + textSize <= centerY && centerY <= bottomY) {
            kline.canvas.drawText(centerText, -paint.measureText(centerText) - 5, centerY, paint);
        } else {
            centerY = topY;
        }
        // The min label at the bottom of the band is skipped when it would overlap the label above
        // it.
        if (centerY + textSize <= bottomY) {
            kline.canvas.drawText(minText, -paint.measureText(minText) - 5, bottomY, paint);
        }
        return true;
    }

    @Override
    public void drawLabel() {
        super.drawLabel();
        // The values shown are those of the bar under the crosshair, so crosshairIndex has to
        // index into the lists that clear() filled.
        String pdiText = "PDI:" + NumberUtils.formatDouble(pdi.get(kline.crosshairIndex), getChartComponent().decimalPlaces);
        String mdiText = "MDI:" + NumberUtils.formatDouble(mdi.get(kline.crosshairIndex), getChartComponent().decimalPlaces);
        String adxText = "ADX:" + NumberUtils.formatDouble(adx.get(kline.crosshairIndex), getChartComponent().decimalPlaces);
        String adxrText = "ADXR:" + NumberUtils.formatDouble(adxr.get(kline.crosshairIndex), getChartComponent().decimalPlaces);
        Paint paint = new Paint();
        Rect r = new Rect();
        paint.setTextSize(35);
        paint.setFakeBoldText(true);
        // On scrollable charts the labels run left to right from x = 70, and each one starts 70 px
        // after the bound width of the previous text.
        if (kline.scrollable) {
            float x, y;
            y = kline.pageSize + 35;
            x = 70f;
            paint.setColor(KlineColors.ma10Color);
            kline.canvas.drawText(pdiText, x, y, paint);
            paint.getTextBounds(pdiText, 0, pdiText.length(), r);
            x += (float) r.width() + 70;
            paint.setColor(KlineColors.selectedColor);
            kline.canvas.drawText(mdiText, x, y, paint);
            paint.getTextBounds(mdiText, 0, mdiText.length(), r);
            x += (float) r.width() + 70;
            paint.setColor(KlineColors.tagBackgroundColor);
            kline.canvas.drawText(adxText, x, y, paint);
            paint.getTextBounds(adxText, 0, adxText.length(), r);
            x += (float) r.width() + 70;
            paint.setColor(KlineColors.volumeColor);
            kline.canvas.drawText(adxrText, x, y, paint);
        } else {
            // Otherwise the labels are right-aligned against chartRight - 70, placing ADXR first
            // and moving left, so the on-screen order stays PDI, MDI, ADX, ADXR.
            float x = kline.chartRight - 70, y = kline.pageSize + 35;
            paint.getTextBounds(adxrText, 0, adxrText.length(), r);
            x -= r.width();
            paint.setColor(KlineColors.volumeColor);
            kline.canvas.drawText(adxrText, x, y, paint);
            paint.getTextBounds(adxText, 0, adxText.length(), r);
            x -= (float) r.width() + 70;
            paint.setColor(KlineColors.tagBackgroundColor);
            kline.canvas.drawText(adxText, x, y, paint);
            paint.getTextBounds(mdiText, 0, mdiText.length(), r);
            x -= (float) r.width() + 70;
            paint.setColor(KlineColors.selectedColor);
            kline.canvas.drawText(mdiText, x, y, paint);
            paint.getTextBounds(pdiText, 0, pdiText.length(), r);
            x -= (float) r.width() + 70;
            paint.setColor(KlineColors.ma10Color);
            kline.canvas.drawText(pdiText, x, y, paint);
        }
    }
}
