/*
 * Single-method callback; ChartParams holds one as clickCallback.
 */
package com.gartalix.cicc_chartview.chartview.component;

public interface ChartCallback {
    void onAction();
}
