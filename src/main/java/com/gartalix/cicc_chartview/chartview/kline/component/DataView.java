/*
 * Adds klineParam as a second name for the inherited drawParams, assigned in each constructor, so
 * both fields refer to the same object.
 */
package com.gartalix.cicc_chartview.chartview.kline.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Base of the main K-line pane: the grid, the labels and the lower indicator pane come from
 * KlineIndicatorView, and the subclass draws the price pane on top through onConfirm().
 * klineParam is the same shared draw state as drawParams.
 */
public class DataView extends KlineIndicatorView {

    protected KlineParam klineParam;

    public DataView(Context context) {
        super(context);
        // Assigned only after super() returns, so any code the parent constructor runs still sees
        // klineParam as null.
        klineParam = drawParams;
    }

    public DataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        klineParam = drawParams;
    }

    public DataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        klineParam = drawParams;
    }
}
