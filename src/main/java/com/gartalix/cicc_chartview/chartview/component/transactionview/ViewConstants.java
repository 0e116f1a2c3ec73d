/*
 * Five rows per side, and the text drawn where a row has no data.
 */
package com.gartalix.cicc_chartview.chartview.component.transactionview;

public class ViewConstants {
    public static final int ROW_COUNT = 5;
    public static final String PLACEHOLDER = "- -";
}
