/*
 * Draws a one-line readout bar for the chart's crosshair: a bold label at the left, then four
 * intraday columns or five K-line columns of label-and-value pairs. Callers push values through
 * showIntradayInfo or showKlineInfo, which copy them into the per-view CursorState, make the view
 * visible and invalidate it. onDraw then stores the canvas in that state, and drawCursor picks the
 * layout from period and mode. Colours and paints come from the CursorPaints singleton, so every
 * instance shares, and resizes, the same Paint objects. hide() only clears the visible flag and
 * sets the view GONE.
 */
package com.gartalix.cicc_chartview.chartview.component.detailview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;

import com.gartalix.cicc_chartview.R;
import com.gartalix.cicc_chartview.chartview.b.NumberUtils;
import com.gartalix.cicc_chartview.chartview.component.BaseChartView;
import com.gartalix.cicc_chartview.chartview.component.ChartPeriods;
import com.gartalix.cicc_chartview.chartview.component.StockUnit;
import com.gartalix.cicc_chartview.chartview.component.TextFitter;

// 十字光标数值详情视图 — 分时/K线模式下的指标说明信息条
public class ChartCursorDetailView extends BaseChartView {

    // 绘制状态
    private CursorState state;

    /**
     * Kept so the column label strings can be loaded from resources on every draw.
     */
    private Context context;
    /**
     * The process-wide singleton; text sizes set while drawing stay on these paints for every
     * other instance too.
     */
    private CursorPaints paints;

    public ChartCursorDetailView(Context context) {
        super(context);
        init(context);
    }

