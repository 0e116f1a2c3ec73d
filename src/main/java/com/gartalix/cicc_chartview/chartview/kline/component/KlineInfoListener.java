/*
 * Callback that KlineMainDataView.hasData fills with a bar's date, prices and rate; it also
 * declares onReset2.
 */
package com.gartalix.cicc_chartview.chartview.kline.component;

public interface KlineInfoListener {

    void onInfoUpdated(String date, double open, double close, double high, double low, double turnover, double rate);

    void onReset2();
}
