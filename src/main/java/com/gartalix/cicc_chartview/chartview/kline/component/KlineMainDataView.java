/*
 * Draws the main price pane of a K-line chart onto the Canvas held in the shared klineParam. For
 * the visible window it draws candle bodies and wicks, moving-average lines in normal mode, a
 * shaded band and dotted line for bars from predictStart on in predict mode, and tags at the
 * window's extremes. hasData adds the crosshair layer with its price and date tags, pushes the
 * crosshair bar to infoListener, and draws a price summary outside normal mode. Prices map to
 * pixels as y = (maxPrice - value) * scaleY + priceBottom, so klineParam's price range, bounds,
 * startIndex and bar metrics must be set before either pass runs.
 */
package com.gartalix.cicc_chartview.chartview.kline.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.gartalix.cicc_chartview.chartview.component.TextFitter;
import com.gartalix.cicc_chartview.chartview.kline.style.KlineColors;
import com.gartalix.cicc_chartview.chartview.kline.style.KlineTypes;
import com.gartalix.cicc_chartview.chartview.b.NumberUtils;
import com.gartalix.cicc_chartview.model.KlineData;

import java.util.ArrayList;
import java.util.List;

public class KlineMainDataView extends DataView {

    public KlineMainDataView(Context context) {
        super(context);
    }

    public KlineMainDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KlineMainDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns false as soon as the base class does. Otherwise it draws the bars with onConfirm,
     * then the crosshair layer with hasData, ignores hasData's result and reports true.
     */
    @Override
    public boolean isEmpty() {
        if (!super.isEmpty()) {
            return false;
        }
        onConfirm();

        hasData();

        return true;

    }

