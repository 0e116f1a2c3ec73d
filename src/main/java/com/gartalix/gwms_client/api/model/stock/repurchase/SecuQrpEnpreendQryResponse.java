/*
 * Holds one row of a repurchase query result: stock identity, amounts, dates, flags and yield
 * rates for a single entrustment, filled through setters and read back through the matching
 * getters. The class has no logic and no shared state, and each accessor reads or writes only its
 * own field without checking the value. Amounts, the start ratio and the remaining-days count are
 * primitives, so an instance that never had them set reports 0. The two yield rates are boxed
 * Double and stay null until assigned, which lets a caller tell a missing rate from a zero rate.
 */
package com.gartalix.gwms_client.api.model.stock.repurchase;

public class SecuQrpEnpreendQryResponse {

    /**
     * 股票名称
     */
    private String stockName;
    /**
     * 回购本金
     */
    private double backBalance;
    /**
     * 客户编号
     */
    private String clientId;
    /**
     * 回购到期日
     */
    private String dateBack;
    /**
     * 回购到期日可申报数量
     */
    private double enableBalance;
    /**
     * 交易截止日期
     */
    private String endDate;
    /**
     * 委托数量
     */
    private double entrustBalance;
    /**
     * 委托日期
     */
    private String entrustDate;
    /**
     * 委托类型
     */
    private String entrustProp;
    /**
     * 委托状态
     */
    private String entrustStatus;
    /**
     * 交易所
     */
    private String exchangeType;
    /**
     * 到期购回收益率
     */
    private Double expireYearRate;
    /**
     * 展期标志
     */
    private String postponeFlag;
    /**
     * 回购提前赎回标志
     */
    private String preBackFlag;
    /**
     * 提前购回收益率
     */
    private Double preendYearRate;
    /**
     * 回购起始比率
     */
    private double qrpminRate;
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
     * 有效剩余天数
     */
    private int validDate;

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    /**
     * The principal is a primitive double, so a return of 0.0 cannot be told apart from a
     * principal that was never set.
     */
    public double getBackBalance() {
        return backBalance;
    }

    public void setBackBalance(double backBalance) {
        this.backBalance = backBalance;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * Every date in this class is a plain string, kept exactly as stored; nothing here parses,
     * checks or compares its format.
     */
    public String getDateBack() {
        return dateBack;
    }

    public void setDateBack(String dateBack) {
        this.dateBack = dateBack;
    }

    /**
     * Like the principal, the declarable quantity is a binary floating-point double that defaults
     * to 0.0, so exact decimal amounts may not survive arithmetic on it.
     */
    public double getEnableBalance() {
        return enableBalance;
    }

    public void setEnableBalance(double enableBalance) {
        this.enableBalance = enableBalance;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public double getEntrustBalance() {
        return entrustBalance;
    }

    public void setEntrustBalance(double entrustBalance) {
        this.entrustBalance = entrustBalance;
    }

    public String getEntrustDate() {
        return entrustDate;
    }

    public void setEntrustDate(String entrustDate) {
        this.entrustDate = entrustDate;
    }

    public String getEntrustProp() {
        return entrustProp;
    }

    public void setEntrustProp(String entrustProp) {
        this.entrustProp = entrustProp;
    }

    public String getEntrustStatus() {
        return entrustStatus;
    }

    public void setEntrustStatus(String entrustStatus) {
        this.entrustStatus = entrustStatus;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    /**
     * Boxed, unlike the amounts: a null return means no rate was set, so a caller assigning it to
     * a double must check for null first or get a NullPointerException on unboxing.
     */
    public Double getExpireYearRate() {
        return expireYearRate;
    }

    public void setExpireYearRate(Double expireYearRate) {
        this.expireYearRate = expireYearRate;
    }

    public String getPostponeFlag() {
        return postponeFlag;
    }

    public void setPostponeFlag(String postponeFlag) {
        this.postponeFlag = postponeFlag;
    }

    public String getPreBackFlag() {
        return preBackFlag;
    }

    public void setPreBackFlag(String preBackFlag) {
        this.preBackFlag = preBackFlag;
    }

    /**
     * Same null rule as the at-expiry rate above; the two rates are separate fields and setting
     * one leaves the other unchanged.
     */
    public Double getPreendYearRate() {
        return preendYearRate;
    }

    public void setPreendYearRate(Double preendYearRate) {
        this.preendYearRate = preendYearRate;
    }

    /**
     * A primitive double, so an unset start ratio reads as 0.0 rather than null, unlike the two
     * yield rates.
     */
    public double getQrpminRate() {
        return qrpminRate;
    }

    public void setQrpminRate(double qrpminRate) {
        this.qrpminRate = qrpminRate;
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

    /**
     * Remaining valid days as an int; an unset value reads as 0, the same as a real count of zero
     * days.
     */
    public int getValidDate() {
        return validDate;
    }

    public void setValidDate(int validDate) {
        this.validDate = validDate;
    }
}
