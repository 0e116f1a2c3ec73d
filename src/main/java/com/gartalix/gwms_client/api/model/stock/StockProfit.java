/*
 * Pairs a return-rate range label with its share of the whole; both are unparsed Strings, null
 * until set, with plain accessors.
 */
package com.gartalix.gwms_client.api.model.stock;

/**
    market_ratio	总体占比	string
    count_range	收益率区间	string
 */
public class StockProfit {

    private String countRange;
    private String marketRatio;

    public void setCountRange(String countRange) {
        this.countRange = countRange;
    }

    public String getCountRange() {
        return countRange;
    }

    public void setMarketRatio(String marketRatio) {
        this.marketRatio = marketRatio;
    }

    public String getMarketRatio() {
        return marketRatio;
    }
}
