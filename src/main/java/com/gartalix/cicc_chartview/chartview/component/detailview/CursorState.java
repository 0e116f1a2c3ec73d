/*
 * Plain mutable holder filled by the show methods and read while drawing; intraday and K-line
 * values sit side by side, and period decides which set is drawn.
 */
package com.gartalix.cicc_chartview.chartview.component.detailview;

import android.graphics.Canvas;

import com.gartalix.cicc_chartview.chartview.component.ChartPeriods;

// 十字光标模块的临时状态，每次绘制前由 Chart 视图填充
public class CursorState {

    public Canvas canvas; // 绘制画布

    /**
     * Starts false, so only the background is drawn until a show method runs.
     */
    public boolean visible = false; // 是否可见

    public int width; // 画布宽度
    public int height; // 画布高度

    // 分时参数
    public ChartPeriods.Period period;
    public int mode;
    public String intradayLabel;   // 含日期的时间文本
    public double price;
    public double basePriceRef;
    public double markupRate;    // 涨跌幅
    public long volume;         // 成交量
    public double avgPrice;      // 均价


    /**
     * Compared with avgPrice; when avgPrice is lower, the average column shows a placeholder.
     */
    public double prevAvgPrice;


    // K线参数
    public String klineLabel;
    public double basePrice;   // 基准价
    public double highPrice;
    public double openPrice;
    public double lowPrice;
    public double closePrice;
    public double markupValue; // K线涨跌幅

    private CursorState() {
    }

    public static CursorState create() {
        return new CursorState();
    }

}
