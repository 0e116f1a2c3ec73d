/*
 * Holds basic quote information for one stock: its name, exchange code and ticker, plus a list of
 * reports and a list of hot concepts. The nested classes are static, so their items exist on their
 * own without an outer instance. Report items have getters only, so only something that writes
 * fields directly, such as a deserializer, can fill them, while concept items also have setters.
 */
package com.gartalix.gwms_client.api.model.stock.quotation;

import java.io.Serializable;
import java.util.List;

public class StockBasicInfo implements Serializable {

    /**
     * May be null when the reply leaves it out, so check it before iterating, as with
     * hotConceptionList.
     */
    private List<ReportListBean> reportList;
    private String stockName;
    private String exchangeCode;
    private String ticker;
    private List<HotConceptionBean> hotConceptionList;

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

    public List<HotConceptionBean> getHotConceptionList() {
        return hotConceptionList;
    }

    public void setHotConceptionList(List<HotConceptionBean> hotConceptionList) {
        this.hotConceptionList = hotConceptionList;
    }

    /**
     * One report entry. It has no setters and no constructor, so Java code can only read it.
     */
    public static class ReportListBean implements Serializable {
        private String title;
        private String publishDate;
        /**
         * Held as a String rather than a boolean, so any check on it is a string comparison done
         * by the caller.
         */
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

    /** A hot concept the stock belongs to: its name, the date of the ranking and its rank. */
    public static class HotConceptionBean implements Serializable {
        private String concept;
        /**
         * Text, so sorting concepts by it sorts by characters, not by date value.
         */
        private String ordByTime;
        /**
         * Also text, so sorting by it directly puts "10" before "2".
         */
        private String ordByNum;

        public String getConcept() {
            return concept;
        }

        public void setConcept(String concept) {
            this.concept = concept;
        }

        public String getOrdByTime() {
            return ordByTime;
        }

        public void setOrdByTime(String ordByTime) {
            this.ordByTime = ordByTime;
        }

        public String getOrdByNum() {
            return ordByNum;
        }

        public void setOrdByNum(String ordByNum) {
            this.ordByNum = ordByNum;
        }
    }
}