    /**
     * Draws one frame in a fixed order. A single pass over at most visibleCount bars from
     * startIndex builds the candles, prediction points and MA paths. The prediction band, MA lines
     * and extreme tags are then drawn on top, and finally the MA legend for focusIndex when the
     * crosshair is hidden.
     */
    @Override
    public void onConfirm() {
        // Paints are created fresh on every call; greenPaint fills with KlineColors.upColor and
        // redPaint with KlineColors.downColor.
        Paint greenPaint = new Paint();
        greenPaint.setStyle(Paint.Style.FILL);
        greenPaint.setStrokeWidth(2);
        greenPaint.setColor(KlineColors.upColor);

        Paint redPaint = new Paint();
        redPaint.setStyle(Paint.Style.FILL);
        redPaint.setStrokeWidth(2);
        redPaint.setColor(KlineColors.downColor);

        // The prediction paints, paths and point lists stay null outside MODE_PREDICT, and every
        // later use sits behind the same mode check.
        Paint predictLinePaint = null;
        Paint predictGrayPaint = null;
        List<PointF> predictLowPointList = null;
        List<PointF> predictHighPointList = null;
        List<PointF> predictCenterPointList = null;
        Path predictCenterPath = null;
        Path predictLinePath = null;
        if (klineParam.mode == KlineTypes.DrawMode.MODE_PREDICT) {
            predictLinePaint = new Paint();
            predictLinePaint.setStrokeWidth(4);
            predictLinePaint.setColor(0xFF80241F);

            predictGrayPaint = new Paint();
            predictGrayPaint.setStyle(Paint.Style.FILL);
            predictGrayPaint.setStrokeWidth(2);
            predictGrayPaint.setColor(0xFFF6E9E3);
            predictGrayPaint.setPathEffect(new CornerPathEffect(5));

            predictCenterPath = new Path();
            predictLinePath = new Path();
            predictLowPointList = new ArrayList<>();
            predictHighPointList = new ArrayList<>();
            predictCenterPointList = new ArrayList<>();

        }

        // Pixels per price unit. With priceTop 500, priceBottom 100, maxPrice 20 and minPrice 10
        // the scale is 40, so a price of 20 lands at y 100 and 10 at y 500. When maxPrice equals
        // minPrice the float division yields an infinite or NaN scale, so the range must be
        // non-empty.
        double scaleY = (klineParam.priceTop - klineParam.priceBottom) / (klineParam.maxPrice - klineParam.minPrice);

        Path linePathMa5 = new Path();
        Path linePathMa10 = new Path();
        Path linePathMa20 = new Path();
        // These local indexes are separate from klineParam.minIndex and maxIndex and point the
        // extreme tags at bars. They stay 0 when no visible bar matches, which sends the tags to
        // bars.get(0). The maStart values act as 0/1 flags, so the first non-zero MA value does
        // moveTo.
        int maxIndex = 0;
        int minIndex = 0;
        int ma5Start = 0;
        int ma10Start = 0;
        int ma20Start = 0;
        // Stops after visibleCount bars or at the end of bars, whichever comes first; startIndex
        // 95, visibleCount 60 and 100 bars draw only 5.
        for (int i = 0; i < klineParam.visibleCount && klineParam.startIndex + i < klineParam.bars.size(); i++) {
            KlineData klineData = klineParam.bars.get(klineParam.startIndex + i);

            float highPos = (float) ((klineParam.maxPrice - klineData.getHigh()) * scaleY + klineParam.priceBottom);
            float lowPos = (float) ((klineParam.maxPrice - klineData.getLow()) * scaleY + klineParam.priceBottom);
            // openPos holds the y of getClose and closePos the y of getTurnover, and the wick runs
            // between these two. With the example scale, a value of 15 maps to (20 - 15) * 40 +
            // 100 = 300.
            float openPos = (float) ((klineParam.maxPrice - klineData.getClose()) * scaleY + klineParam.priceBottom);
            float closePos = (float) ((klineParam.maxPrice - klineData.getTurnover()) * scaleY + klineParam.priceBottom);

            // Slot i spans barWidth pixels after leftMargin, inset by barGap on both sides.
            // barWidth 10, barGap 2, leftMargin 40 and i 3 give left 72, right 78 and center 75.
            float left = i * klineParam.barWidth + klineParam.barGap + klineParam.leftMargin;
            float right = (i + 1) * klineParam.barWidth - klineParam.barGap + klineParam.leftMargin;
            float center = left + (right - left) / 2;
            // Bars from predictStart onward are not drawn as candles. Their points are collected
            // for the band and line, and continue skips the candle, extreme tracking and MA steps
            // for them.
            if (klineParam.mode == KlineTypes.DrawMode.MODE_PREDICT && klineParam.startIndex + i >= klineParam.predictStart) {

                predictHighPointList.add(new PointF(center, openPos));
                predictCenterPointList.add(new PointF(center, closePos));
                predictLowPointList.add(new PointF(center, lowPos));
                continue;
            }


            // The body spans the y of getHigh and getLow. It is a downColor fill when highPos is
            // the smaller y, a flat upColor line when both coincide, and an upColor fill
            // otherwise; the wick uses the same paint as its body.
            if (highPos < lowPos) {
                klineParam.canvas.drawRect(left, highPos, right, lowPos, redPaint);
                klineParam.canvas.drawLine(center, openPos, center, closePos, redPaint);
            } else if (highPos == lowPos) {
                klineParam.canvas.drawLine(left, highPos, right, highPos, greenPaint);
                klineParam.canvas.drawLine(center, openPos, center, closePos, greenPaint);
            } else {
                klineParam.canvas.drawRect(left, lowPos, right, highPos, greenPaint);
                klineParam.canvas.drawLine(center, openPos, center, closePos, greenPaint);
            }

            // Exact double comparison against the precomputed extremes. Because of the else-if, a
            // bar matching both only sets maxIndex, and the last matching bar in the window wins.
            if (klineData.getClose() == klineParam.highestValue) {
                maxIndex = klineParam.startIndex + i;
            } else if (klineData.getTurnover() == klineParam.lowestValue) {
                minIndex = klineParam.startIndex + i;
            }

            if (klineParam.mode == KlineTypes.DrawMode.MODE_NORMAL) {
                float posMa5 = (float) ((klineParam.maxPrice - klineData.getMa5()) * scaleY + klineParam.priceBottom);
                float posMa10 = (float) ((klineParam.maxPrice - klineData.getMa10()) * scaleY + klineParam.priceBottom);
                float posMa20 = (float) ((klineParam.maxPrice - klineData.getMa20()) * scaleY + klineParam.priceBottom);

                // Zero MA values are skipped, so each line starts at the first bar that has a
                // value. A later zero does not break the line; the path joins straight to the next
                // non-zero point.
                if (klineData.getMa5() != 0) {
                    if (ma5Start == 0) {
                        ma5Start = 1;
                        linePathMa5.moveTo(center, posMa5);
                    } else {
                        linePathMa5.lineTo(center, posMa5);
                    }

                }
                if (klineData.getMa10() != 0) {
                    if (ma10Start == 0) {
                        ma10Start = 1;
                        linePathMa10.moveTo(center, posMa10);
                    } else {
                        linePathMa10.lineTo(center, posMa10);
                    }

                }
                if (klineData.getMa20() != 0) {
                    if (ma20Start == 0) {
                        ma20Start = 1;
                        linePathMa20.moveTo(center, posMa20);
                    } else {
                        linePathMa20.lineTo(center, posMa20);
                    }

                }
            }

        }

        // Shaded band over the predicted range, then a dotted line through the predicted points
        if (klineParam.mode == KlineTypes.DrawMode.MODE_PREDICT) {
            // The band outline runs forward through the upper points (y of getClose), then back
            // through the center points (y of getTurnover) in reverse, and closes into one
            // polygon. Three predicted bars at x 75, 85, 95 trace 75, 85, 95 along one edge and
            // 95, 85, 75 along the other.
            for (int i = 0; i < predictHighPointList.size(); i++) {
                PointF pointF = predictHighPointList.get(i);
                if (i == 0) {
                    predictCenterPath.moveTo(pointF.x, pointF.y);
                } else {
                    predictCenterPath.lineTo(pointF.x, pointF.y);
                }

            }

            for (int i = 0; i < predictCenterPointList.size(); i++) {
                PointF pointF = predictCenterPointList.get(predictCenterPointList.size() - 1 - i);
                predictCenterPath.lineTo(pointF.x, pointF.y);
            }
            predictCenterPath.close();

            klineParam.canvas.drawPath(predictCenterPath, predictGrayPaint);

            // The paint fills for the dots and is then switched to stroke for the connecting path.
            // Dot radius is (barWidth - barGap) / 3, so (10 - 2) / 3 gives about 2.67.
            predictLinePaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < predictLowPointList.size(); i++) {
                PointF pointF = predictLowPointList.get(i);

                if (i == 0) {
                    predictLinePath.moveTo(pointF.x, pointF.y);
                } else {

                    predictLinePath.lineTo(pointF.x, pointF.y);
                }
                klineParam.canvas.drawCircle(pointF.x, pointF.y, (klineParam.barWidth - klineParam.barGap) / 3, predictLinePaint);
            }

            predictLinePaint.setStyle(Paint.Style.STROKE);
            klineParam.canvas.drawPath(predictLinePath, predictLinePaint);

        }