    public ChartCursorDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChartCursorDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ChartCursorDetailView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context);
    }

    /**
     * Shared by all constructors; each view gets its own state, but all views share one set of
     * paints.
     */
    private void init(Context ctx) {
        context = ctx;
        state = CursorState.create();
        paints = CursorPaints.getInstance();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawCursor reads the canvas from state, so it must be stored first; a direct call to
        // drawCursor before the first onDraw finds a null canvas.
        state.canvas = canvas;
        ChartCursorDetailView.this.drawCursor();
    }

    public void drawCursor() {
        updateCanvasSize();
        // The background is painted even when hidden, so a hidden view still shows a blank bar;
        // colorBackground is read at draw time, so theme changes show on the next draw.
        state.canvas.drawColor(CursorColors.colorBackground);
        if (!state.visible) return;
        // Only the 分时 period, and the 日K, 周K and 月K periods, draw values, and only with mode 0 or
        // 1; any other period or mode leaves just the background.
        switch (state.period) {
            case 分时:
                switch (state.mode) {
                    case 0:
                    case 1:
                        drawIntradayInfo();
                        break;
                }
                break;
            case 日K:
            case 周K:
            case 月K:
                switch (state.mode) {
                    case 0:
                    case 1:
                        drawKlineInfo();
                        break;
                }
                break;
        }
    }

    private void updateCanvasSize() {
        state.width = state.canvas.getWidth();
        state.height = state.canvas.getHeight();
    }

    /**
     * Only the shown path invalidates; hiding relies on GONE taking the view out of layout and
     * drawing.
     */
    private void setShown(boolean shown) {
        state.visible = shown;
        if (shown) {
            this.setVisibility(VISIBLE);
            this.invalidate();
        } else {
            this.setVisibility(GONE);
        }
    }

    public void hide() {
        setShown(false);
    }

    /**
     * Overwrites only the intraday fields; the K-line fields in state keep their previous values,
     * and drawCursor chooses which set to read by period.
     */
    public void showIntradayInfo(ChartPeriods.Period period, int mode, String intradayLabel, double price, double basePriceRef,
                                 double markupRate, long volume, double avgPrice, double prevAvgPrice) {
        this.state.period = period;
        this.state.mode = mode;
        this.state.intradayLabel = intradayLabel;
        this.state.price = price;
        this.state.basePriceRef = basePriceRef;
        this.state.markupRate = markupRate;
        this.state.volume = volume;
        this.state.avgPrice = avgPrice;
        this.state.prevAvgPrice = prevAvgPrice;
        setShown(true);
    }

    /**
     * Counterpart of showIntradayInfo for the K-line fields; markupValue is later formatted as a
     * percent and coloured against zero, not against basePrice.
     */
    public void showKlineInfo(ChartPeriods.Period period, int mode, String klineLabel, double basePrice, double highPrice, double openPrice,
                              double lowPrice, double closePrice, double markupValue) {
        this.state.period = period;
        this.state.mode = mode;
        this.state.klineLabel = klineLabel;
        this.state.basePrice = basePrice;
        this.state.highPrice = highPrice;
        this.state.openPrice = openPrice;
        this.state.lowPrice = lowPrice;
        this.state.closePrice = closePrice;
        this.state.markupValue = markupValue;
        setShown(true);
    }

    private void drawIntradayInfo() {
        Paint.FontMetricsInt fmLabel = paints.titlePaint.getFontMetricsInt();
        // Vertical centring: top is negative, so (height - bottom - top) / 2 puts the middle of
        // the text at the middle of the bar. The operands are ints, so the division truncates;
        // with height 100, top -40 and bottom 10 the baseline is (100 - 10 + 40) / 2 = 65.
        float baseline_label = (state.height - fmLabel.bottom - fmLabel.top) / 2;
        state.canvas.drawText(state.intradayLabel, (float) CursorDimens.PADDING_START, baseline_label, paints.titlePaint);
        float labelWidth = paints.titlePaint.measureText(state.intradayLabel);
        // Columns begin after the label plus both paddings, e.g. 15 + 120 + 15 = 150 for a
        // 120-pixel label; width 1000 then gives four 212.5-pixel columns.
        float start = (float) CursorDimens.PADDING_START + labelWidth + (float) CursorDimens.PADDING_END;

        // 剩余宽度均分为四栏
        float focus_part_width = (state.width - start) / 4;

        // The value paint's own metrics give the columns a baseline separate from the bolder
        // title.
        Paint.FontMetricsInt fm = paints.valuePaint.getFontMetricsInt();
        float baseline = (state.height - fm.bottom - fm.top) / 2;

        String text_trend_price = context.getString(R.string.cursor_view_trend_price);
        state.canvas.drawText(text_trend_price, start, baseline, paints.valuePaint);
        float wd_trend_price = paints.valuePaint.measureText(text_trend_price);

        // The colour compares basePriceRef with price, and the text shown is basePriceRef, not
        // price.
        Paint p = pickPaint(state.basePriceRef, state.price);
        String price_value = NumberUtils.formatDouble(state.basePriceRef, getBaseParam().decimalPlaces);
        // Each value shrinks from VALUE_TEXT_SIZE to fit what its column has left after the label
        // and PADDING_END; a 212.5-pixel column with an 80-pixel label leaves 117.5 pixels.
        float text_size = TextFitter.fitTextSize(price_value, CursorDimens.VALUE_TEXT_SIZE, focus_part_width - wd_trend_price - (float) CursorDimens.PADDING_END, p);
        // The size is set on a shared paint, so it carries over to the next value drawn with that
        // paint until it is fitted again.
        p.setTextSize(text_size);
        state.canvas.drawText(price_value, start + wd_trend_price, baseline, p);

        start += focus_part_width;

        String text_trend_markup = context.getString(R.string.cursor_view_trend_markup);
        state.canvas.drawText(text_trend_markup, start, baseline, paints.valuePaint);
        float wd_trend_markup = paints.valuePaint.measureText(text_trend_markup);
        // Markup rate is coloured against zero: a positive rate gets the rise paint and a negative
        // one the fall paint.
        p = pickPaint(state.markupRate, 0.0);
        String markup_rate_value = NumberUtils.formatPercent(state.markupRate);
        text_size = TextFitter.fitTextSize(markup_rate_value, CursorDimens.VALUE_TEXT_SIZE, focus_part_width - wd_trend_markup - (float) CursorDimens.PADDING_END, p);
        p.setTextSize(text_size);
        state.canvas.drawText(markup_rate_value, start + wd_trend_markup, baseline, p);

        start += focus_part_width;

        String text_trend_volume = context.getString(R.string.cursor_view_trend_volume);
        state.canvas.drawText(text_trend_volume, start, baseline, paints.valuePaint);
        float wd_trend_volume = paints.valuePaint.measureText(text_trend_volume);
        // Volume has no direction, so it is always drawn with the neutral paint.
        p = paints.neutralPaint;
        // The text joins the scaled number, its scale name and the unit suffix from the base
        // parameters, with no separators.
        String volumne_value = NumberUtils.formatScaled(state.volume, getBaseParam().decimalPlaces) + NumberUtils.getScaleName(state.volume) + StockUnit.getUnitSuffix(getBaseParam());
        text_size = TextFitter.fitTextSize(volumne_value, CursorDimens.VALUE_TEXT_SIZE, focus_part_width - wd_trend_volume - (float) CursorDimens.PADDING_END, p);
        p.setTextSize(text_size);
        state.canvas.drawText(volumne_value, start + wd_trend_volume, baseline, paints.neutralPaint);

        start += focus_part_width;

        String text_trend_avg_price = context.getString(R.string.cursor_view_trend_avg_price);
        state.canvas.drawText(text_trend_avg_price, start, baseline, paints.valuePaint);
        float wd_trend_avg_price = paints.valuePaint.measureText(text_trend_avg_price);
        float usable_width = focus_part_width - wd_trend_avg_price - (float) CursorDimens.PADDING_END;
        p = pickPaint(state.avgPrice, state.price);
        // When avgPrice is below prevAvgPrice the column shows the placeholder "- -" in place of a
        // number; equal or higher values are formatted normally.
        String avgPriceValue = state.avgPrice< state.prevAvgPrice?"- -" : NumberUtils.formatDouble(state.avgPrice, getBaseParam().decimalPlaces);
        text_size = TextFitter.fitTextSize(avgPriceValue, CursorDimens.VALUE_TEXT_SIZE, usable_width, p);
        p.setTextSize(text_size);
        state.canvas.drawText(avgPriceValue, start + wd_trend_avg_price, baseline, p);
    }

    private void drawKlineInfo() {
        Paint.FontMetricsInt fmLabel = paints.titlePaint.getFontMetricsInt();
        float baseline_label = (state.height - fmLabel.bottom - fmLabel.top) / 2;
        state.canvas.drawText(state.klineLabel, (float) CursorDimens.PADDING_START, baseline_label, paints.titlePaint);
        float labelWidth = paints.titlePaint.measureText(state.klineLabel);
        // Same start rule as the intraday layout, but the rest is split five ways; width 1000 with
        // start 150 gives 170-pixel columns.
        float start = (float) CursorDimens.PADDING_START + labelWidth + (float) CursorDimens.PADDING_END;

        // 剩余宽度均分为五栏
        float focus_part_width = (state.width - start) / 5;

        Paint.FontMetricsInt fm = paints.valuePaint.getFontMetricsInt();
        float baseline = (state.height - fm.bottom - fm.top) / 2;

        // 标签最多占一栏的三分之一
        String text_price = context.getString(R.string.cursor_view_kline_high);
        float n = 3.0f;
        // Unlike the intraday layout, each K-line label is also fitted, into a third of its
        // column, and the value gets the rest; this resizes valuePaint itself, and that size stays
        // on it for later intraday draws.
        float text_size = TextFitter.fitTextSize(text_price, CursorDimens.VALUE_TEXT_SIZE, focus_part_width / n, paints.valuePaint);
        paints.valuePaint.setTextSize(text_size);
        state.canvas.drawText(text_price, start, baseline, paints.valuePaint);
        // Measured after resizing, so the value starts right after the shrunk label.
        float wd_price = paints.valuePaint.measureText(text_price);

        // High, open, low and close are all coloured against basePrice, so a high equal to
        // basePrice is drawn neutral.
        Paint p = pickPaint(state.highPrice, state.basePrice);
        String highPriceValue = NumberUtils.formatDouble(state.highPrice, getBaseParam().decimalPlaces);
        text_size = TextFitter.fitTextSize(highPriceValue, CursorDimens.VALUE_TEXT_SIZE, focus_part_width - wd_price - (float) CursorDimens.PADDING_END, p);
        p.setTextSize(text_size);
        state.canvas.drawText(highPriceValue, start + wd_price, baseline, p);

        start += focus_part_width;

        text_price = context.getString(R.string.cursor_view_kline_open);
        n = 3.0f;
        text_size = TextFitter.fitTextSize(text_price, CursorDimens.VALUE_TEXT_SIZE, focus_part_width / n, paints.valuePaint);
        paints.valuePaint.setTextSize(text_size);
        state.canvas.drawText(text_price, start, baseline, paints.valuePaint);
        wd_price = paints.valuePaint.measureText(text_price);

        p = pickPaint(state.openPrice, state.basePrice);
        String openPriceValue = NumberUtils.formatDouble(state.openPrice, getBaseParam().decimalPlaces);
        text_size = TextFitter.fitTextSize(openPriceValue, CursorDimens.VALUE_TEXT_SIZE, focus_part_width - wd_price - (float) CursorDimens.PADDING_END, p);
        p.setTextSize(text_size);
        state.canvas.drawText(openPriceValue, start + wd_price, baseline, p);

        start += focus_part_width;

        text_price = context.getString(R.string.cursor_view_kline_low);
        n = 3.0f;
        text_size = TextFitter.fitTextSize(text_price, CursorDimens.VALUE_TEXT_SIZE, focus_part_width / n, paints.valuePaint);
        paints.valuePaint.setTextSize(text_size);
        state.canvas.drawText(text_price, start, baseline, paints.valuePaint);
        wd_price = paints.valuePaint.measureText(text_price);

        p = pickPaint(state.lowPrice, state.basePrice);
        String lowPriceValue = NumberUtils.formatDouble(state.lowPrice, getBaseParam().decimalPlaces);
        text_size = TextFitter.fitTextSize(lowPriceValue, CursorDimens.VALUE_TEXT_SIZE, focus_part_width - wd_price - (float) CursorDimens.PADDING_END, p);
        p.setTextSize(text_size);
        state.canvas.drawText(lowPriceValue, start + wd_price, baseline, p);

        start += focus_part_width;

        text_price = context.getString(R.string.cursor_view_kline_close);
        n = 3.0f;
        text_size = TextFitter.fitTextSize(text_price, CursorDimens.VALUE_TEXT_SIZE, focus_part_width / n, paints.valuePaint);
        paints.valuePaint.setTextSize(text_size);
        state.canvas.drawText(text_price, start, baseline, paints.valuePaint);
        wd_price = paints.valuePaint.measureText(text_price);

        p = pickPaint(state.closePrice, state.basePrice);
        String closePriceValue = NumberUtils.formatDouble(state.closePrice, getBaseParam().decimalPlaces);
        text_size = TextFitter.fitTextSize(closePriceValue, CursorDimens.VALUE_TEXT_SIZE, focus_part_width - wd_price - (float) CursorDimens.PADDING_END, p);
        p.setTextSize(text_size);
        state.canvas.drawText(closePriceValue, start + wd_price, baseline, p);

        start += focus_part_width;

        String textMarkup = context.getString(R.string.cursor_view_kline_markup);
        n = 3.0f;
        text_size = TextFitter.fitTextSize(textMarkup, CursorDimens.VALUE_TEXT_SIZE, focus_part_width / n, paints.valuePaint);
        paints.valuePaint.setTextSize(text_size);
        state.canvas.drawText(textMarkup, start, baseline, paints.valuePaint);
        float wd_markup = paints.valuePaint.measureText(textMarkup);

        // Coloured against zero, like the intraday markup rate.
        p = pickPaint(state.markupValue, 0.0);
        String markupValue = NumberUtils.formatPercent(state.markupValue);
        float usable_width = focus_part_width - wd_markup - (float) CursorDimens.PADDING_END;
        text_size = TextFitter.fitTextSize(markupValue, CursorDimens.VALUE_TEXT_SIZE, usable_width, p);
        p.setTextSize(text_size);
        state.canvas.drawText(markupValue, start + wd_markup, baseline, p);
    }

    // 选色规则：高于基线红色，等于基线中性色，低于基线绿色
    public Paint pickPaint(double value, double basePrice) {
        // Strict comparisons: pickPaint(10.5, 10.0) returns risePaint and pickPaint(10.0, 10.0)
        // returns neutralPaint; a NaN value fails both tests and is neutral too.
        if (value > basePrice) {
            return paints.risePaint;
        } else if (value < basePrice) {
            return paints.fallPaint;
        }
        return paints.neutralPaint;
    }
}
