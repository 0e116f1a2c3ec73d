/*
 * Holds one record returned by a realtime query: account and stock identity, order numbers,
 * amounts, prices, dates, times and status fields. Numeric quantities are primitive doubles, while
 * dates, times, codes and names are Strings. The accessors only read and write fields, with no
 * parsing or validation, so any formatting of dates or prices is left to the caller.
 */
package com.gartalix.gwms_client.api.model.stock.after_hour_trading;

public class AssetSecuprtRealtimeQryResponse {
    /**
     * businessAmount and businessBalance are primitive doubles, so a missing value reads as 0.0
     * and cannot be told apart from a real zero.
     */
    private double businessAmount;
    private double businessBalance;
    private String bsName;
    private String clientId;
    /**
     * currDate and currTime are kept as separate strings; combining them into one moment needs
     * parsing by the caller.
     */
    private String currDate;
    private String currTime;
    private double entrustAmount;
    private String entrustBs;
    /**
     * businessPrice is a String while entrustPrice is a double, so comparing the two means parsing
     * businessPrice first; that parse fails on a null or non-numeric businessPrice.
     */
    private String businessPrice;
    private String entrustNo;
    private double entrustPrice;
    private String entrustProp;
    private String exchangeType;
    /**
     * initDate is another date kept as text, separate from currDate; nothing here relates the two.
     */
    private String initDate;
    private String propName;
    /**
     * propSeatNo and seatNo are separate fields; this class does not derive one from the other or
     * check that they agree.
     */
    private String propSeatNo;
    private String realStatus;
    private String realType;
    private String realtypeName;
    private String reportNo;
    private String seatNo;
    private String statusName;
    /**
     * stockAccount, stockCode and exchangeType have the same names and String type as fields of
     * the realtime and trade query requests, so their values can be copied across by the matching
     * setters.
     */
    private String stockAccount;
    private String stockCode;
    private String stockName;


    /**
     * The accessors are not in field order (setBsName comes before getBusinessPrice), but the
     * order has no effect; each pair just reads and writes one field.
     */
    public void setBsName(String bsName) {
        this.bsName = bsName;
    }

    public String getBusinessPrice() {
        return businessPrice;
    }

    public void setBusinessPrice(String businessPrice) {
        this.businessPrice = businessPrice;
    }

    public String getBsName() {
        return bsName;
    }

    public void setBusinessAmount(double businessAmount) {
        this.businessAmount = businessAmount;
    }

    public double getBusinessAmount() {
        return businessAmount;
    }

    public void setBusinessBalance(double businessBalance) {
        this.businessBalance = businessBalance;
    }

    public double getBusinessBalance() {
        return businessBalance;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setCurrDate(String currDate) {
        this.currDate = currDate;
    }

    public String getCurrDate() {
        return currDate;
    }

    public void setCurrTime(String currTime) {
        this.currTime = currTime;
    }

    public String getCurrTime() {
        return currTime;
    }

    public void setEntrustAmount(double entrustAmount) {
        this.entrustAmount = entrustAmount;
    }

    public double getEntrustAmount() {
        return entrustAmount;
    }

    public void setEntrustBs(String entrustBs) {
        this.entrustBs = entrustBs;
    }

    public String getEntrustBs() {
        return entrustBs;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }

    public String getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustPrice(double entrustPrice) {
        this.entrustPrice = entrustPrice;
    }

    public double getEntrustPrice() {
        return entrustPrice;
    }

    public void setEntrustProp(String entrustProp) {
        this.entrustProp = entrustProp;
    }

    public String getEntrustProp() {
        return entrustProp;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setInitDate(String initDate) {
        this.initDate = initDate;
    }

    public String getInitDate() {
        return initDate;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public String getPropName() {
        return propName;
    }

    public void setPropSeatNo(String propSeatNo) {
        this.propSeatNo = propSeatNo;
    }

    public String getPropSeatNo() {
        return propSeatNo;
    }

    public void setRealStatus(String realStatus) {
        this.realStatus = realStatus;
    }

    public String getRealStatus() {
        return realStatus;
    }

    public void setRealType(String realType) {
        this.realType = realType;
    }

    public String getRealType() {
        return realType;
    }

    public void setRealtypeName(String realtypeName) {
        this.realtypeName = realtypeName;
    }

    public String getRealtypeName() {
        return realtypeName;
    }

    public void setReportNo(String reportNo) {
        this.reportNo = reportNo;
    }

    public String getReportNo() {
        return reportNo;
    }

    public void setSeatNo(String seatNo) {
        this.seatNo = seatNo;
    }

    public String getSeatNo() {
        return seatNo;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    public String getStockAccount() {
        return stockAccount;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockName() {
        return stockName;
    }

}
