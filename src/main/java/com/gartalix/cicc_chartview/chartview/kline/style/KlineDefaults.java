/*
 * Fixed candle counts per page, with a default of 60 lying between the minimum of 20 and the
 * maximum of 100, plus the start offset and the gap between candles.
 */
package com.gartalix.cicc_chartview.chartview.kline.style;

public class KlineDefaults {

    /**
     * 一页最少显示多少根蜡烛图
     */
    public static final int BAR_COUNT_MIN = 20;

    /**
     * 一页最多显示多少根蜡烛图
     */
    public static final int BAR_COUNT_MAX = 100;

    /**
     * 默认显示多少根蜡烛图
     */
    public static final int BAR_COUNT_DEFAULT = 60;

    public static final int BAR_OFFSET_START = 0;

    /**
     * 蜡烛之间间隔
     */
    public static final int BAR_SPACING = 6;
    
}
