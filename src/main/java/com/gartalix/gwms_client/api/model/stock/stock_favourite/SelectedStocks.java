package com.gartalix.gwms_client.api.model.stock.stock_favourite;

import java.io.Serializable;

public class SelectedStocks implements Serializable {

    private String memo;
    private String stockCode;
    private String stockName;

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
}
