/*
 * Callback that receives a single boolean enabled flag through onStateChanged.
 */
package com.gartalix.cicc_chartview.chartview.trend.component;

public interface StateListener {
    public void onStateChanged(boolean enabled);
}
