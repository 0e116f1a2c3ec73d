/*
 * Base for indicator panels: draw returns false when kline.bars is null or empty, otherwise it
 * calls clear, which subclasses override to recompute their series, so each successful draw
 * rebuilds the data before the subclass paints it.
 */
package com.gartalix.cicc_chartview.chartview.kline.component.indicator;

import com.gartalix.cicc_chartview.chartview.component.ChartParams;
import com.gartalix.cicc_chartview.chartview.kline.component.KlineParam;
import com.gartalix.cicc_chartview.chartview.kline.style.KlinePaints;

public class BaseIndicator implements Indicator {

    private ChartParams chartComponent;
    protected KlineParam kline;
    protected KlinePaints paints;

    public BaseIndicator(ChartParams chartComponent,KlineParam klineParam , KlinePaints paints) {

        this.chartComponent = chartComponent ;
        this.kline = klineParam ;
        this.paints = paints ;
    }


    @Override
    public boolean draw() {
        if(kline.bars == null || kline.bars.size() <= 0){
            return false;
        }
        clear();
        return true;
    }

    /**
     * Creates a default ChartParams only when none was passed in and keeps it, so later calls
     * return the same instance.
     */
    public ChartParams getChartComponent() {
        if(chartComponent == null)
            chartComponent = ChartParams.create();
        return chartComponent;
    }

    @Override
    public void clear() {

    }

    @Override
    public void drawLabel() {

    }

}