        // The shared linePaint is recolored before each path. drawMaLegend uses highlightColor,
        // crossLineColor and axisLineColor in the same order, so each legend segment matches its
        // line.
        if (klineParam.mode == KlineTypes.DrawMode.MODE_NORMAL) {
            paints.linePaint.setColor(KlineColors.highlightColor);
            klineParam.canvas.drawPath(linePathMa5, paints.linePaint);
            paints.linePaint.setColor(KlineColors.crossLineColor);
            klineParam.canvas.drawPath(linePathMa10, paints.linePaint);
            paints.linePaint.setColor(KlineColors.axisLineColor);
            klineParam.canvas.drawPath(linePathMa20, paints.linePaint);
        }

        // Labels pointing at the highest and lowest values on screen
        if (klineParam.mode != KlineTypes.DrawMode.MODE_PREDICT) {
            Rect rect = new Rect();

            String maxValueText = NumberUtils.formatDouble(klineParam.highestValue, getBaseParam().decimalPlaces);
            String minValueText = NumberUtils.formatDouble(klineParam.lowestValue, getBaseParam().decimalPlaces);
            // Integer midpoint between startIndex and klineParam.focusIndex; 100 and 160 give 130.
            // An extreme at or left of it gets its tag 30px to the right, otherwise 30px to the
            // left, joined by a short line.
            int focusIndex = (klineParam.startIndex + klineParam.focusIndex) / 2;
            paints.labelPaint.getTextBounds(maxValueText, 0, maxValueText.length(), rect);
            // Each tag is its text bounds plus 6px on every side; the min tag is measured again
            // since its text can differ in width.
            float padding = 6;
            float labelWidth = rect.width() + padding * 2;
            float labelHeight = rect.height() + padding * 2;

            KlineData maxData = klineParam.bars.get(maxIndex);
            float maxX = (maxIndex - klineParam.startIndex) * klineParam.barWidth + klineParam.barWidth / 2 + klineParam.leftMargin;
            // Written from priceTop, this gives the same y as the shared mapping. With the example
            // numbers, a close of 15 gives 500 - (15 - 10) * 40 = 300.
            float maxY = (float) ((double) klineParam.priceTop - (maxData.getClose() - klineParam.minPrice) * scaleY);
            float labelTop = maxY - labelHeight / 2;
            float labelBottom = labelTop + labelHeight;
            float labelLeft;
            float labelRight;
            paints.labelPaint.setColor(KlineColors.labelColor);
            paints.labelPaint.setStrokeWidth(2);
            if (maxIndex <= focusIndex) {
                labelLeft = maxX + 30;
                klineParam.canvas.drawLine(maxX, maxY, labelLeft, maxY, paints.labelPaint);
                labelRight = labelLeft + labelWidth;
            } else {
                labelRight = maxX - 30;
                klineParam.canvas.drawLine(maxX, maxY, labelRight, maxY, paints.labelPaint);
                labelLeft = labelRight - labelWidth;
            }

            klineParam.canvas.drawRect(labelLeft, labelTop, labelRight, labelBottom, paints.labelPaint);
            // The baseline sits one descent above the box bottom so descenders stay inside. The
            // text is then drawn in white over the box drawn in labelColor.
            float descent = labelBottom - paints.labelPaint.descent();
            paints.labelPaint.setColor(Color.WHITE);
            klineParam.canvas.drawText(maxValueText, (labelLeft + labelRight) / 2, descent, paints.labelPaint);


            paints.labelPaint.getTextBounds(minValueText, 0, minValueText.length(), rect);
            labelWidth = rect.width() + padding * 2;
            labelHeight = rect.height() + padding * 2;

            KlineData minData = klineParam.bars.get(minIndex);
            float minX = (minIndex - klineParam.startIndex) * klineParam.barWidth + klineParam.barWidth / 2 + klineParam.leftMargin;
            float minY = (float) ((klineParam.maxPrice - minData.getTurnover()) * scaleY + klineParam.priceBottom);
            labelTop = minY - labelHeight / 2;
            labelBottom = labelTop + labelHeight;
            paints.labelPaint.setColor(KlineColors.labelColor);
            if (minIndex <= focusIndex) {
                labelLeft = minX + 30;
                labelRight = labelLeft + labelWidth;

                klineParam.canvas.drawLine(minX, minY, labelLeft, minY, paints.labelPaint);
            } else {
                labelRight = minX - 30;

                klineParam.canvas.drawLine(minX, minY, labelRight, minY, paints.labelPaint);
                labelLeft = labelRight - labelWidth;
            }

            klineParam.canvas.drawRect(labelLeft, labelTop, labelRight, labelBottom, paints.labelPaint);
            descent = labelBottom - paints.labelPaint.descent();
            paints.labelPaint.setColor(Color.WHITE);
            klineParam.canvas.drawText(minValueText, (labelLeft + labelRight) / 2, descent, paints.labelPaint);
        }

