/*
 * Holds four text fields (stock name, code, init date and occurred amount) with plain accessors
 * that parse and check nothing. The class is public and not final, so other types may extend it
 * and inherit these fields and accessors.
 */
package com.gartalix.gwms_client.api.model.stock.new_stock_apply;

import java.io.Serializable;

public class LuckyInfoQryBase implements Serializable {

    private String stockName;
    private String stockCode;
    private String initDate;
    /**
     * Held as a String, so any sum needs the caller to parse it first.
     */
    private String occurAmount;

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getInitDate() {
        return initDate;
    }

    public void setInitDate(String initDate) {
        this.initDate = initDate;
    }

    public String getOccurAmount() {
        return occurAmount;
    }

    public void setOccurAmount(String occurAmount) {
        this.occurAmount = occurAmount;
    }
}
