package com.gartalix.cicc_chartview.chartview.component.summaryview;

/**
 * Layout dimensions and spacing for StockSummaryView.
 */
public class SummaryViewDimens {
    /**
     * Pixels, not dp: the left margin and the space kept free inside each column.
     */
    public static final int padding = 15;       // Padding between values
    public static final int gap = 15;
    public static final int titleTextSize = 35;
    /**
     * Largest size the text fitter may pick for any summary column.
     */
    public static final int maxTextSize = 50;    // Maximum text size for auto-fit
    public static final int valueTextSize = 50;  // Default value text size
}
