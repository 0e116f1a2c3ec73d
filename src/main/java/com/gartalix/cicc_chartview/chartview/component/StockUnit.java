/*
 * Holds the digit thresholds for the 万 and 亿 units used by NumberUtils scaling, and picks the
 * volume suffix for a market from ChartParams.
 */
package com.gartalix.cicc_chartview.chartview.component;

import com.gartalix.cicc_chartview.chartview.CiccTradeType;

public class StockUnit {

    // 数量单位及其对应的位数
    public enum UnitScale {
        万 {
            @Override
            public int getDigits() {
                return 5;
            }
        },
        亿 {
            @Override
            public int getDigits() {
                return 9;
            }
        };

        public abstract int getDigits();
    }

    public static String getUnitSuffix(ChartParams param) {
        String suffix = "";
        if (param == null) {
            return suffix;
        }
        // HK always gets "股". MAINLAND gets "手" only for NormalStock. Every other case, including
        // a null param, gets the empty string.
        switch (param.market) {
            case HK:
                suffix = "股";
                break;
            case MAINLAND:
                if (param.stockType == CiccTradeType.NormalStock) {
                    suffix = "手";
                }
                break;
            default:
                break;
        }
        return suffix;
    }
}
