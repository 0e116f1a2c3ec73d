/*
 * Holds one history deal row of twenty-one strings: the option and its contract id, the underlying
 * stock, the direction and covered flags, price, time and status, amounts and balances, three fare
 * values, the order and report numbers, a business name and an init date. All are plain text with
 * no parsing, so callers convert numbers and dates themselves and must allow for fields that were
 * never set and are null.
 */
package com.gartalix.gwms_client.api.model.hund_sun_stock_option.response;

import java.io.Serializable;

public class HisOptbusinessQryResponse implements Serializable {

    private String optionCode;
    /**
     * optcontractId is a separate field from optionCode, and the class keeps no link between them,
     * so both must be set when building a row by hand.
     */
    private String optcontractId;
    private String optionName;
    private String optholdType;
    private String stockName;
    private String stockCode;
    /**
     * The direction, open-close and covered flags are free strings, and this class defines no
     * allowed values, so any comparison belongs to the caller.
     */
    private String entrustBs;
    private String entrustOc;
    private String coveredFlag;
    /**
     * The price is text, so a value such as 0.0850 keeps its trailing zero, which a double would
     * drop.
     */
    private String optBusinessPrice;
    private String businessTime;
    private String businessStatus;
    /**
     * occurBalance and occurAmount are independent, and no check here ties the balance to price
     * times amount.
     */
    private String occurBalance;
    private String occurAmount;
    /**
     * fare0, fare1 and fare2 are three separate values, each with its own getter and setter, and
     * no total of them is computed here.
     */
    private String fare0;
    private String fare1;
    private String fare2;
    /**
     * This is kept as a String, so compare it with equals, not ==, when matching it against the
     * entrustNo of an order row.
     */
    private String entrustNo;
    private String reportNo;
    private String businessName;
    /**
     * initDate is text with no format enforced here.
     */
    private String initDate;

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

    public String getOptholdType() {
        return optholdType;
    }

    public void setOptholdType(String optholdType) {
        this.optholdType = optholdType;
    }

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

    public String getEntrustBs() {
        return entrustBs;
    }

    public void setEntrustBs(String entrustBs) {
        this.entrustBs = entrustBs;
    }

    public String getEntrustOc() {
        return entrustOc;
    }

    public void setEntrustOc(String entrustOc) {
        this.entrustOc = entrustOc;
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

    public String getBusinessTime() {
        return businessTime;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    public String getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }

    public String getOccurBalance() {
        return occurBalance;
    }

    public void setOccurBalance(String occurBalance) {
        this.occurBalance = occurBalance;
    }

    public String getOccurAmount() {
        return occurAmount;
    }

    public void setOccurAmount(String occurAmount) {
        this.occurAmount = occurAmount;
    }

    public String getFare0() {
        return fare0;
    }

    public void setFare0(String fare0) {
        this.fare0 = fare0;
    }

    public String getFare1() {
        return fare1;
    }

    public void setFare1(String fare1) {
        this.fare1 = fare1;
    }

    public String getFare2() {
        return fare2;
    }

    public void setFare2(String fare2) {
        this.fare2 = fare2;
    }

    public String getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }

    public String getReportNo() {
        return reportNo;
    }

    public void setReportNo(String reportNo) {
        this.reportNo = reportNo;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getInitDate() {
        return initDate;
    }

    public void setInitDate(String initDate) {
        this.initDate = initDate;
    }
}
