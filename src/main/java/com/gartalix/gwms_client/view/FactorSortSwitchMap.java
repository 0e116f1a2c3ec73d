/*
 * Builds a lookup table from RankKeys.RankType ordinals to the case numbers 1 through 7, so a
 * switch can test an int.
 */
package com.gartalix.gwms_client.view;

import com.gartalix.zzt_module.constant.RankKeys;

import kotlin.Metadata;

@Metadata(k = 3, mv = {1, 1, 15}, bv = {1, 0, 3})
public final class FactorSortSwitchMap {
    // Sized to the count of RankType constants. The seven listed get 1–7 in listing order; any
    // other constant stays 0 and matches no numbered case.
    public static final int[] $SwitchMap$com$cicc$zzt_module$quote$query$RankQuery$SortFactor = new int[RankKeys.RankType.values().length];

    static {
        $SwitchMap$com$cicc$zzt_module$quote$query$RankQuery$SortFactor[RankKeys.RankType.涨幅.ordinal()] = 1;
        $SwitchMap$com$cicc$zzt_module$quote$query$RankQuery$SortFactor[RankKeys.RankType.换手率.ordinal()] = 2;
        $SwitchMap$com$cicc$zzt_module$quote$query$RankQuery$SortFactor[RankKeys.RankType.量比.ordinal()] = 3;
        $SwitchMap$com$cicc$zzt_module$quote$query$RankQuery$SortFactor[RankKeys.RankType.五分钟涨速.ordinal()] = 4;
        $SwitchMap$com$cicc$zzt_module$quote$query$RankQuery$SortFactor[RankKeys.RankType.资金流入.ordinal()] = 5;
        $SwitchMap$com$cicc$zzt_module$quote$query$RankQuery$SortFactor[RankKeys.RankType.成交额.ordinal()] = 6;
        $SwitchMap$com$cicc$zzt_module$quote$query$RankQuery$SortFactor[RankKeys.RankType.领涨股名称.ordinal()] = 7;
    }
}
