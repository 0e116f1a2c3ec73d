/*
 * Fixed sizes for the transaction view: pixel offsets, default text sizes, and weights that split
 * the width 2:4:4 among the title, price and volume columns.
 */
package com.gartalix.cicc_chartview.chartview.component.transactionview;

import com.gartalix.cicc_chartview.chartview.b.DensityUtil;

public class TransactionDimens {
    public static final int TEXT_OFFSET = 15;
    public static final int DEFAULT_TEXT_SIZE = 60;
    public static final int DEFAULT_TITLE_SIZE = 60;
    public static final int DEFAULT_VALUE_SIZE = 60;

    public static final int TITLE_WEIGHT = 2;
    public static final int PRICE_WEIGHT = 4;
    public static final int VOLUME_WEIGHT = 4;
    /**
     * Converted from 4 dp to pixels once, when the class loads.
     */
    public static final int PADDING = DensityUtil.dpToPx(4.0F);
}
