/*
 * Holds one result of an eligibility trade-data fetch as three plain strings: the stock account,
 * the stock code and the stock name. Each field is null until its setter is called, and no value
 * is checked.
 */
package com.gartalix.gwms_client.api.model.new_otcmarket;

import java.io.Serializable;

public class EligTradedataFetchGetResponse implements Serializable {
    private String stockAccount;
    private String stockCode;
    private String stockName;

    public String getStockAccount() {
        return stockAccount;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }
}
