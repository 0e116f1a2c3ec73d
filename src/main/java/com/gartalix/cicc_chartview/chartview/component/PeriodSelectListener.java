package com.gartalix.cicc_chartview.chartview.component;

/**
 * Notified with the period the user selected.
 */
public interface PeriodSelectListener {
    void onPeriodSelected(ChartPeriods.Period period);
}
