/*
 * Holds one account's fund snapshot: three string identifiers and a set of double amounts such as
 * usable, frozen and total assets, each with a plain setter and getter. No method derives one
 * amount from another, so total assets is whatever was set, not a sum of the other fields. Unset
 * doubles read as 0.0 and unset strings as null, so a zero balance cannot be told apart from a
 * missing one.
 */
package com.gartalix.gwms_client.api.model.wscgroup;

public class PersonMoney {
    private String number;  //资金账号
    private String clientId;  //账户编号
    private String fundType;  //资金类别
    /**
     * Amounts are doubles, so a decimal such as 0.1 is held in binary floating point, and sums of
     * such values may carry small rounding differences.
     */
    private double usableAmt;  //可用资金
    private double currentAmt;  //交易即日余额

    private double frozenAmt;  //每日冻结资金
    private double marketValue;  //账户总市值
    private double repoMarketValue;  //回购占款总市值

    private double fundTotalAsset; //总资产

    private double needSettleAmt;  //杠杆累计待结算仓息
    private double pofMarketValue;  //杠杆筹码

    private double zjbAmt;  //中介保基础资金余额

    /**
     * The three OTC market values are stored and returned unchanged, and nothing links them to
     * marketValue.
     */
    private double otclnMarketValue;
    private double otcmarketValue;
    private double otcmarketValueUnSale;

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setFundType(String fundType) {
        this.fundType = fundType;
    }

    public String getFundType() {
        return fundType;
    }

    /**
     * Setters accept any double, including negative, NaN or infinite values, because nothing here
     * restricts the range.
     */
    public void setUsableAmt(double usableAmt) {
        this.usableAmt = usableAmt;
    }

    public double getUsableAmt() {
        return usableAmt;
    }

    public void setCurrentAmt(double currentAmt) {
        this.currentAmt = currentAmt;
    }

    public double getCurrentAmt() {
        return currentAmt;
    }

    public void setFrozenAmt(double frozenAmt) {
        this.frozenAmt = frozenAmt;
    }

    public double getFrozenAmt() {
        return frozenAmt;
    }

    public void setMarketValue(double marketValue) {
        this.marketValue = marketValue;
    }

    public double getMarketValue() {
        return marketValue;
    }

    public void setRepoMarketValue(double repoMarketValue) {
        this.repoMarketValue = repoMarketValue;
    }

    public double getRepoMarketValue() {
        return repoMarketValue;
    }

    /**
     * The setter takes a double, matching the field and getter, so fractional total assets
     * can be set through it.
     */
    public void setFundTotalAsset(double fundTotalAsset) {
        this.fundTotalAsset = fundTotalAsset;
    }

    /**
     * Returns the stored value only, so reading it before any set gives 0.0.
     */
    public double getFundTotalAsset() {
        return fundTotalAsset;
    }

    public void setNeedSettleAmt(double needSettleAmt) {
        this.needSettleAmt = needSettleAmt;
    }

    public double getNeedSettleAmt() {
        return needSettleAmt;
    }

    public void setPofMarketValue(double pofMarketValue) {
        this.pofMarketValue = pofMarketValue;
    }

    public double getPofMarketValue() {
        return pofMarketValue;
    }

    public void setZjbAmt(double zjbAmt) {
        this.zjbAmt = zjbAmt;
    }

    public double getZjbAmt() {
        return zjbAmt;
    }

    public void setOtclnMarketValue(double otclnMarketValue) {
        this.otclnMarketValue = otclnMarketValue;
    }

    public double getOtclnMarketValue() {
        return otclnMarketValue;
    }

    public void setOtcmarketValue(double otcmarketValue) {
        this.otcmarketValue = otcmarketValue;
    }

    public double getOtcmarketValue() {
        return otcmarketValue;
    }

    public void setOtcmarketValueUnSale(double otcmarketValueUnSale) {
        this.otcmarketValueUnSale = otcmarketValueUnSale;
    }

    public double getOtcmarketValueUnSale() {
        return otcmarketValueUnSale;
    }
}
