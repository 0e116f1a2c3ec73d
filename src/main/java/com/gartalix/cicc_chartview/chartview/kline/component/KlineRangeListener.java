/*
 * Callback receiving start and focus indexes, a count, and the bars at start and focus.
 */
package com.gartalix.cicc_chartview.chartview.kline.component;

import com.gartalix.cicc_chartview.model.KlineData;

public interface KlineRangeListener {

    void onRangeChanged(int start, int focus, int count, KlineData startData, KlineData focusData);
}
