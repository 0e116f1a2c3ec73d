/*
 * Callback for a selected point's date, prices, percent change, timestamp and averages, plus a
 * reset.
 */
package com.gartalix.cicc_chartview.chartview.trend.component;

/*
Data and callback listener.
 */
public interface TrendListener {
    public void onPointSelected(String dateStr, double preClose, double close, double percent, long timestamp, double pma, double lastprice);
    public void onReset();
}
