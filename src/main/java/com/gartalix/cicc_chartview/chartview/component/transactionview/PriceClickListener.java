/*
 * Callback that TransactionView fires with the price of a tapped row.
 */
package com.gartalix.cicc_chartview.chartview.component.transactionview;

public interface PriceClickListener {
    void onPriceClick(double price);
}
