/*
 * Draws a bar for each data point in the lower panel of the parent chart. It runs after the
 * parent's layout, range, grid and label pass has succeeded. Each bar's height comes from that
 * point's getTime value, and its colour depends on whether price rose from the previous point. It
 * then adds a scale label and a unit label in the left margin. All sizes come from the shared
 * state that the parent fills during onDraw, so these methods only work inside a draw pass.
 */
package com.gartalix.cicc_chartview.chartview.trend.component;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.gartalix.cicc_chartview.chartview.component.ChartActionListener;
import com.gartalix.cicc_chartview.chartview.component.StockUnit;
import com.gartalix.cicc_chartview.chartview.component.TextFitter;
import com.gartalix.cicc_chartview.chartview.trend.style.TrendColors;
import com.gartalix.cicc_chartview.chartview.b.NumberUtils;
import com.gartalix.cicc_chartview.model.TrendData;

/**
 * 量图控件
 */
public class TrendBarChartView extends TrendChartView implements ChartActionListener {

    public TrendBarChartView(Context context) {
        super(context);
    }

    public TrendBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrendBarChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isEmpty() {
        // A false result from the parent means there is no data, so no bars are painted and the
        // cursor is not updated.
        if (!super.isEmpty())
            return false;

        // Bars are painted over the parent's grid and labels, then hasData recomputes the cursor
        // index from the last touch; its result is not used here.
        onCancel();
        hasData();
        return true;
    }

    @Override
    public void onConfirm() {
        //do nothing
    }

    @Override
    public void onCancel() {
        for (int i = 0; i < state.dataPoints.size(); i++) {
            TrendData data = state.dataPoints.get(i);
            // timeStep is 1.2 times the largest getTime, so even the tallest bar stays below the
            // panel top: with endIndex 200, the maximum point gets 200 / 1.2 ≈ 166.7.
            float height = data.getTime() / (float) state.timeStep * state.endIndex;
            // Each bar fills its pointSpacing slot less offsetX on both sides, shifted by offsetY;
            // with spacing 4 and offsetX 0.6, slot 0 spans 0.6 to 3.4.
            float left = state.pointSpacing * i + state.offsetX + state.offsetY;
            // startIndex + endIndex is the bottom of the lower panel, so bars grow upward from it
            // and bottom always lands on that line.
            float top = state.startIndex + state.endIndex - height;
            float right = state.pointSpacing * (i + 1) - state.offsetX + state.offsetY;
            float bottom = top + height;
            int color;
            // The first point has nothing to compare with, so it takes upColor; later points take
            // upColor when their price equals or exceeds the previous one.
            if (i == 0) {
                color = TrendColors.upColor;
            } else {
                color = data.getPrice() >= state.dataPoints.get(i - 1).getPrice() ? TrendColors.upColor : TrendColors.downColor;
            }
            paints.fillPaint.setColor(color);
            state.canvas.drawRect(left, top, right, bottom, paints.fillPaint);
        }
    }

    @Override
    public void showError() {
        super.showError();
        // Both labels sit at negative x, in the 90 px margin left of the chart, ending 5 px before
        // it; the unit line lands on the canvas bottom because startIndex + endIndex equals
        // bottomY.
        String scaleStr = NumberUtils.formatScaled(state.timeStep, getBaseParam().decimalPlaces);
        String unitStr = NumberUtils.getScaleName(state.timeStep) + StockUnit.getUnitSuffix(getBaseParam());
        float desiredTextSize = TextFitter.fitTextSize(scaleStr, 35, 85, paints.labelPaint);
        paints.labelPaint.setTextSize(desiredTextSize);
        paints.labelPaint.setColor(TrendColors.textColor);
        paints.labelPaint.setTextAlign(Paint.Align.LEFT);
        float x = -paints.labelPaint.measureText(scaleStr) - 5;
        float y = state.chartHeight + state.visibleCount - paints.labelPaint.descent();
        state.canvas.drawText(scaleStr, x, y, paints.labelPaint);
        paints.labelPaint.setTextSize(35);
        paints.labelPaint.setTextAlign(Paint.Align.LEFT);
        x = -paints.labelPaint.measureText(unitStr) - 5;
        y = state.endIndex + state.startIndex - paints.labelPaint.descent();
        state.canvas.drawText(unitStr, x, y, paints.labelPaint);
    }


}
