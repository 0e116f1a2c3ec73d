package com.gartalix.cicc_chartview.chartview.kline.component.indicator;

/**
 * A chart sub-panel that computes, draws and labels one indicator.
 */
public interface Indicator {


    /**
     * Returns false when nothing was drawn.
     */
    boolean draw();

    void clear();

    void drawLabel();

}
