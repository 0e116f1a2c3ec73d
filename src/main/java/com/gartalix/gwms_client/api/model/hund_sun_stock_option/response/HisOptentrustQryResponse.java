/*
 * Holds one order row of twenty-two strings: the stock and option, the status, direction and
 * open-close flags, price and amounts, report and order numbers, times, the withdrawn amount and
 * cancel info. OptEntrustQryResponse extends this class, so adding or renaming a field or accessor
 * here also changes that subclass and anything that fills it. No field is parsed, and all begin
 * null.
 */
package com.gartalix.gwms_client.api.model.hund_sun_stock_option.response;

import java.io.Serializable;

public class HisOptentrustQryResponse implements Serializable {

    /**
     * stockName sits beside stockCode with no lookup between them, and each is set on its own.
     */
    private String stockName;
    private String stockCode;
    /**
     * Status is a free string with no constants defined here, so any check of it is done by the
     * caller with equals.
     */
    private String entrustStatus;
    private String optionCode;
    private String optcontractId;
    private String optionName;
    private String entrustOc;
    private String entrustBs;
    /**
     * optEntrustPrice and optBusinessPrice are two separate strings, and nothing here derives one
     * from the other.
     */
    private String optEntrustPrice;
    /**
     * businessAmount, entrustAmount and withdrawAmount are independent strings. Any arithmetic
     * between them, such as comparing 30 done and 70 withdrawn against 100 ordered, needs the
     * caller to parse them first.
     */
    private String businessAmount;
    private String entrustType;
    private String entrustAmount;
    /**
     * reportNo and entrustNo are both kept as strings, so numbers with leading zeros are not
     * altered.
     */
    private String reportNo;
    /**
     * entrustProp and entrustType are separate free strings, and neither is validated.
     */
    private String entrustProp;
    private String coveredFlag;
    private String optBusinessPrice;
    /**
     * reportTime, entrustDate and entrustTime are plain text with no date type or format imposed.
     * Sorting them as strings orders them correctly only if every value has the same fixed-width
     * layout.
     */
    private String reportTime;
    private String entrustNo;
    private String entrustDate;
    private String entrustTime;
    private String withdrawAmount;
    /**
     * cancelInfo is free text and stays null when it is never set.
     */
    private String cancelInfo;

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

    public String getEntrustStatus() {
        return entrustStatus;
    }

    public void setEntrustStatus(String entrustStatus) {
        this.entrustStatus = entrustStatus;
    }

    public String getOptionCode() {
        return optionCode;
    }

    public void setOptionCode(String optionCode) {
        this.optionCode = optionCode;
    }

    public String getOptcontractId() {
        return optcontractId;
    }

    public void setOptcontractId(String optcontractId) {
        this.optcontractId = optcontractId;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getEntrustOc() {
        return entrustOc;
    }

    public void setEntrustOc(String entrustOc) {
        this.entrustOc = entrustOc;
    }

    public String getEntrustBs() {
        return entrustBs;
    }

    public void setEntrustBs(String entrustBs) {
        this.entrustBs = entrustBs;
    }

    public String getOptEntrustPrice() {
        return optEntrustPrice;
    }

    public void setOptEntrustPrice(String optEntrustPrice) {
        this.optEntrustPrice = optEntrustPrice;
    }

    public String getBusinessAmount() {
        return businessAmount;
    }

    public void setBusinessAmount(String businessAmount) {
        this.businessAmount = businessAmount;
    }

    public String getEntrustType() {
        return entrustType;
    }

    public void setEntrustType(String entrustType) {
        this.entrustType = entrustType;
    }

    public String getEntrustAmount() {
        return entrustAmount;
    }

    public void setEntrustAmount(String entrustAmount) {
        this.entrustAmount = entrustAmount;
    }

    public String getReportNo() {
        return reportNo;
    }

    public void setReportNo(String reportNo) {
        this.reportNo = reportNo;
    }

    public String getEntrustProp() {
        return entrustProp;
    }

    public void setEntrustProp(String entrustProp) {
        this.entrustProp = entrustProp;
    }

    public String getCoveredFlag() {
        return coveredFlag;
    }

    public void setCoveredFlag(String coveredFlag) {
        this.coveredFlag = coveredFlag;
    }

    public String getOptBusinessPrice() {
        return optBusinessPrice;
    }

    public void setOptBusinessPrice(String optBusinessPrice) {
        this.optBusinessPrice = optBusinessPrice;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }

    public String getEntrustDate() {
        return entrustDate;
    }

    public void setEntrustDate(String entrustDate) {
        this.entrustDate = entrustDate;
    }

    public String getEntrustTime() {
        return entrustTime;
    }

    public void setEntrustTime(String entrustTime) {
        this.entrustTime = entrustTime;
    }

    public String getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(String withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public String getCancelInfo() {
        return cancelInfo;
    }

    public void setCancelInfo(String cancelInfo) {
        this.cancelInfo = cancelInfo;
    }
}
