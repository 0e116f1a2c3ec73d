package com.gartalix.gwms_client.api.model.stock.crdt.response;

import java.io.Serializable;

public class FinancingDebitOrderQryResponse implements Serializable {

    private String compactId;
    private String stockCode;
    private String totalDebit;
    private String openDate;
    private String stockName;
    private String compactTypeName;
    private String retEndDate;

    public String getCompactId() {
        return compactId;
    }

    public void setCompactId(String compactId) {
        this.compactId = compactId;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getTotalDebit() {
        return totalDebit;
    }

    public void setTotalDebit(String totalDebit) {
        this.totalDebit = totalDebit;
    }

    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getCompactTypeName() {
        return compactTypeName;
    }

    public void setCompactTypeName(String compactTypeName) {
        this.compactTypeName = compactTypeName;
    }

    public String getRetEndDate() {
        return retEndDate;
    }

    public void setRetEndDate(String retEndDate) {
        this.retEndDate = retEndDate;
    }
}
