/*
 * Single-method callback that receives a KlineTypes.RestorationType through onAdjustTypeChanged.
 */
package com.gartalix.cicc_chartview.chartview.kline.component;

import com.gartalix.cicc_chartview.chartview.kline.style.KlineTypes;

public interface AdjustTypeListener {

    void onAdjustTypeChanged(KlineTypes.RestorationType adjustType);
}
