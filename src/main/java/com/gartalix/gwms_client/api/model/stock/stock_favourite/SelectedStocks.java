/*
 * Serializable entry in a list of chosen stocks, holding two market numbers, the stock code, the
 * stock name and a free memo. Each is a String with a getter and setter.
 */
package com.gartalix.gwms_client.api.model.stock.stock_favourite;

import java.io.Serializable;

public class SelectedStocks implements Serializable {

    private String memo;
    private String stockCode;
    private String stockName;
    /**
     * marketNum and newMarketNum are stored side by side and set independently; nothing here keeps
     * them consistent.
     */
    private String marketNum;
    private String newMarketNum;

    public SelectedStocks() {
    }

    /**
     * Fills every field except memo, taking marketNum first and stockCode before stockName. memo
     * stays null until setMemo, and the no-argument constructor leaves every field null.
     */
    public SelectedStocks(String marketNum, String newMarketNum, String stockCode, String stockName) {
        this.marketNum = marketNum;
        this.newMarketNum = newMarketNum;
        this.stockCode = stockCode;
        this.stockName = stockName;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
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

    public String getMarketNum() {
        return marketNum;
    }

    public void setMarketNum(String marketNum) {
        this.marketNum = marketNum;
    }

    public String getNewMarketNum() {
        return newMarketNum;
    }

    public void setNewMarketNum(String newMarketNum) {
        this.newMarketNum = newMarketNum;
    }
}
