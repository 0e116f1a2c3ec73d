/*
 * Builds its whole layout in code: a price row with the last price and the change, then a grid of
 * six labelled values in two rows of three. setHeader fills everything from a StockHeaderData. It
 * picks one colour from the change rate for both the price and the change, and shows "--" for a
 * null header or for any empty field. setHeaderData and setHeader behave the same.
 */
package com.gartalix.gwms_client.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartalix.zzt_module.detail.StockHeaderData;

/**
 * 行情顶部: the top of a stock or index quote page. The last price, the change and change rate in
 * the rise / fall colour, and under them the day's open, previous close, low, volume, turnover
 * and amplitude of the quote header.
 */
public class HqTopView extends LinearLayout {

    private static final int RED = Color.parseColor("#E63C3C");
    private static final int GREEN = Color.parseColor("#1AAD19");
    private static final int GRAY = Color.parseColor("#999999");
    private static final String NO_VALUE = "--";
    /**
     * This order must match the values array in setHeader, because both fill valueTexts by
     * position.
     */
    private static final String[] LABELS = {"今开", "昨收", "最低", "成交量", "成交额", "振幅"};

    private final TextView priceText;
    private final TextView changeText;
    private final TextView[] valueTexts = new TextView[LABELS.length];
    private String exchangeCode;

    public HqTopView(Context context) {
        this(context, null);
    }

    public HqTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);

        LinearLayout priceRow = new LinearLayout(context);
        priceRow.setOrientation(HORIZONTAL);
        priceRow.setGravity(Gravity.BOTTOM);
        priceText = new TextView(context);
        priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        changeText = new TextView(context);
        changeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        changeText.setPadding(dp(12), 0, 0, dp(4));
        priceRow.addView(priceText);
        priceRow.addView(changeText);
        addView(priceRow);

        // row starts out null, but at i = 0 a row is always created first, since 0 % 3 == 0. New
        // rows begin at indexes 0 and 3.
        LinearLayout row = null;
        for (int i = 0; i < LABELS.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                row.setPadding(0, dp(6), 0, 0);
                addView(row);
            }
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(HORIZONTAL);
            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            label.setTextColor(GRAY);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            TextView value = new TextView(context);
            value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            value.setPadding(dp(6), 0, 0, 0);
            cell.addView(label);
            cell.addView(value);
            valueTexts[i] = value;
            // Width 0 with weight 1 gives each of the three cells in a row the same width.
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // Showing the null state at once means the view reads "--" in gray before any quote
        // arrives.
        setHeader(null);
    }

    private int dp(float value) {
        // The cast truncates: 3 dp at density 1.5 gives 4 px, not 5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** The exchange (or market) code of the quote shown. */
    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    /** Shows the header of an index quote. */
    public void setHeaderData(StockHeaderData header) {
        setHeader(header);
    }

    /** Shows the header of a quote; null shows "--" everywhere. */
    public void setHeader(StockHeaderData header) {
        if (header == null) {
            priceText.setText(NO_VALUE);
            priceText.setTextColor(GRAY);
            changeText.setText(NO_VALUE);
            changeText.setTextColor(GRAY);
            // Only the value texts are reset; the value views are never coloured in either branch.
            for (TextView value : valueTexts) {
                value.setText(NO_VALUE);
            }
            return;
        }
        // The colour comes from the change rate text alone, and the price and the change share it.
        int color = colorOf(header.getChangeRate());
        priceText.setText(orNoValue(header.getLastPrice()));
        priceText.setTextColor(color);
        // Shows the change rate and the change percent text separated by two spaces, each "--"
        // when it is empty.
        changeText.setText(orNoValue(header.getChangeRate()) + "  " + orNoValue(header.getChangePercentText()));
        changeText.setTextColor(color);
        String[] values = {header.getOpenPrice(), header.getClosePrice(), header.getLowPrice(),
                header.getVolumeText(), header.getTurnoverText(), header.getAmplitude()};
        for (int i = 0; i < values.length; i++) {
            valueTexts[i].setText(orNoValue(values[i]));
        }
    }

    private static String orNoValue(String text) {
        return TextUtils.isEmpty(text) ? NO_VALUE : text;
    }

    /** Red for a rise, green for a fall, gray for no change or no value. */
    private static int colorOf(String change) {
        if (TextUtils.isEmpty(change)) return GRAY;
        try {
            // Removing "%" and "+" lets "+1.23%" parse as 1.23 (red) and "-0.50%" as -0.5 (green).
            // "0.00" is gray, and "--" throws and falls back to gray.
            double value = Double.parseDouble(change.replace("%", "").replace("+", "").trim());
            return value > 0 ? RED : value < 0 ? GREEN : GRAY;
        } catch (NumberFormatException e) {
            return GRAY;
        }
    }
}
