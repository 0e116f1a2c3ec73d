/*
 * One point in a hot-stock chart: a float superInflow value and a String trade date.
 */
package com.gartalix.gwms_client.api.model.stock;

public class StockHotChartItem {

    /**
     * A primitive float that is 0.0f until it is set; the date beside it stays null until it is
     * set.
     */
    private float superInflow;
    private String tradeDate;

    public float getSuperInflow() {
        return superInflow;
    }

    public void setSuperInflow(float superInflow) {
        this.superInflow = superInflow;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

}
