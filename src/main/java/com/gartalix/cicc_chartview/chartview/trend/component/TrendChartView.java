/*
 * Draws an intraday price chart with a lower bar panel beneath it. setData stores the points and
 * requests a redraw. onDraw shifts the canvas 90 px right to leave a label margin, then runs
 * isEmpty, which computes layout and price ranges and then draws the frame, grid, time labels and
 * price labels in that order. Geometry, data and touch results all live in the shared TrendState,
 * and the canvas is stored there only during onDraw, so every drawing method depends on a draw
 * pass. A long press inside the chart turns on cursor mode, later moves update the cursor
 * position, and lifting the finger ends it and notifies the listener.
 */
package com.gartalix.cicc_chartview.chartview.trend.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.gartalix.cicc_chartview.chartview.CiccTradeType;
import com.gartalix.cicc_chartview.chartview.component.BaseChartView;
import com.gartalix.cicc_chartview.chartview.component.DataView;
import com.gartalix.cicc_chartview.chartview.component.TextFitter;
import com.gartalix.cicc_chartview.chartview.component.TouchHandler;
import com.gartalix.cicc_chartview.chartview.component.transactionview.MarketType;
import com.gartalix.cicc_chartview.chartview.trend.style.TrendColors;
import com.gartalix.cicc_chartview.chartview.trend.style.TrendDimens;
import com.gartalix.cicc_chartview.chartview.trend.style.TrendPaints;
import com.gartalix.cicc_chartview.chartview.b.NumberUtils;
import com.gartalix.cicc_chartview.model.TrendData;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 实时行情控件
 */
public class TrendChartView extends BaseChartView implements GestureDetector.OnGestureListener, DataView<List<TrendData>> {


    protected Context context;
    /**
     * Shared with subclasses: holds the current canvas, the layout and price ranges computed each
     * draw, the data list, axis settings and touch position.
     */
    protected TrendState state;
    protected TrendPaints paints;

    public TrendChartView(Context context) {
        super(context);
        init(context);
    }

    public TrendChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TrendChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Every constructor calls this, so state, paints and the gesture detector exist before any
     * draw or touch. The detector reports its gestures back to this view.
     */
    protected void init(Context context) {
        this.context = context;
        this.state = TrendState.create();
        paints = TrendPaints.create();
        state.gestureDetector = new GestureDetector(this.context, this);
    }

    public void setSizeSpec(int sizeSpec) {
        state.mode = sizeSpec;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        state.canvas = canvas;
        // 93 - 3 is 90, the same amount computeLayout subtracts from the canvas width. Price
        // labels are drawn at negative x in that margin, and onTouchEvent shifts touches by -90 to
        // match.
        state.canvas.translate(93 - 3, 0);
        // Called only for its drawing side effects; the return value is ignored.
        isEmpty();
    }

    @Override
    public void setData(List<TrendData> data) {

        // 数据处理
        if (data == null)
            return;
        // A null list is ignored and keeps the previous data; otherwise invalidate schedules
        // onDraw, which rebuilds every derived value from the new points.
        state.dataPoints = data;
        invalidate();
    }

    protected boolean hasNoData() {
        return state.dataPoints == null || state.dataPoints.isEmpty();
    }

    @Override
    public boolean isEmpty() {
        // Returns before touching the canvas when there is nothing to draw. The order matters:
        // computeRanges reads width, chartHeight and visibleCount from computeLayout, and the
        // label methods read maxValue and minValue from computeRanges.
        if (hasNoData())
            return false;

        computeLayout();
        computeRanges();
        showLoading();
        showContent();
        showError();
        return true;
    }


    /**
     * Splits the canvas height into a 70% price panel, a 20% lower panel and a gap that takes the
     * remainder, so the three always sum to bottomY; for a height of 1000 they are 700, 200 and
     * 100.
     */
    private void computeLayout() {
        // 外框宽
        state.width = state.canvas.getWidth() - 90;
        // 外框高
        state.bottomY = state.canvas.getHeight();
        // K线画布高
        state.chartHeight = state.bottomY * 70 / 100;
        // 量体画布高
        state.endIndex = state.bottomY * 20 / 100;
        // 分时图与量图之间的间隔
        state.visibleCount = state.bottomY - state.chartHeight - state.endIndex;
    }

