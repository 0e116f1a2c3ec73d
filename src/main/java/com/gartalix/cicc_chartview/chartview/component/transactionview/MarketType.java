/*
 * Lists the two market kinds, MAINLAND and HK.
 */
package com.gartalix.cicc_chartview.chartview.component.transactionview;

public enum MarketType {
    MAINLAND, HK
}
