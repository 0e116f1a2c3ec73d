package com.gartalix.gwms_client.api.model.stock.quotation;

import java.io.Serializable;
import java.util.List;

public class StockBasicInfo implements Serializable {

    private List<ReportListBean> reportList;
    private String stockName;
    private String exchangeCode;
    private String ticker;
    private String hotConceptionList;

    public List<ReportListBean> getReportList() {
        return reportList;
    }

    public void setReportList(List<ReportListBean> reportList) {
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
        private String title;
        private String publishDate;
        private String hasDetailAuth;
        private String reportId;
        private String reportType;

        public String getTitle() {
            return title;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public String getHasDetailAuth() {
            return hasDetailAuth;
        }

        public String getReportId() {
            return reportId;
        }

        public String getReportType() {
            return reportType;
        }
    }
}