        // The legend shows focusIndex's bar only while the crosshair is hidden; hasData draws it
        // for the crosshair bar.
        if (!klineParam.crosshairVisible) {
            drawMaLegend(klineParam.bars.get(klineParam.focusIndex));
        }
    }

    /**
     * Draws the MA legend for one bar in the band above priceBottom, starting at leftMargin. It
     * returns without drawing in any mode but normal.
     */
    private void drawMaLegend(KlineData klineData) {
        if (klineParam.mode != KlineTypes.DrawMode.MODE_NORMAL) {
            return;
        }
        // Baseline that centres the text on priceBottom / 2. Ascent is negative, so subtracting
        // half of descent + ascent lowers the baseline; priceBottom 100, ascent -28 and descent 7
        // give 50 + 10.5 = 60.5.
        float y = klineParam.priceBottom / 2 - (paints.maPaint.descent() + paints.maPaint.ascent()) / 2;
        float x = klineParam.leftMargin;
        paints.maPaint.setTextAlign(Paint.Align.LEFT);
        String maText1 = "MA5: " + NumberUtils.formatDouble(klineData.getMa5(), getBaseParam().decimalPlaces) + "  ";
        String maText2 = "MA10: " + NumberUtils.formatDouble(klineData.getMa10(), getBaseParam().decimalPlaces) + "  ";
        String maText3 = "MA30: " + NumberUtils.formatDouble(klineData.getMa20(), getBaseParam().decimalPlaces);
        String maText = maText1 + maText2 + maText3;


        // The full legend string is fitted to half the width from leftMargin to chartRight. The
        // size is set before any measureText call, so the segment offsets below match the drawn
        // text.
        float textSize = TextFitter.fitTextSize(maText, 30, (klineParam.chartRight - klineParam.leftMargin) / 2, paints.maPaint);
        paints.maPaint.setTextSize(textSize);
        paints.maPaint.setColor(KlineColors.highlightColor);
        // Segments are drawn one at a time so each can take its own color. x advances by the
        // measured width of the previous segment, trailing spaces included.
        klineParam.canvas.drawText(maText1, x, y, paints.maPaint);

        paints.maPaint.setColor(KlineColors.crossLineColor);
        x += paints.maPaint.measureText(maText1);
        klineParam.canvas.drawText(maText2, x, y, paints.maPaint);
        x += paints.maPaint.measureText(maText2);
        paints.maPaint.setColor(KlineColors.axisLineColor);
        klineParam.canvas.drawText(maText3, x, y, paints.maPaint);
    }

    /**
     * Draws the crosshair layer for the bar at crosshairIndex: a horizontal line at its getLow, a
     * vertical line at crosshairX, a ringed dot, a price tag at the left edge and a date tag at
     * priceTop. It stores crosshairY in klineParam, reports the bar to infoListener, then draws
     * the price summary outside normal mode and the MA legend. It returns false without drawing
     * when the base does.
     */
    @Override
    public boolean hasData() {
        if (!super.hasData()) {
            return false;
        }
        double scaleY = (klineParam.priceTop - klineParam.priceBottom) / (klineParam.maxPrice - klineParam.minPrice);
        // An out-of-range crosshairIndex throws from bars.get.
        KlineData klineData = klineParam.bars.get(klineParam.crosshairIndex);
        klineParam.crosshairY = (float) ((klineParam.maxPrice - klineData.getLow()) * scaleY + klineParam.priceBottom);
        String text = NumberUtils.formatDouble(klineData.getLow(), getBaseParam().decimalPlaces);
        Rect rect = new Rect();
        paints.crosshairPaint.getTextBounds(text, 0, text.length(), rect);

        Path path = new Path();
        // The horizontal line starts at the price text's width, not 0; the wider price tag drawn
        // afterwards covers its start.
        path.moveTo(rect.width(), klineParam.crosshairY);
        path.lineTo(klineParam.chartRight, klineParam.crosshairY);

        // The vertical line starts at the top of the view in normal mode and at priceBottom
        // otherwise, and always runs down to viewBottom.
        float startY = klineParam.priceBottom;
        if (klineParam.mode == KlineTypes.DrawMode.MODE_NORMAL) {
            startY = 0;
        }
        path.moveTo(klineParam.crosshairX, startY);
        path.lineTo(klineParam.crosshairX, klineParam.viewBottom);

        paints.crosshairPaint.setStyle(Paint.Style.STROKE);
        paints.crosshairPaint.setStrokeWidth(2);
        paints.crosshairPaint.setColor(KlineColors.dividerColor);

        klineParam.canvas.drawPath(path, paints.crosshairPaint);

        // A filled 6px dot in dividerColor, then a white 7px ring around it.
        float cy = klineParam.crosshairY;
        paints.crosshairPaint.setStyle(Paint.Style.FILL);
        klineParam.canvas.drawCircle(klineParam.crosshairX, cy, 6, paints.crosshairPaint);
        paints.crosshairPaint.setStyle(Paint.Style.STROKE);
        paints.crosshairPaint.setColor(Color.WHITE);
        klineParam.canvas.drawCircle(klineParam.crosshairX, cy, 7, paints.crosshairPaint);

        int padding = 6;
        float width = rect.width() + padding * 2;

        float height = rect.height() + padding * 2;
        float top = cy - height / 2;
        float bottom = top + height;
        paints.crosshairPaint.setColor(KlineColors.labelColor);
        paints.crosshairPaint.setStyle(Paint.Style.FILL);
        // The price tag is pinned to x 0 and centred vertically on crosshairY, with its text 6px
        // in from the left.
        klineParam.canvas.drawRect(0, top, 0 + width, bottom, paints.crosshairPaint);
        paints.crosshairPaint.setColor(Color.WHITE);
        klineParam.canvas.drawText(text, padding, bottom - paints.crosshairPaint.descent(), paints.crosshairPaint);

        text = klineParam.bars.get(klineParam.crosshairIndex).getDateString();

        // Size 35 is set on the shared crosshairPaint and stays set after this call.
        float textSize = 35;
        paints.crosshairPaint.setTextSize(textSize);
        paints.crosshairPaint.getTextBounds(text, 0, text.length(), rect);
        width = rect.width() + padding * 2;
        height = rect.height() + padding * 2;
        top = klineParam.priceTop;
        bottom = top + height;
        paints.crosshairPaint.setColor(KlineColors.labelColor);

        // The date tag is centred on crosshairX and clamped to the chart. crosshairX 10 with width
        // 80 gives left -30, which is raised to 0; near the right edge, left is capped at
        // chartRight - width. When the tag is wider than chartRight, the second check wins and
        // left goes negative.
        float left = klineParam.crosshairX - width / 2;
        if (left < 0) {
            left = 0;
        }
        if (left > klineParam.chartRight - width) {
            left = klineParam.chartRight - width;
        }
        float right = left + width;
        paints.crosshairPaint.setStyle(Paint.Style.FILL);
        klineParam.canvas.drawRect(left, top, right, bottom, paints.crosshairPaint);
        paints.crosshairPaint.setColor(Color.WHITE);
        klineParam.canvas.drawText(text, left + padding, bottom - paints.crosshairPaint.descent(), paints.crosshairPaint);

        // Holds the rate argument, (getLow - getOpen) / getOpen for the crosshair bar; 10.5 and 10
        // give 0.05. A getOpen of 0 gives an infinite or NaN value.
        double date = (klineParam.bars.get(klineParam.crosshairIndex).getLow() - klineParam.bars.get(klineParam.crosshairIndex).getOpen()) / klineParam.bars.get(klineParam.crosshairIndex).getOpen();

        // Arguments go in by position: the date text, then getOpen, getClose, getHigh,
        // getTurnover, getLow and the rate. Nothing is sent when no listener is set.
        if (klineParam.infoListener != null) {
            klineParam.infoListener.onInfoUpdated(text, klineData.getOpen(), klineData.getClose(), klineData.getHigh(), klineData.getTurnover(), klineData.getLow(), date);
        }

        // Price summary line shown in the title area outside normal mode
        if (klineParam.mode != KlineTypes.DrawMode.MODE_NORMAL) {
            // Four prefixed values taken from getHigh, getLow, getClose and getTurnover, each but
            // the last followed by four spaces.
            String openText = "\u5f00 " + NumberUtils.formatDouble(klineData.getHigh(), getBaseParam().decimalPlaces) + "    ";
            String closeText = "\u6536 " + NumberUtils.formatDouble(klineData.getLow(), getBaseParam().decimalPlaces) + "    ";
            String highText = "\u9ad8 " + NumberUtils.formatDouble(klineData.getClose(), getBaseParam().decimalPlaces) + "    ";
            String lowText = "\u4f4e " + NumberUtils.formatDouble(klineData.getTurnover(), getBaseParam().decimalPlaces);
            String priceText = openText + closeText + highText + lowText;
            // The string is fitted to the full width from leftMargin to chartRight, then centred
            // in it; leftMargin 40, chartRight 1040 and a 600px string give x 240. The baseline
            // uses the same centring on priceBottom / 2 as the MA legend.
            paints.maPaint.setTextSize(TextFitter.fitTextSize(priceText, 30, klineParam.chartRight - klineParam.leftMargin, paints.maPaint));
            float priceY = klineParam.priceBottom / 2 - (paints.maPaint.descent() + paints.maPaint.ascent()) / 2;
            float priceX = klineParam.leftMargin + (klineParam.chartRight - klineParam.leftMargin - paints.maPaint.measureText(priceText)) / 2;
            paints.maPaint.setTextAlign(Paint.Align.LEFT);
            paints.maPaint.setColor(KlineColors.labelColor);
            klineParam.canvas.drawText(priceText, priceX, priceY, paints.maPaint);
        }


        drawMaLegend(klineData);

        return true;
    }

}
