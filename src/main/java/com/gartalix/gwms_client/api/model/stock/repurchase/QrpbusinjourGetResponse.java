/*
 * Holds one record from a same-day repurchase order query: account, order, stock and date fields
 * as strings, and three numeric values as doubles. Its fields largely match QrpBusinQryResponse.
 * It adds dealFlag, entrustAmount and qrpminRate, and it lacks preBackFlag, stockAccount and
 * advanceDate. Neither class extends the other, so moving data between them means copying field by
 * field. Every accessor reads or writes one field with no checks.
 */
package com.gartalix.gwms_client.api.model.stock.repurchase;

/**
 * @ClassName QrpbusinjourGetResponse
 * @Description 质押回购当日委托查询
 */
public class QrpbusinjourGetResponse {
        /**
         * clientId, like the other String fields, reads null until set, and nothing here trims or
         * validates it.
         */
        private String clientId;
        /**
         * currDate and currTime are separate Strings. Building a single point in time means
         * joining them and parsing the result in the format the source uses.
         */
        private String currDate;
        private String currTime;
        /**
         * dealFlag is a String code whose values are not defined here. Compare it as text and
         * treat null as unset.
         */
        private String dealFlag;
        private String endDate;
        /**
         * entrustAmount and entrustBalance are distinct doubles that both default to 0.0, so an
         * absent value looks like zero. Nothing here relates one to the other.
         */
        private double entrustAmount;
        private double entrustBalance;
        private String entrustBs;
        private String entrustDate;
        private String entrustNo;
        private String entrustProp;
        private String exchangeType;
        private String initDate;
        /**
         * originalAppno and originalDate refer to an earlier request by value only, and no lookup
         * happens here.
         */
        private String originalAppno;
        private String originalDate;
        private String postponeFlag;
        /**
         * qrpminRate is a double, so a rate such as 2.5 is held in binary floating point. Round it
         * before display, and do not test it with exact equality.
         */
        private double qrpminRate;
        private String remark;
        private String serialNo;
        /**
         * startDate, endDate and validDate are unparsed Strings, so ordering or range checks need
         * parsing first. Comparing them as text only works when every value uses the same
         * fixed-width format.
         */
        private String startDate;
        private String stockCode;
        private String stockName;
        private String validDate;

        public String getClientId() {
                return clientId;
        }

        public void setClientId(String clientId) {
                this.clientId = clientId;
        }

        public String getCurrDate() {
                return currDate;
        }

        public void setCurrDate(String currDate) {
                this.currDate = currDate;
        }

        public String getCurrTime() {
                return currTime;
        }

        public void setCurrTime(String currTime) {
                this.currTime = currTime;
        }

        public String getDealFlag() {
                return dealFlag;
        }

        public void setDealFlag(String dealFlag) {
                this.dealFlag = dealFlag;
        }

        public String getEndDate() {
                return endDate;
        }

        public void setEndDate(String endDate) {
                this.endDate = endDate;
        }

        public double getEntrustAmount() {
                return entrustAmount;
        }

        public void setEntrustAmount(double entrustAmount) {
                this.entrustAmount = entrustAmount;
        }

        public double getEntrustBalance() {
                return entrustBalance;
        }

        public void setEntrustBalance(double entrustBalance) {
                this.entrustBalance = entrustBalance;
        }

        public String getEntrustBs() {
                return entrustBs;
        }

        public void setEntrustBs(String entrustBs) {
                this.entrustBs = entrustBs;
        }

        public String getEntrustDate() {
                return entrustDate;
        }

        public void setEntrustDate(String entrustDate) {
                this.entrustDate = entrustDate;
        }

        public String getEntrustNo() {
                return entrustNo;
        }

        public void setEntrustNo(String entrustNo) {
                this.entrustNo = entrustNo;
        }

        public String getEntrustProp() {
                return entrustProp;
        }

        public void setEntrustProp(String entrustProp) {
                this.entrustProp = entrustProp;
        }

        public String getExchangeType() {
                return exchangeType;
        }

        public void setExchangeType(String exchangeType) {
                this.exchangeType = exchangeType;
        }

        public String getInitDate() {
                return initDate;
        }

        public void setInitDate(String initDate) {
                this.initDate = initDate;
        }

        public String getOriginalAppno() {
                return originalAppno;
        }

        public void setOriginalAppno(String originalAppno) {
                this.originalAppno = originalAppno;
        }

        public String getOriginalDate() {
                return originalDate;
        }

        public void setOriginalDate(String originalDate) {
                this.originalDate = originalDate;
        }

        public String getPostponeFlag() {
                return postponeFlag;
        }

        public void setPostponeFlag(String postponeFlag) {
                this.postponeFlag = postponeFlag;
        }

        public double getQrpminRate() {
                return qrpminRate;
        }

        public void setQrpminRate(double qrpminRate) {
                this.qrpminRate = qrpminRate;
        }

        public String getRemark() {
                return remark;
        }

        public void setRemark(String remark) {
                this.remark = remark;
        }

        public String getSerialNo() {
                return serialNo;
        }

        public void setSerialNo(String serialNo) {
                this.serialNo = serialNo;
        }

        public String getStartDate() {
                return startDate;
        }

        public void setStartDate(String startDate) {
                this.startDate = startDate;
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

        public String getValidDate() {
                return validDate;
        }

        public void setValidDate(String validDate) {
                this.validDate = validDate;
        }
}
