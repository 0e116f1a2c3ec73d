/*
 * Holds one entrustment record returned by a repurchase query, covering client, account, exchange,
 * security, order side, type, status, quantity, timestamps and two yield rates. It is a mutable
 * bean with no behaviour beyond field access, and no setter validates its input. The class defines
 * no equals or hashCode, so two instances with identical values still compare as different
 * objects. The early-repurchase and at-expiry rates are boxed and may be null, while the quantity
 * is a primitive that reads 0.0 when unset.
 */
package com.gartalix.gwms_client.api.model.stock.repurchase;

public class SecuQrpReptQryResponse {

    /**
     * 提前购回收益率
     */
    private Double preendYearRate;
    /**
     * 客户编号
     */
    private String clientId;
    /**
     * 当前日期
     */
    private String currDate;
    /**
     * 当前时间
     */
    private String currTime;
    /**
     * 委托数量
     */
    private double entrustBalance;
    /**
     * 委托买卖标志
     */
    private String entrustBs;
    /**
     * 委托编号
     */
    private String entrustNo;
    /**
     * 委托类别
     */
    private String entrustProp;
    /**
     * 委托类型
     */
    private String entrustType;
    /**
     * 交易所
     */
    private String exchangeType;
    /**
     * 到期购回收益率
     */
    private Double expireYearRate;
    /**
     * 委托申报时间
     */
    private String initDate;
    /**
     * 实际委托状态
     */
    private String realStatus;
    /**
     * 委托流水号
     */
    private String serialNo;
    /**
     * 股票账号
     */
    private String stockAccount;
    /**
     * 证券代码
     */
    private String stockCode;
    /**
     * 证券名称
     */
    private String stockName;

    /**
     * Boxed Double: null means the rate was not set, and unboxing it into a double without a null
     * check throws a NullPointerException.
     */
    public Double getPreendYearRate() {
        return preendYearRate;
    }

    public void setPreendYearRate(Double preendYearRate) {
        this.preendYearRate = preendYearRate;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * Date and time are kept as two separate strings; anything that needs a single moment must
     * join them itself, since this class does not.
     */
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

    /**
     * A primitive double, so an unset quantity reads as 0.0 and cannot be told apart from a real
     * zero.
     */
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

    public String getEntrustType() {
        return entrustType;
    }

    public void setEntrustType(String entrustType) {
        this.entrustType = entrustType;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    /**
     * Same nullable, boxed form as the early-repurchase rate at the top of the class.
     */
    public Double getExpireYearRate() {
        return expireYearRate;
    }

    public void setExpireYearRate(Double expireYearRate) {
        this.expireYearRate = expireYearRate;
    }

    /**
     * Despite being a declaration time, this value is a plain string with no parsing, so its
     * layout depends entirely on what the caller stores.
     */
    public String getInitDate() {
        return initDate;
    }

    public void setInitDate(String initDate) {
        this.initDate = initDate;
    }

    /**
     * Status, order side, category and type are free strings here; the class does not restrict
     * them to any fixed set of codes.
     */
    public String getRealStatus() {
        return realStatus;
    }

    public void setRealStatus(String realStatus) {
        this.realStatus = realStatus;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getStockAccount() {
        return stockAccount;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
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
