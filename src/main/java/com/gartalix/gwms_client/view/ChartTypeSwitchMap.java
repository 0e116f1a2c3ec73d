/*
 * Holds an int table indexed by trade-type ordinal: ZhaiquanPledgedRepoMarket maps to 1 and every
 * other constant keeps the default 0.
 */
package com.gartalix.gwms_client.view;

import com.gartalix.cicc_chartview.chartview.CiccTradeType;

import kotlin.Metadata;

@Metadata(k = 3, mv = {1, 1, 15}, bv = {1, 0, 3})
public final class ChartTypeSwitchMap {
    public static final int[] $SwitchMap$com$cicc$cicc_chartview$chartview$ChartType = new int[CiccTradeType.values().length];

    static {
        $SwitchMap$com$cicc$cicc_chartview$chartview$ChartType[CiccTradeType.ZhaiquanPledgedRepoMarket.ordinal()] = 1;
    }
}
