package com.gartalix.cicc_chartview.chartview.kline.component.indicator;

/**
 * A chart sub-panel that computes, draws and labels one indicator.
 * Indicator contract: clear recomputes the values, draw renders the curve, and drawLabel renders
 * the value at the crosshair.
 */
public interface Indicator {


    /**
     * 绘制指标曲线
     * Returns false when nothing was drawn.
     */
    boolean draw();

    /**
     * 计算指标
     */
    void clear();

    /**
     * 绘制指标标签
     */
    void drawLabel();

}
