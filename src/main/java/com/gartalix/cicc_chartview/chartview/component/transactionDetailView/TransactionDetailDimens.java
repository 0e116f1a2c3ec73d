/*
 * Fixed sizes for the transaction detail view; the three weights of 1 split the width into equal
 * thirds.
 */
package com.gartalix.cicc_chartview.chartview.component.transactionDetailView;

import com.gartalix.cicc_chartview.chartview.b.DensityUtil;

/**
 * Layout dimensions and spacing for TransactionDetailView.
 */
public class TransactionDetailDimens {
    public static final int padding = 15;
    public static final int titleTextSize = 60;
    public static final int priceTextSize = 60;
    public static final int volumeTextSize = 60;
    public static final int titleWeight = 1;
    public static final int priceWeight = 1;
    public static final int volumeWeight = 1;
    /**
     * Converted once, when the class is first initialized, and taken off each column width as a
     * gap.
     */
    public static final int twoDp = DensityUtil.dpToPx(2.0f);
}
