package com.gartalix.gwms_client.api.model.stock.quotation;

import java.io.Serializable;

public class StockBasicInfo implements Serializable {

    private String reportList;
    private String stockName;
    private String exchangeCode;
    private String ticker;
    private String hotConceptionList;

    public String getReportList() {
        return reportList;
    }

    public void setReportList(String reportList) {
        this.reportList = reportList;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getExchangeCode() {
        return exchangeCode;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    public String getTicker() {
        return ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public String getHotConceptionList() {
        return hotConceptionList;
    }

    public void setHotConceptionList(String hotConceptionList) {
        this.hotConceptionList = hotConceptionList;
    }

    public static class ReportListBean implements Serializable {
    }
}