    @SuppressWarnings("unused")
    private void computeRanges() {
        // The first point seeds the maximum and minimum, and its low becomes the reference price
        // that the range is centred on, so the loop starts at the second point.
        TrendData first = state.dataPoints.get(0);
        long maxTimeData = first.getTime();
        float maxPriceData = first.getPrice();
        first.getAveragePrice();
        float yesterdayPrice = first.getLow();
        float minPriceData;

        minPriceData = maxPriceData;
        for (int i = 1; i < state.dataPoints.size(); i++) {
            TrendData acTrendData = state.dataPoints.get(i);
            long time = acTrendData.getTime();
            float currentPrice = acTrendData.getPrice();
            float averagePrice = acTrendData.getAveragePrice();
            maxTimeData = Math.max(time, maxTimeData);
            // Every later point feeds both its price and its average price into the running
            // minimum and maximum.
            minPriceData = NumberUtils.minNonZeroFloats(new float[]{minPriceData, currentPrice, averagePrice});
            maxPriceData = NumberUtils.maxOfFloats(new float[]{maxPriceData, currentPrice, averagePrice});
        }
        // These are the distances from the reference to the highest and lowest values; a zero
        // distance becomes 1% of the reference so the scale never collapses, e.g. a flat price of
        // 10 gives 0.1.
        float rangeMaxPrice = Math.abs(maxPriceData - yesterdayPrice);
        rangeMaxPrice = rangeMaxPrice == 0 ? yesterdayPrice * 0.01f : rangeMaxPrice;
        float rangeMinPrice = Math.abs(minPriceData - yesterdayPrice);
        rangeMinPrice = rangeMinPrice == 0 ? yesterdayPrice * 0.01f : rangeMinPrice;

        // HK pads each side separately by 20%, while other markets pad the larger distance on both
        // sides so the reference sits mid-panel. With reference 10, max 10.5 and min 9.8, HK gives
        // 9.76 to 10.6 and others give 9.4 to 10.6; a zero minimum switches to 2% of the
        // reference.
        if (getBaseParam().market == MarketType.HK) {
            float rangeHalfPrice = minPriceData == 0 ? yesterdayPrice * 2 / 100 : rangeMaxPrice * 120 / 100;
            float rangeHalfPrice1 = minPriceData == 0 ? yesterdayPrice * 2 / 100 : rangeMinPrice * 120 / 100;
            state.maxValue = yesterdayPrice + rangeHalfPrice;
            state.minValue = yesterdayPrice - rangeHalfPrice1;
        } else {
            float rangeHalfPrice = Math.max(rangeMaxPrice, rangeMinPrice);
            rangeHalfPrice = minPriceData == 0 ? yesterdayPrice * 2 / 100 : rangeHalfPrice * 120 / 100;
            state.maxValue = yesterdayPrice + rangeHalfPrice;
            state.minValue = yesterdayPrice - rangeHalfPrice;
        }

        // The time scale is 1.2 times the largest getTime, and because endTime is 0, timeStep
        // equals it; the bar subclass divides bar heights by timeStep.
        state.startTime = (long) (maxTimeData * 120L / 100.0F);
        state.endTime = 0;
        state.timeStep = state.endTime + state.startTime;
        // startIndex is the top edge of the lower panel, just below the gap.
        state.startIndex = state.chartHeight + state.visibleCount;
        // Slot width is the chart width over the slot count from TrendDimens, and offsetX is 15%
        // of it as a bar inset; width 960 with 240 slots gives spacing 4 and offsetX 0.6.
        state.pointSpacing = (float) state.width / TrendDimens.computeRowHeight(getBaseParam(), state);
        state.offsetX = state.pointSpacing * 30 / 200;
    }

