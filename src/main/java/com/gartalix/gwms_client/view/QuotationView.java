/*
 * Builds a fixed tree of TextViews once in the constructor and later only refills their text and
 * colours. setQuotationData reads the quote header and order book, and every number is coloured by
 * comparing it with the previous close. A missing or unparsable value shows "--" in gray. The
 * constructor ends with clear(), so the view shows placeholders until the first quote arrives.
 * After that, each call overwrites every cell, so no value from an earlier quote is left behind.
 */
package com.gartalix.gwms_client.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartalix.gwms_client.util.StockColors;
import com.gartalix.zzt_module.detail.ChartData;
import com.gartalix.zzt_module.detail.QuoteResult;
import com.gartalix.zzt_module.detail.StockHeaderData;

import java.util.List;

/**
 * 交易页报价头: the last price with its change and change rate in the rise / fall colour, the
 * day's high, low, open and previous close, and (in the full trade page, not the fast one) the
 * five sell and five buy levels of the order book.
 */
public class QuotationView extends LinearLayout {

    private static final String NO_VALUE = "--";
    private static final String[] LABELS = {"最高", "最低", "今开", "昨收"};
    private static final int LEVELS = 5;

    private final TextView priceText;
    private final TextView changeText;
    /**
     * Indexed like LABELS: 0 high, 1 low, 2 open, 3 previous close.
     */
    private final TextView[] valueTexts = new TextView[LABELS.length];
    private final LinearLayout levelLayout;
    /**
     * Two cells per level: index i*2 holds the price and i*2+1 the volume of level i+1, so level 1
     * uses cells 0 and 1, and level 5 uses cells 8 and 9.
     */
    private final TextView[] sellTexts = new TextView[LEVELS * 2];
    private final TextView[] buyTexts = new TextView[LEVELS * 2];

    public QuotationView(Context context) {
        this(context, null);
    }

