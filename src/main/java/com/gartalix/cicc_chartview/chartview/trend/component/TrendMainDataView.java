/*
 * Draws a trend chart onto the canvas held by the inherited state object: a price line with a
 * gradient fill under it, an average-price line, a horizontal line at the first point's low, and a
 * crosshair with price, percent and time labels for the selected point. All drawing reads the
 * state's canvas, sizes, value range, data points and selection, and uses the shared PaintSet
 * paints. isEmpty drives both passes: it calls onConfirm for the lines and then hasData for the
 * crosshair. hasData draws only when the superclass check passes, and then reports the selected
 * point to state.listener.
 */
package com.gartalix.cicc_chartview.chartview.trend.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.gartalix.cicc_chartview.chartview.b.NumberUtils;
import com.gartalix.cicc_chartview.chartview.trend.style.TrendColors;
import com.gartalix.cicc_chartview.chartview.trend.style.TrendDimens;
import com.gartalix.cicc_chartview.model.TrendData;

public class TrendMainDataView extends TrendBarChartView {
    public TrendMainDataView(Context context) {
        super(context);
    }

    public TrendMainDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrendMainDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean isEmpty() {
        // When the superclass check reports non-empty, nothing is drawn and false is returned;
        // otherwise both drawing passes run and true is returned.
        if (!super.isEmpty()) {
            return false;
        }

        // Lines and fill are drawn first, so the crosshair and labels from hasData are painted
        // over them; hasData's boolean result is ignored.
        onConfirm();
        hasData();
        return true;
    }

    @Override
    public void onConfirm() {
        float minMaxGap = this.state.maxValue - this.state.minValue;
        // Caps the number of drawn points: with 100 points and a computeRowHeight result of 80,
        // only indices 0 to 79 are drawn.
        int size = this.state.dataPoints.size() > TrendDimens.computeRowHeight(getBaseParam(), state) ? TrendDimens.computeRowHeight(getBaseParam(), state) : this.state.dataPoints.size();


        Path linePath = new Path();
        RectF fillPathBounds = new RectF();
        Path fillPath = new Path();

        Path linePath1 = new Path();

        float pointX;

        pointX = this.state.pointSpacing / 2;
        // The fill outline starts at the bottom edge below the first point's x position.
        fillPath.moveTo(pointX, this.state.chartHeight);
        for (int i = 0; i < size; i++) {
            TrendData dataPoint = this.state.dataPoints.get(i);
            float y = dataPoint.getPrice();
            float y2 = dataPoint.getAveragePrice();
            // Each point sits at the centre of its slot: with a spacing of 10, index 3 lands at x
            // = 35.
            pointX = i * this.state.pointSpacing + this.state.pointSpacing / 2;
            // Maps a value to pixels with maxValue at the top: chartHeight 200, max 12, min 10 and
            // price 11 give y = 100.
            float pointY = (state.chartHeight * (state.maxValue - y)) / minMaxGap;
            float pointY2 = (state.chartHeight * (state.maxValue - y2)) / minMaxGap;

            // a new segment starts at every group boundary
            if (!(i % (TrendDimens.getBaseRowHeight(getBaseParam(), state)) == 0)) {
                linePath.lineTo(pointX, pointY);
                linePath1.lineTo(pointX, pointY2);
            } else {
                // Index 0 always takes this branch (0 % n == 0), so both line paths begin with a
                // moveTo; with a group size of 60, indices 60 and 120 also break the lines.
                linePath.moveTo(pointX, pointY);
                linePath1.moveTo(pointX, pointY2);
            }

                // The fill follows every point with no group breaks, so the shaded area stays
                // continuous even where the lines have gaps.
                fillPath.lineTo(pointX, pointY);
        }
        // The outline drops to the bottom at the last x, then runs back along the bottom to the
        // first x, closing the area under the price line.
        fillPath.lineTo(pointX, this.state.chartHeight);
        //半个单位
        fillPath.lineTo(this.state.pointSpacing / 2, this.state.chartHeight);

        fillPath.computeBounds(fillPathBounds, true);
        // The gradient starts at the top of the fill's bounds, the highest price drawn, rather
        // than at the top of the chart, and clamps beyond its ends.
        PaintSet.fillPaint.setShader(new LinearGradient(0, fillPathBounds.top, 0, this.state.chartHeight, TrendColors.fillColor, TrendColors.fillColorHover, Shader.TileMode.CLAMP));


        // Fill is drawn before the two lines so they stay visible on top of it.
        state.canvas.drawPath(fillPath, PaintSet.fillPaint);
        state.canvas.drawPath(linePath, PaintSet.priceLinePaint);
        state.canvas.drawPath(linePath1, PaintSet.avgLinePaint);

        // horizontal reference line at the first point's getLow() level
        if (this.state.dataPoints.size() > 0) {
            Path minLine = new Path();
            // Uses the same value-to-pixel mapping as the price line, so this line lines up with
            // the plotted prices.
            float pointY = (state.chartHeight * (state.maxValue - this.state.dataPoints.get(0).getLow())) / minMaxGap;
            minLine.moveTo(0,pointY);
            minLine.lineTo(state.width, pointY);
            state.canvas.drawPath(minLine, PaintSet.baseLinePaint);
        }
    }