    @Override
    public void showLoading() {
        state.canvas.drawColor(Color.TRANSPARENT);

        // One path holds the outer frame and both panel edges so a single drawPath with gridPaint
        // strokes them all: chartHeight closes the price panel and chartHeight + visibleCount
        // opens the lower panel.
        Path path = new Path();
        // 画外框
        path.moveTo(0, 0);
        path.lineTo(0, state.bottomY);
        path.lineTo(state.width, state.bottomY);
        path.lineTo(state.width, 0);
        path.lineTo(0, 0);

        // 画X轴线
        path.moveTo(0, state.chartHeight);
        path.lineTo(state.width, state.chartHeight);

        path.moveTo(0, state.chartHeight + state.visibleCount);
        path.lineTo(state.width, state.chartHeight + state.visibleCount);
        state.canvas.drawPath(path, paints.gridPaint);
    }

    @Override
    public void showContent() {
        // Grid lines are drawn after the frame so they sit inside it.
        drawUpperGrid();
        drawLowerGrid();
    }

    @Override
    public void showError() {
        // Each label method sets its own paint size and alignment, because labelPaint and
        // centerLabelPaint keep whatever a previous call left.
        drawTimeLabels();
        drawPriceLabels();
    }

    private void drawUpperGrid() {
        // Horizontal lines are shifted by offsetY, while vertical lines below start from x 0.
        float left = 0 + state.offsetY, top = 0, right = left + state.width, bottom = top + state.chartHeight;
        // Only the first matching branch draws vertical lines: custom labels win over axis data,
        // which wins over the market and stock-type defaults.
        if (state.showCrosshair) {
            // Five equal columns give four lines at 20% steps, matching the five custom labels
            // centred at 10%, 30% and so on.
            float rawColWidth = state.width / 5;
            for (int i = 1; i <= 4; i++) {
                float x = rawColWidth * i;
                state.canvas.drawLine(x, 0, x, bottom, paints.dividerPaint);
            }
        } else if (state.labelCount != 0 && state.colors != null) {
            // Segment i covers colors[i] columns of width / (labelCount - 1). A line goes at each
            // segment's middle and at its end, except the last end, which is the frame. Width 400,
            // labelCount 5 and colors {2,2} give lines at 100, 200 and 300, so colors should sum
            // to labelCount - 1 to span the width.
            float rawColWidth = (float) state.width / (state.labelCount - 1);
            float volumeX = 0;
            for (int i = 0; i < state.colors.length; i++) {
                float x = state.colors[i] * rawColWidth / 2;
                volumeX = volumeX + x;
                state.canvas.drawLine(volumeX, top, volumeX, bottom, paints.dividerPaint);
                if (i != state.colors.length - 1) {
                    volumeX = volumeX + x;
                    state.canvas.drawLine(volumeX, top, volumeX, bottom, paints.dividerPaint);
                }
            }
        } else if (getBaseParam().market == MarketType.HK) {
            // HK splits the width into eleven columns with lines at 2.5, 5 and 8 of them; a width
            // of 440 gives 100, 200 and 320.
            float rawColHKWidth = state.width / 11;
            float[] xLines = new float[]{rawColHKWidth * 2.5f, rawColHKWidth * 5f, rawColHKWidth * 8f};
            for (int i = 0; i < xLines.length; i++) {
                float xLine = xLines[i];
                state.canvas.drawLine(xLine, top, xLine, bottom, paints.dividerPaint);
            }
        } else if ((getBaseParam().stockType != CiccTradeType.KCB) && (getBaseParam().stockType != CiccTradeType.ZhaiquanPledgedRepoMarket)) {
            // Any other case outside the KCB and pledged-repo types gets quarter lines.
            float rawColWidth = state.width / 4;
            for (int i = 1; i <= 3; i++) {
                float xLine = rawColWidth * i;
                state.canvas.drawLine(xLine, top, xLine, bottom, paints.dividerPaint);
            }
        } else {
            // 此模式下上方区域不画竖线
            int rawColWidth = state.width / 9;
            for (int i = 1; i <= 4; i++) {
            }
        }

        // 画横线
        float vSpace = state.chartHeight / 4;
        // Three lines split the price panel into quarters; with chartHeight 700 they fall at 525,
        // 350 and 175.
        for (int i = 1; i <= 3; i++) {
            float y = state.chartHeight - i * vSpace;
            state.canvas.drawLine(left, y, right, y, paints.dividerPaint);
        }
    }

