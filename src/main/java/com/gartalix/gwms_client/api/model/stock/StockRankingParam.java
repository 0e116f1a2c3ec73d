/*
 * Parameters for a stock ranking query: a value tab key, a ticker, an exchange code and a tab
 * name. An instance is either created empty and filled by setters, or filled at once by the
 * four-argument constructor.
 */
package com.gartalix.gwms_client.api.model.stock;

import java.io.Serializable;

public class StockRankingParam implements Serializable {

    private String valueTabKey;
    private String ticker;
    private String exchangeCode;
    private String tabName;

    public StockRankingParam() {
    }

    /**
     * Arguments follow the declaration order valueTabKey, ticker, exchangeCode, tabName; all four
     * are Strings, so passing two of them swapped still compiles but fills the wrong fields.
     */
    public StockRankingParam(String valueTabKey, String ticker, String exchangeCode, String tabName) {
        this.valueTabKey = valueTabKey;
        this.ticker = ticker;
        this.exchangeCode = exchangeCode;
        this.tabName = tabName;
    }

    public String getValueTabKey() {
        return valueTabKey;
    }

    public void setValueTabKey(String valueTabKey) {
        this.valueTabKey = valueTabKey;
    }

    public String getTicker() {
        return ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public String getExchangeCode() {
        return exchangeCode;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