    @Override
    public boolean hasData() {
        if (!super.hasData()) {
            return false;
        }

        // Pixels per unit of value: chartHeight 200 over a range of 2 gives 100.
        double rowHeight = (float) state.chartHeight / (state.maxValue - state.minValue);


        // selectedIndex is used without a bounds check here.
        TrendData trendData = this.state.dataPoints.get(state.selectedIndex);
        state.touchY = (float) ((state.maxValue - trendData.getPrice()) * rowHeight);


        float diff = trendData.getPrice() - trendData.getLow();
        // Change is measured against the selected point's own low: price 11 and low 10 give diff 1
        // and percent 0.1.
        double percent = diff / trendData.getLow();
        String percentStr = NumberUtils.formatPercent(percent);

        int colorIndex;
        if (diff > 0) {
            colorIndex = 1;
        } else if (diff < 0) {
            colorIndex = -1;
        } else {
            colorIndex = 0;
        }


        //draw selected point
        String priceStr = NumberUtils.formatFloat(trendData.getPrice(), getBaseParam().decimalPlaces);

        Rect priceRect = new Rect();
        PaintSet.labelPaint.getTextBounds(priceStr, 0, priceStr.length(), priceRect);

        Rect percentRect = new Rect();
        PaintSet.labelPaint.getTextBounds(percentStr, 0, percentStr.length(), percentRect);


        Path crossPath = new Path();
        // The horizontal stroke runs from the right edge of the left price label to the left edge
        // of the right percent label; the vertical stroke runs from the top down to bottomY at
        // touchX.
        crossPath.moveTo(priceRect.width(), state.touchY);
        crossPath.lineTo(state.width - percentRect.width(), state.touchY);

        crossPath.moveTo(state.touchX, 0);
        crossPath.lineTo(state.touchX, state.bottomY);

        // labelPaint is shared and mutated, so every draw below sets its style and colour first.
        PaintSet.labelPaint.setStyle(Paint.Style.STROKE);
        PaintSet.labelPaint.setStrokeWidth(2);
        PaintSet.labelPaint.setColor(TrendColors.labelBackgroundColor);
        state.canvas.drawPath(crossPath, PaintSet.labelPaint);

        PaintSet.labelPaint.setStyle(Paint.Style.FILL);
        state.canvas.drawCircle(state.touchX, state.touchY, 6, PaintSet.labelPaint);

        PaintSet.labelPaint.setStyle(Paint.Style.STROKE);
        PaintSet.labelPaint.setColor(Color.WHITE);
        // A white ring of radius 7 outlines the filled dot of radius 6.
        state.canvas.drawCircle(state.touchX, state.touchY, 7, PaintSet.labelPaint);


        //价格
        float priceWidth = priceRect.width() + 12;
        // 12 pixels of padding, 6 per side, with the label centred on touchY: text 20 high gives a
        // 32-high box whose top is touchY - 16.
        float priceHeight = priceRect.height() + 12;
        float priceTop = state.touchY - priceHeight / 2;
        float priceBottom = priceTop + priceHeight;

        PaintSet.labelPaint.setColor(TrendColors.labelColor);
        PaintSet.labelPaint.setStyle(Paint.Style.FILL);
        state.canvas.drawRect(0, priceTop, priceWidth + 0, priceBottom, PaintSet.labelPaint);
        PaintSet.labelPaint.setColor(Color.WHITE);
        // The baseline sits at the box bottom minus the descent; x 6 is the left padding.
        state.canvas.drawText(priceStr, 6, priceBottom - PaintSet.labelPaint.descent(), PaintSet.labelPaint);

        //ratio
        float ratioWidth = percentRect.width() + 12;
        // Same sizing as the price label, but the box is right-aligned to state.width.
        float ratioHeight = percentRect.height() + 12;
        float ratioTop = state.touchY - ratioHeight / 2;
        float ratioBottom = ratioTop + ratioHeight;


        PaintSet.labelPaint.setColor(TrendColors.labelColor);
        float right = state.width - 0;
        float left = right - ratioWidth;
        PaintSet.labelPaint.setStyle(Paint.Style.FILL);
        state.canvas.drawRect(left, ratioTop, right, ratioBottom, PaintSet.labelPaint);
        PaintSet.labelPaint.setColor(Color.WHITE);
        state.canvas.drawText(percentStr, left + 6, ratioBottom - PaintSet.labelPaint.descent(), PaintSet.labelPaint);

        String timeStr = this.state.dataPoints.get(state.selectedIndex).getDateString();
        Rect timeRect = new Rect();
        // The text size of 35 stays on the shared labelPaint after this call and applies to its
        // later uses.
        PaintSet.labelPaint.setTextSize(35);
        PaintSet.labelPaint.getTextBounds(timeStr, 0, timeStr.length(), timeRect);

        float timeWidth = timeRect.width() + 12;
        float timeHeight = timeRect.height() + 12;
        // The time label hangs just below the chart area.
        float timeTop = state.chartHeight - 0;
        float timeBottom = timeTop + timeHeight;
        PaintSet.labelPaint.setColor(TrendColors.labelColor);
        float timeLeft = state.touchX - timeWidth / 2;
        // Keeps the label on screen: with width 1000, timeWidth 100 and touchX 980, the left edge
        // 930 is clamped to 900.
        if (timeLeft < 0) timeLeft = 0;
        if (timeLeft > state.width - timeWidth) timeLeft = state.width - timeWidth;
        float timeRight = timeLeft + timeWidth;
        PaintSet.labelPaint.setStyle(Paint.Style.FILL);
        state.canvas.drawRect(timeLeft, timeTop, timeRight, timeBottom, PaintSet.labelPaint);
        PaintSet.labelPaint.setColor(Color.WHITE);
        state.canvas.drawText(timeStr, timeLeft + 6, timeBottom - PaintSet.labelPaint.descent(), PaintSet.labelPaint);

        if (state.listener != null) {
            // The low is passed as preClose, the price as close, the average price as pma, and
            // state.minValue as lastprice.
            state.listener.onPointSelected(timeStr, trendData.getLow(), trendData.getPrice(), percent, trendData.getTime(), trendData.getAveragePrice(), state.minValue);
        }

        return true;
    }

}