    private void drawLowerGrid() {
        // The lower panel runs from the bottom of the gap to the canvas bottom. It gets the same
        // branch order as the upper grid, but no horizontal lines.
        float top = 0 + state.chartHeight + state.visibleCount, bottom = 0 + state.bottomY;
        if (state.showCrosshair) {
            float rawColWidth = state.width / 5;
            for (int i = 1; i <= 4; i++) {
                float x = rawColWidth * i;
                state.canvas.drawLine(x, top, x, bottom, paints.dividerPaint);
            }
        } else if (state.labelCount != 0 && state.colors != null) {
            float rawColWidth = (float) state.width / (state.labelCount - 1);
            float volumeX = 0;
            for (int i = 0; i < state.colors.length; i++) {
                float x = state.colors[i] * rawColWidth / 2;
                volumeX = volumeX + x;
                state.canvas.drawLine(volumeX, top, volumeX, bottom, paints.dividerPaint);
                if (i != state.colors.length - 1) {
                    volumeX = volumeX + x;
                    state.canvas.drawLine(volumeX, top, volumeX, bottom, paints.dividerPaint);
                }
            }
        } else if (getBaseParam().market == MarketType.HK) {
            float rawColHKWidth = state.width / 11;
            float[] xLines = new float[]{rawColHKWidth * 2.5f, rawColHKWidth * 5f, rawColHKWidth * 8f};
            for (int i = 0; i < xLines.length; i++) {
                float xLine = xLines[i];
                state.canvas.drawLine(xLine, top, xLine, bottom, paints.dividerPaint);
            }
        } else if ((getBaseParam().stockType != CiccTradeType.KCB) && (getBaseParam().stockType != CiccTradeType.ZhaiquanPledgedRepoMarket)) {
            float rawColWidth = state.width / 4;
            for (int i = 1; i <= 3; i++) {
                float xLine = rawColWidth * i;
                state.canvas.drawLine(xLine, top, xLine, bottom, paints.dividerPaint);
            }
        } else {
            // width is an int, so width / 9 truncates before doubling; a width of 900 gives lines
            // at 200, 400, 600 and 800, the same x values as the KCB time labels.
            float rawColWidth = state.width / 9 * 2;
            for (int i = 1; i <= 4; i++) {
                float xLine = rawColWidth * i;
                state.canvas.drawLine(xLine, top, xLine, bottom, paints.dividerPaint);
            }
        }
    }

