/*
 * Holds the lowercase market prefix strings for Shanghai, Shenzhen and Hong Kong as constants.
 */
package com.gartalix.cicc_chartview.chartview;

public class MarketCode {
    public static final String SHANGHAI_CODE = "sh";
    public static final String SHENZHEN_CODE = "sz";
    public static final String HONG_KONG_CODE = "hk";
}
