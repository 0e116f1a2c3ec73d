package com.gartalix.cicc_chartview.chartview.component;

/**
 * Receives the period that should be reloaded.
 */
public interface OnRefreshButtonClickListener {
    void onRefreshClick(ChartPeriods.Period period);
}