    private void drawTimeLabels() {
        // ascent is negative, so the baseline sits one text ascent plus 2 px below the price
        // panel, putting the labels in the gap.
        float yStart = state.chartHeight - paints.centerLabelPaint.ascent() + 2; // x轴基准线
        if (state.showCrosshair) {
            // Custom labels are drawn only when there are exactly five; any other count draws no
            // time labels at all.
            if (state.xLabels == null || state.xLabels.length != 5)
                return;
            String labelStr = "";
            for (String xLabel : state.xLabels) {
                labelStr = labelStr + xLabel;
            }
            // Sizing is done on all five labels joined together so they fit the chart width as a
            // group.
            float labelDesiredSize = TextFitter.fitTextSize(labelStr, 35, state.width - 5, paints.centerLabelPaint);
            paints.centerLabelPaint.setTextSize(labelDesiredSize);
            for (int i = 0; i < state.xLabels.length; i++) {
                if (!TextUtils.isEmpty(state.xLabels[i])) {
                    // width / 10 * (2i + 1) centres label i in the i-th of five columns, at 10%,
                    // 30%, 50%, 70% and 90%. Empty labels are skipped but keep their slot.
                    float x = state.width / 10 * (2 * i + 1);
                    paints.centerLabelPaint.setTextAlign(Paint.Align.CENTER);
                    state.canvas.drawText(state.xLabels[i], x, yStart, paints.centerLabelPaint);
                }
            }
        } else if (state.labelCount != 0 && state.timeLabels != null && state.colors != null
                && state.colors.length * 2 == state.timeLabels.length) {
            // Axis labels need two time strings per segment. They are packed into colors.length +
            // 1 entries: the first string, the last string, and at each inner boundary the end of
            // one segment joined with the start of the next, so {A,B,C,D} with two segments
            // becomes {A, B/C, D}.
            float rawColWidth = (float) state.width / (state.labelCount - 1);
            float minXTemp = 0;
            String[] dParts = new String[state.colors.length + 1];
            for (int i = 0; i < state.timeLabels.length; i++) {
                if (i == 0) {
                    dParts[0] = state.timeLabels[i];
                } else if (i == state.timeLabels.length - 1) {
                    dParts[dParts.length - 1] = state.timeLabels[i];
                } else {
                    if (i % 2 != 0) {
                        // Only odd indices build a pair; the even index after each one is consumed
                        // as its partner.
                        dParts[(i + 1) / 2] = state.timeLabels[i] + "/" + state.timeLabels[i + 1];
                    }
                }
            }
            if (dParts.length > 0) {
                paints.centerLabelPaint.setTextAlign(Paint.Align.LEFT);
                // The first label is left-aligned 5 px in and the last is right-aligned 5 px from
                // the edge. minXTemp and maxXTemp record the space they take so inner labels
                // cannot overlap them.
                state.canvas.drawText(dParts[0], 5, yStart, paints.centerLabelPaint);
                minXTemp = paints.centerLabelPaint.measureText(dParts[0]) + 5;

                float maxXTemp = state.width - 5;

                paints.centerLabelPaint.setTextAlign(Paint.Align.RIGHT);
                state.canvas.drawText(dParts[dParts.length - 1], maxXTemp, yStart, paints.centerLabelPaint);
                maxXTemp = state.width - paints.centerLabelPaint.measureText(dParts[dParts.length - 1]) - 5;

                paints.centerLabelPaint.setTextAlign(Paint.Align.CENTER);
                float x = 0;
                for (int i = 0; i < dParts.length; i++) {
                    if (i == 0 || i == dParts.length - 1) {
                        continue;
                    }
                    float tempWidth = paints.centerLabelPaint.measureText(dParts[i]) / 2;

                    // x accumulates segment widths, so inner label i lands at the end of segment i
                    // - 1. It advances even when a label is skipped for lack of room on either
                    // side.
                    x += rawColWidth * state.colors[i - 1];

                    if ((x - minXTemp < tempWidth) || (maxXTemp - x < tempWidth)) {
                        continue;
                    }
                    state.canvas.drawText(dParts[i], x, yStart, paints.centerLabelPaint);
                    // The next inner label must clear the right edge of this one.
                    minXTemp = x + tempWidth;
                }
            }
        } else {
            // Without custom labels or axis data, fixed labels are chosen by market; other markets
            // draw none.
            switch (getBaseParam().market) {
                case MAINLAND:
                    // For KCB and pledged repo the labels sit at 5 px, at 2/9, 4/9 and 6/9 of the
                    // width, and at the right edge, lining up with the lower grid. The size is
                    // fitted to all label texts joined together.
                    if ((getBaseParam().stockType == CiccTradeType.KCB) || (getBaseParam().stockType == CiccTradeType.ZhaiquanPledgedRepoMarket)) {
                        String labelStr = "9:30" + " 10:30 " + "" + " 14:00 " + "15:30";
                        float labelDesiredSize = TextFitter.fitTextSize(labelStr, 35, state.width - 5, paints.centerLabelPaint);
                        paints.centerLabelPaint.setTextSize(labelDesiredSize);
                        paints.centerLabelPaint.setTextAlign(Paint.Align.LEFT);
                        state.canvas.drawText("9:30", 5, yStart, paints.centerLabelPaint);
                        float x = state.width / 9 * 2;
                        paints.centerLabelPaint.setTextAlign(Paint.Align.CENTER);
                        state.canvas.drawText(" 10:30 ", x, yStart, paints.centerLabelPaint);
                        float x1 = state.width / 9 * 4;
                        paints.centerLabelPaint.setTextAlign(Paint.Align.CENTER);
                        state.canvas.drawText("", x1, yStart, paints.centerLabelPaint);
                        float x2 = state.width / 9 * 6;
                        paints.centerLabelPaint.setTextAlign(Paint.Align.CENTER);
                        state.canvas.drawText(" 14:00 ", x2, yStart, paints.centerLabelPaint);

                        float x3 = state.width - 5;
                        paints.centerLabelPaint.setTextAlign(Paint.Align.RIGHT);
                        state.canvas.drawText("15:30", x3, yStart, paints.centerLabelPaint);
                    } else {
                        String labelStrMain = "9:30" + " 10:30 " + "" + " 14:00 " + "15:00";
                        float labelDesiredSize = TextFitter.fitTextSize(labelStrMain, 35, state.width - 5, paints.centerLabelPaint);
                        paints.centerLabelPaint.setTextSize(labelDesiredSize);

                        paints.centerLabelPaint.setTextAlign(Paint.Align.LEFT);
                        state.canvas.drawText("9:30", 5, yStart, paints.centerLabelPaint);
                        // Other mainland types place labels at the quarter points, matching the
                        // quarter grid lines.
                        float x = state.width / 4;
                        paints.centerLabelPaint.setTextAlign(Paint.Align.CENTER);
                        state.canvas.drawText(" 10:30 ", x, yStart, paints.centerLabelPaint);
                        float x1 = state.width * 2 / 4;
                        paints.centerLabelPaint.setTextAlign(Paint.Align.CENTER);
                        state.canvas.drawText("", x1, yStart, paints.centerLabelPaint);
                        float x2 = state.width * 3 / 4;
                        paints.centerLabelPaint.setTextAlign(Paint.Align.CENTER);
                        state.canvas.drawText(" 14:00 ", x2, yStart, paints.centerLabelPaint);
                        float x3 = state.width - 5;
                        paints.centerLabelPaint.setTextAlign(Paint.Align.RIGHT);
                        state.canvas.drawText("15:00", x3, yStart, paints.centerLabelPaint);
                    }

                    break;
                case HK:
                    String labelStr = "9:30" + "" + "16:00";
                    // While the points fit within the slot count, fixed start and end labels are
                    // shown. Otherwise the right label becomes the last point's date string, and
                    // the size is fitted to that string.
                    if (state.dataPoints.size() <= TrendDimens.computeRowHeight(getBaseParam(), state)) {
                        float labelDesiredSize = TextFitter.fitTextSize(labelStr, 35, state.width - 5, paints.centerLabelPaint);
                        paints.centerLabelPaint.setTextSize(labelDesiredSize);
                        paints.centerLabelPaint.setTextAlign(Paint.Align.LEFT);
                        state.canvas.drawText("9:30", 5, yStart, paints.centerLabelPaint);
                        float x = state.width * 5 / 11;
                        paints.centerLabelPaint.setTextAlign(Paint.Align.CENTER);
                        state.canvas.drawText("", x, yStart, paints.centerLabelPaint);
                        float x3 = state.width - 5;
                        paints.centerLabelPaint.setTextAlign(Paint.Align.RIGHT);
                        state.canvas.drawText("16:00", x3, yStart, paints.centerLabelPaint);
                    } else {
                        String dateStr = state.dataPoints.get(state.dataPoints.size() - 1).getDateString();
                        String hkStr = "" + dateStr;
                        float labelDesiredSize = TextFitter.fitTextSize(hkStr, 35, state.width - 5, paints.centerLabelPaint);
                        paints.centerLabelPaint.setTextSize(labelDesiredSize);
                        paints.centerLabelPaint.setTextAlign(Paint.Align.LEFT);
                        state.canvas.drawText("9:30", 5, yStart, paints.centerLabelPaint);

                        float x = state.width * 151 / state.dataPoints.size();
                        paints.centerLabelPaint.setTextAlign(Paint.Align.CENTER);
                        state.canvas.drawText("", x, yStart, paints.centerLabelPaint);
                        float x3 = state.width - 5;
                        paints.centerLabelPaint.setTextAlign(Paint.Align.RIGHT);
                        state.canvas.drawText(dateStr, x3, yStart, paints.centerLabelPaint);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void drawPriceLabels() {

        float textLine;
        // A percent pattern multiplies by 100, so 0.06 is shown as 6.00%.
        DecimalFormat df = new DecimalFormat("#0.00%");

        float start = state.dataPoints.get(0).getLow();//前收盘 昨收
        String topValue = NumberUtils.formatFloat(state.maxValue, getBaseParam().decimalPlaces);
        // Both percentages are measured from the first point's low, the same reference
        // computeRanges centres the scale on.
        String topPercent = df.format((state.maxValue - start) / start);

        String bottomValue = NumberUtils.formatFloat(state.minValue, getBaseParam().decimalPlaces);
        String bottomPercent = df.format((state.minValue - start) / start);

        String middleValue = NumberUtils.formatFloat(start, getBaseParam().decimalPlaces);
        paints.labelPaint.setTextAlign(Paint.Align.LEFT);
        paints.labelPaint.setColor(TrendColors.upColor);
        // The top price is sized by TextFitter and drawn ending 5 px left of the chart, with its
        // baseline one ascent plus 2 px below the top.
        float desiredTopSize = TextFitter.fitTextSize(topValue, 35, 85, paints.labelPaint);
        paints.labelPaint.setTextSize(desiredTopSize);
        float xTopPrice = -paints.labelPaint.measureText(topValue) - 5;
        textLine = 2 - paints.labelPaint.ascent();
        state.canvas.drawText(topValue, xTopPrice, textLine, paints.labelPaint);
        // textLine tracks the lowest y used so far; the middle and bottom prices are drawn only
        // below it, to avoid overlapping.
        textLine += paints.labelPaint.getTextSize();


        float xMiddlePrice = -paints.labelPaint.measureText(middleValue) - 5;
        // This is the reference's y on the linear price scale: with max 10.6, min 9.4, reference
        // 10 and chartHeight 700, it lands at 350.
        float middleYInScreen = state.chartHeight * (state.maxValue - start) / (state.maxValue - state.minValue);
        Paint.FontMetricsInt metrics = paints.labelPaint.getFontMetricsInt();
        // Subtracting half the font height and then top (which is negative) gives a baseline that
        // centres the text on that y.
        float middleTextLine = middleYInScreen - (metrics.bottom - metrics.top) / 2 - metrics.top;
        /// 昨收value
        if (middleTextLine > textLine) {
            paints.labelPaint.setColor(TrendColors.textColor);
            state.canvas.drawText(middleValue, xMiddlePrice, middleTextLine, paints.labelPaint);
            textLine = middleTextLine + paints.labelPaint.getTextSize();
        }
        paints.labelPaint.setColor(TrendColors.downColor);
        float xBottomPrice = -paints.labelPaint.measureText(bottomValue) - 5;
        // The bottom price sits 2 px above the price panel bottom and is dropped if it would
        // collide with a label above it.
        float bottomTextline = state.chartHeight - 2 - paints.labelPaint.descent();
        if (bottomTextline > textLine) {
            state.canvas.drawText(bottomValue, xBottomPrice, bottomTextline, paints.labelPaint);
        }

        paints.labelPaint.setColor(TrendColors.upColor);
        // Percentages are right-aligned 5 px inside the chart at a fixed size of 35 and drawn
        // without any overlap check; the top one uses 35 as its baseline.
        float xTopPercent = state.width - 5;
        textLine = 35;
        paints.labelPaint.setTextSize(textLine);
        paints.labelPaint.setTextAlign(Paint.Align.RIGHT);
        state.canvas.drawText(topPercent, xTopPercent, textLine, paints.labelPaint);

        paints.labelPaint.setColor(TrendColors.downColor);
        float xBottomPercent = state.width - 5;
        textLine = state.chartHeight - 2 - paints.labelPaint.descent();
        paints.labelPaint.setTextSize(35);
        paints.labelPaint.setTextAlign(Paint.Align.RIGHT);
        state.canvas.drawText(bottomPercent, xBottomPercent, textLine, paints.labelPaint);
    }

    @Override
    public boolean hasData() {
        // A cursor exists only while cursor mode is on and there is data; otherwise the previous
        // index and x are left as they were.
        if (!state.enabled || state.dataPoints == null || state.dataPoints.size() == 0) {
            return false;
        }
        // Math.rint rounds to the nearest slot and the result is clamped to valid indices; spacing
        // 4 and scrollX 9 give index 2 and a touchX of 10, the centre of that slot.
        state.selectedIndex = (int) Math.rint(state.scrollX / state.pointSpacing);
        if (state.selectedIndex > state.dataPoints.size() - 1) {
            state.selectedIndex = state.dataPoints.size() - 1;
        } else if (state.selectedIndex < 0) {
            state.selectedIndex = 0;
        }
        state.touchX = state.pointSpacing * state.selectedIndex + state.pointSpacing / 2;
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This shift undoes the canvas translation so touch x uses the same origin as the chart
        // drawing.
        event.offsetLocation(-90, 0);
        // While cursor mode is on, events are handled here and the gesture detector never sees
        // them.
        if (state.enabled) {
            // 以长按开始，松开结束
            switch (event.getAction()) {
                // A move stops the parent from intercepting so a scrolling container cannot take
                // the drag; up and cancel hand interception back.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
            }

            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                // Lifting the finger ends cursor mode, tells the listener to reset, and redraws.
                case MotionEvent.ACTION_UP:
                    state.enabled = false;
                    if (state.listener != null)
                        state.listener.onReset();
                    invalidate();
                    break;

                case MotionEvent.ACTION_MOVE:
                    // The position is stored even outside the chart; the bounds check can only set
                    // cursor mode, never clear it.
                    state.scrollX = event.getX();
                    state.scrollY = event.getY();
                    // 只有在均线控件内+left部分才有效
                    if (state.scrollX > 0 && state.scrollX < state.width)
                        state.enabled = true;
                    invalidate();
                    break;
            }

            // Every event is consumed, so the parent never handles these touches itself.
            return true;
        }
        // With cursor mode off, the detector watches the stream and a long press turns cursor mode
        // on.
        state.gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Single taps go to the registered handler when one is set.
        if (state.componentHelper != null) {
            state.componentHelper.onTouch(e);
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // GestureDetector passes the original down event to onLongPress, so the ACTION_DOWN branch
        // is the one that runs; cursor mode starts only when the press lies strictly between 0 and
        // width.
        switch (e.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                state.scrollX = e.getX();
                state.scrollY = e.getY();
                // 只有在均线控件内+left部分才有效
                if (state.scrollX > 0 && state.scrollX < state.width)
                    state.enabled = true;
                invalidate();
                break;
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {

        return false;
    }

    /**
     * The listener is called with onReset when a finger lift ends cursor mode.
     */
    public void setOnTrendCursorListener(TrendListener listener) {
        state.listener = listener;
    }

    public void setOnSingleTabListener(TouchHandler listener) {
        state.componentHelper = listener;
    }

    /**
     * 自定义时间轴
     *
     * @param xLabels 时间轴标签，需为5个
     */
    public void setCustomLabels(boolean crossLine, String[] xLabels) {

        // When crossLine is true, both grids and the time labels switch to the five-column layout,
        // which takes precedence over axis data. The change shows only on the next draw, since
        // nothing is invalidated here.
        this.state.showCrosshair = crossLine;
        this.state.xLabels = xLabels;
    }

    public boolean hasCustomLabels() {

        // Reports the crossLine flag, not whether any labels were supplied.
        return this.state.showCrosshair;
    }

    /**
     * @param labelCount 时间轴刻度数
     * @param timeLabels 时间值
     * @param colors     每段时间长度
     */
    public void setAxisData(int labelCount, String[] timeLabels, int[] colors) {

        // Used only while crossLine is false. colors should sum to labelCount - 1 so the grid
        // spans the width, and the labels appear only when timeLabels holds twice as many entries
        // as colors.
        this.state.labelCount = labelCount;
        this.state.timeLabels = timeLabels;
        this.state.colors = colors;
    }
}
