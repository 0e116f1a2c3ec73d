/*
 * A mutable set of public chart settings with defaults: dark theme, dark grey text, red up color,
 * the MAINLAND market, NormalStock, visible, not loading, and two decimal places. StockUnit reads
 * market and stockType from it, and BaseChartView creates one lazily.
 */
package com.gartalix.cicc_chartview.chartview.component;

import android.content.res.ColorStateList;
import android.graphics.Color;

import com.gartalix.cicc_chartview.chartview.CiccTradeType;
import com.gartalix.cicc_chartview.chartview.component.transactionview.MarketType;

public class ChartParams {

    public Theme theme = Theme.DARK;
    public int textColor = Color.parseColor("#333333");
    public int textSize;
    public int upColor = ChartColors.RED;
    // 地区市场类型
    public MarketType market = MarketType.MAINLAND;
    // 是否可见
    public boolean visible = true;
    // 是否加载中
    public boolean loading = false;
    public CiccTradeType stockType = CiccTradeType.NormalStock;
    //小数点
    public int decimalPlaces = 2;

    public ColorStateList tintList;

    public PeriodSelectListener periodListener;

    public ChartCallback clickCallback;

    /**
     * The private constructor makes create() the only way to get an instance, so every instance
     * starts from these defaults.
     */
    private ChartParams() {
    }

    public static ChartParams create() {
        return new ChartParams();
    }
}
