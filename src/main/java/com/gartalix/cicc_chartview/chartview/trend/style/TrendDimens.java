/*
 * Picks a row height for the trend chart from the crosshair flag, labelCount, and the market and
 * board in ChartParams. Heights chosen by market are stored in a shared static, so an unlisted
 * market gets whatever height the last listed call chose.
 */
package com.gartalix.cicc_chartview.chartview.trend.style;

import com.gartalix.cicc_chartview.chartview.CiccTradeType;
import com.gartalix.cicc_chartview.chartview.component.ChartParams;
import com.gartalix.cicc_chartview.chartview.trend.component.TrendState;

public class TrendDimens {

    public static final String placeholderText = "- -";

    private static int cachedRowHeight = 241;

    /**
     * With the crosshair on and labelCount 0, the base height is multiplied by 5; a mainland KCB
     * board, for example, gives 265 * 5 = 1325. In every other case the base height is returned
     * unchanged.
     */
    public static int computeRowHeight(ChartParams baseParam, TrendState trendParam) {
        int height;
        if (trendParam.showCrosshair) {
            if (trendParam.labelCount != 0) {
                height = getBaseRowHeight(baseParam, trendParam);
            } else {
                height = getBaseRowHeight(baseParam, trendParam) * 5;
            }
        } else {
            height = getBaseRowHeight(baseParam, trendParam);
        }
        return height;
    }

    public static int getBaseRowHeight(ChartParams baseParam, TrendState trendParam) {
        // A nonzero labelCount is returned as the height itself, and the market lookup is skipped.
        if (trendParam.labelCount != 0) {
            return trendParam.labelCount;
        }
        switch (baseParam.market) {
            case MAINLAND:
                if (baseParam.stockType == CiccTradeType.KCB) {
                    cachedRowHeight = 265;
                } else if (baseParam.stockType == CiccTradeType.ZhaiquanPledgedRepoMarket) {
                    cachedRowHeight = 271;
                } else {
                    cachedRowHeight = 241;
                }
                return cachedRowHeight;
            case HK:
                cachedRowHeight = 332;
                return cachedRowHeight;
        }
        // Reached for markets other than MAINLAND and HK. It returns 241 before any listed market
        // has been seen, otherwise the last stored value, such as 332 after an HK call.
        return cachedRowHeight;
    }
}
