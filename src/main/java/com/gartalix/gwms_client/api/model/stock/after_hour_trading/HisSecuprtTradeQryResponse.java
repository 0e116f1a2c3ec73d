/*
 * Holds one result record as a mutable bean with a no-argument constructor and a plain setter and
 * getter per field, none of them validating or converting. Its 28 fields carry the same names as
 * AssetSecuprtTradeQryResponse minus errorInfo, errorNo, reductionType, returnInfo and seatNo.
 * Here entrustPrice is a double alongside businessAmount and entrustAmount, while businessPrice
 * stays a String. Unset String fields read null and unset doubles read 0.0.
 */
package com.gartalix.gwms_client.api.model.stock.after_hour_trading;

public class HisSecuprtTradeQryResponse {
    private String bsName;
    /**
     * Primitive double: a record that never had it set reads 0.0, the same as a genuine zero.
     */
    private double businessAmount;
    /**
     * 成交均价
     */
    private String businessPrice;
    private String cbpconferId;
    /**
     * Also defaults to 0.0 and is stored independently of businessAmount; nothing here compares
     * the two or derives one from the other.
     */
    private double entrustAmount;
    private String entrustBs;
    private String entrustDate;
    private String entrustNo;
    /**
     * 申报价格
     */
    private double entrustPrice;
    private String entrustProp;
    private String entrustStatus;
    private String entrustTime;
    private String entrustType;
    private String entrustWay;
    private String entrustWayName;
    private String exchangeType;
    private String initDate;
    private String propName;
    private String propSeatNo;
    private String relationName;
    private String relationTel;
    private String reportNo;
    private String reportTime;
    private String statusName;
    private String stockAccount;
    private String stockCode;
    private String stockName;
    /**
     * 合约分类名称
     */
    private String typeName;

    /**
     * Leaves the String fields null and the three doubles at 0.0 until the setters are called.
     */
    public HisSecuprtTradeQryResponse() {
    }

    public void setBsName(String bsName) {
        this.bsName = bsName;
    }

    public String getBsName() {
        return bsName;
    }

    /**
     * Stores any double unchanged, negatives and NaN included, without rounding.
     */
    public void setBusinessAmount(double businessAmount) {
        this.businessAmount = businessAmount;
    }

    public double getBusinessAmount() {
        return businessAmount;
    }

    public void setCbpconferId(String cbpconferId) {
        this.cbpconferId = cbpconferId;
    }

    public String getCbpconferId() {
        return cbpconferId;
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

    public void setEntrustDate(String entrustDate) {
        this.entrustDate = entrustDate;
    }

    public String getEntrustDate() {
        return entrustDate;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }

    public String getEntrustNo() {
        return entrustNo;
    }

    /**
     * Accepts the raw double with no scaling, so a value such as 10.5 is kept as 10.5 with binary
     * floating-point precision, not as a fixed decimal.
     */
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

    public void setEntrustStatus(String entrustStatus) {
        this.entrustStatus = entrustStatus;
    }

    public String getEntrustStatus() {
        return entrustStatus;
    }

    public void setEntrustTime(String entrustTime) {
        this.entrustTime = entrustTime;
    }

    public String getEntrustTime() {
        return entrustTime;
    }

    public void setEntrustType(String entrustType) {
        this.entrustType = entrustType;
    }

    public String getEntrustType() {
        return entrustType;
    }

    public void setEntrustWay(String entrustWay) {
        this.entrustWay = entrustWay;
    }

    public String getEntrustWay() {
        return entrustWay;
    }

    public void setEntrustWayName(String entrustWayName) {
        this.entrustWayName = entrustWayName;
    }

    public String getEntrustWayName() {
        return entrustWayName;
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

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationTel(String relationTel) {
        this.relationTel = relationTel;
    }

    public String getRelationTel() {
        return relationTel;
    }

    public void setReportNo(String reportNo) {
        this.reportNo = reportNo;
    }

    public String getReportNo() {
        return reportNo;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getReportTime() {
        return reportTime;
    }

    /**
     * statusName and entrustStatus are set separately; nothing here keeps them consistent.
     */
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

    /**
     * Kept exactly as passed, with no trimming or format check.
     */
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

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * Returns the String as set and never parsed, so it may be null while businessAmount holds a
     * nonzero amount.
     */
    public String getBusinessPrice() {
        return businessPrice;
    }

    /**
     * Stores the given String verbatim; passing a numeric string does not update businessAmount or
     * any other field.
     */
    public void setBusinessPrice(String businessPrice) {
        this.businessPrice = businessPrice;
    }
}