    public QuotationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);

        LinearLayout priceRow = new LinearLayout(context);
        priceRow.setOrientation(HORIZONTAL);
        priceRow.setGravity(Gravity.BOTTOM);
        priceText = new TextView(context);
        priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        changeText = new TextView(context);
        changeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        changeText.setPadding(dp(12), 0, 0, dp(3));
        priceRow.addView(priceText);
        priceRow.addView(changeText);
        addView(priceRow);

        LinearLayout valueRow = new LinearLayout(context);
        valueRow.setOrientation(HORIZONTAL);
        valueRow.setPadding(0, dp(6), 0, 0);
        for (int i = 0; i < LABELS.length; i++) {
            valueTexts[i] = cell(valueRow);
        }
        addView(valueRow);

        levelLayout = new LinearLayout(context);
        levelLayout.setOrientation(VERTICAL);
        levelLayout.setPadding(0, dp(6), 0, 0);
        // 卖五 .. 卖一 above 买一 .. 买五
        for (int i = LEVELS - 1; i >= 0; i--) {
            LinearLayout row = levelRow("卖" + (i + 1));
            sellTexts[i * 2] = cell(row);
            sellTexts[i * 2 + 1] = cell(row);
        }
        for (int i = 0; i < LEVELS; i++) {
            LinearLayout row = levelRow("买" + (i + 1));
            buyTexts[i * 2] = cell(row);
            buyTexts[i * 2 + 1] = cell(row);
        }
        addView(levelLayout);
        // Fills every cell with "--" in gray so the view has content before any quote is set.
        clear();
    }

    /**
     * Shows the quote; a null quote (or one without a header) shows "--" everywhere. The order
     * book is hidden in the fast style.
     */
    public void setQuotationData(QuoteResult quote, boolean isFastStyle) {
        // Applied before the null check, so the fast style hides the order book even when there is
        // no quote to show.
        levelLayout.setVisibility(isFastStyle ? GONE : VISIBLE);
        StockHeaderData header = quote == null ? null : quote.getHeader();
        if (header == null) {
            clear();
            return;
        }
        // Parsed once and used as the reference for every colour below. If it is missing, every
        // colour falls back to gray.
        double close = parse(header.getClosePrice());
        priceText.setText(orNoValue(header.getLastPrice()));
        priceText.setTextColor(colorOf(parse(header.getLastPrice()), close));
        changeText.setText(orNoValue(header.getChangeRate()) + "  " + orNoValue(header.getChangePercentText()));
        changeText.setTextColor(colorOf(parse(header.getLastPrice()), close));
        String[] values = {header.getHighPrice(), header.getLowPrice(), header.getOpenPrice(), header.getClosePrice()};
        for (int i = 0; i < values.length; i++) {
            valueTexts[i].setText(LABELS[i] + " " + orNoValue(values[i]));
            // Only high, low and open are coloured against the close; the previous close itself is
            // always gray.
            valueTexts[i].setTextColor(i < 3 ? colorOf(parse(values[i]), close) : StockColors.getGrayColor());
        }
        ChartData book = quote.getChartData();
        showLevels(sellTexts, book == null ? null : book.getSellPriceArray(), book == null ? null : book.getVolumeLabels(), close);
        showLevels(buyTexts, book == null ? null : book.getBuyPriceArray(), book == null ? null : book.getPriceLabels(), close);
    }

    private void showLevels(TextView[] texts, List<Double> prices, List<String> volumes, double close) {
        for (int i = 0; i < LEVELS; i++) {
            // A null list, or one shorter than five entries, leaves the missing levels as "--"
            // instead of throwing.
            Double price = prices != null && i < prices.size() ? prices.get(i) : null;
            String volume = volumes != null && i < volumes.size() ? volumes.get(i) : null;
            // A price of zero or less counts as an empty level, so both its price and volume show
            // "--" in gray.
            boolean has = price != null && price > 0;
            texts[i * 2].setText(has ? String.valueOf(price) : NO_VALUE);
            texts[i * 2].setTextColor(has ? colorOf(price, close) : StockColors.getGrayColor());
            texts[i * 2 + 1].setText(has ? orNoValue(volume) : NO_VALUE);
        }
    }

    private void clear() {
        priceText.setText(NO_VALUE);
        priceText.setTextColor(StockColors.getGrayColor());
        changeText.setText(NO_VALUE);
        changeText.setTextColor(StockColors.getGrayColor());
        for (int i = 0; i < LABELS.length; i++) {
            valueTexts[i].setText(LABELS[i] + " " + NO_VALUE);
            valueTexts[i].setTextColor(StockColors.getGrayColor());
        }
        for (int i = 0; i < LEVELS * 2; i++) {
            sellTexts[i].setText(NO_VALUE);
            buyTexts[i].setText(NO_VALUE);
        }
    }

    /** Red above the previous close, green below it, gray at it or when either is unknown. */
    private static int colorOf(double value, double close) {
        // NaN never compares equal, so it must be checked explicitly. For example, a last price
        // "10.50" against a close "10.20" gives red, "10.20" gives gray, and "" gives gray.
        if (Double.isNaN(value) || Double.isNaN(close) || value == close) {
            return StockColors.getGrayColor();
        }
        return value > close ? StockColors.getRedColor() : StockColors.getGreenColor();
    }

    private static double parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return Double.NaN;
        }
        try {
            // Trimming lets " 3.2 " parse as 3.2. Text that is not a number, such as "--", yields
            // NaN instead of an exception.
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static String orNoValue(String text) {
        return TextUtils.isEmpty(text) ? NO_VALUE : text;
    }

    private LinearLayout levelRow(String label) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        // The first cell of each level row holds the fixed label, so the price and volume cells
        // added later become the second and third cells.
        cell(row).setText(label);
        levelLayout.addView(row);
        return row;
    }

    private TextView cell(LinearLayout row) {
        TextView text = new TextView(getContext());
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // A width of 0 with weight 1 gives every cell in a row an equal share of the width.
        row.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return text;
    }

    private int dp(int value) {
        // Converts dp to pixels for the current screen density; the cast truncates any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
