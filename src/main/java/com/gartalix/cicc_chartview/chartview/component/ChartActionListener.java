/*
 * Callback pair that reports a confirm or a cancel action.
 */
package com.gartalix.cicc_chartview.chartview.component;

public interface ChartActionListener {
    void onConfirm();
    void onCancel();
}
