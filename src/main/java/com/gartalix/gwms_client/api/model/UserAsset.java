/*
 * Holds a snapshot of one client's asset figures: a set of market values, balances and amounts,
 * plus a few text fields, each reached through a plain getter and setter pair. Every figure is a
 * primitive double, so an unset one reads as 0.0 and cannot be told apart from a real zero. No
 * figure is computed from the others. Totals such as marketValue and fundTotalAsset are stored
 * exactly as set and are not kept in step with the component values. It is Serializable, and all
 * its fields are primitives or Strings.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;

public class UserAsset implements Serializable{
    /**
     * The parts ptfMarketValue, bankMarketValue, fofMarketValue and zjbAmt are independent fields.
     * Setting one does not change any total, so code that updates a part must also set the totals
     * it expects to match.
     */
    private double ptfMarketValue; //产品+定制FOF持仓市值
    private double bankMarketValue; //银行存管账户余额 + 银行存管理财持有市值
    private double fofMarketValue; //FOF部分的合计金额
    private double zjbAmt; //理财部分的合计金额
    /**
     * The String fields number, clientId and fundType stay null until set. In contrast, the double
     * fields start at 0.0.
     */
    private String number;
    private String clientId;
    private String fundType;
    /**
     * usableAmt and frozenAmt are stored separately; nothing here adds or subtracts one from the
     * other or from currentAmt.
     */
    private double usableAmt; //银行存管账户可用余额
    private double frozenAmt;
    private double marketValue;  //持仓总市值
    private double repoMarketValue; //融资总金额
    /**
     * Taken as given from the setter. For example, setting marketValue to 100.0 and
     * bankMarketValue to 50.0 leaves fundTotalAsset at whatever it was before, 0.0 on a fresh
     * object.
     */
    private double fundTotalAsset; //资产总值
    private double needSettleAmt;//待入账金额

    private double pofMarketValue;

    private double otcmarketValue; //报价管理模块总市值

    private double otclnMarketValue; //定期

    /**
     * Held apart from usableAmt, with no rule linking the two, so each must be set on its own.
     */
    private double currentAmt;	//可支配资金

    private double portfolioInsMarketValue; //资产配置模块总市值

    private double portfolioMini50MarketValue; //Mini50市值

    /**
     * Its own field, not part of otcmarketValue; setting otcmarketValue leaves this value
     * unchanged.
     */
    private double otcmarketValueUnSale; //委托待确认

    /**
     * The only non-numeric field among the display values; it is null until set and is stored
     * without length or content checks.
     */
    private String certificateText; //分享图片文字

    public double getPtfMarketValue() {
        return ptfMarketValue;
    }

    public void setPtfMarketValue(double ptfMarketValue) {
        this.ptfMarketValue = ptfMarketValue;
    }

    public double getBankMarketValue() {
        return bankMarketValue;
    }

    public void setBankMarketValue(double bankMarketValue) {
        this.bankMarketValue = bankMarketValue;
    }

    public double getFofMarketValue() {
        return fofMarketValue;
    }

    public void setFofMarketValue(double fofMarketValue) {
        this.fofMarketValue = fofMarketValue;
    }

    public double getZjbAmt() {
        return zjbAmt;
    }

    public void setZjbAmt(double zjbAmt) {
        this.zjbAmt = zjbAmt;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getFundType() {
        return fundType;
    }

    public void setFundType(String fundType) {
        this.fundType = fundType;
    }

    public double getUsableAmt() {
        return usableAmt;
    }

    public void setUsableAmt(double usableAmt) {
        this.usableAmt = usableAmt;
    }

    public double getFrozenAmt() {
        return frozenAmt;
    }

    public void setFrozenAmt(double frozenAmt) {
        this.frozenAmt = frozenAmt;
    }

    public double getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(double marketValue) {
        this.marketValue = marketValue;
    }

    public double getRepoMarketValue() {
        return repoMarketValue;
    }

    public void setRepoMarketValue(double repoMarketValue) {
        this.repoMarketValue = repoMarketValue;
    }

    public double getFundTotalAsset() {
        return fundTotalAsset;
    }

    public void setFundTotalAsset(double fundTotalAsset) {
        this.fundTotalAsset = fundTotalAsset;
    }

    public double getNeedSettleAmt() {
        return needSettleAmt;
    }

    public void setNeedSettleAmt(double needSettleAmt) {
        this.needSettleAmt = needSettleAmt;
    }

    public double getPofMarketValue() {
        return pofMarketValue;
    }

    public void setPofMarketValue(double pofMarketValue) {
        this.pofMarketValue = pofMarketValue;
    }

    public double getOtcmarketValue() {
        return otcmarketValue;
    }

    public void setOtcmarketValue(double otcmarketValue) {
        this.otcmarketValue = otcmarketValue;
    }

    /**
     * The getter for otclnMarketValue sits apart from its setter at the end of the currentAmt
     * accessors, but both read and write the same field.
     */
    public double getOtclnMarketValue() {
        return otclnMarketValue;
    }

    public double getCurrentAmt() {
        return currentAmt;
    }

    public void setCurrentAmt(double currentAmt) {
        this.currentAmt = currentAmt;
    }

    public void setOtclnMarketValue(double otclnMarketValue) {
        this.otclnMarketValue = otclnMarketValue;
    }

    public double getOtcmarketValueUnSale() {
        return otcmarketValueUnSale;
    }

    public void setOtcmarketValueUnSale(double otcmarketValueUnSale) {
        this.otcmarketValueUnSale = otcmarketValueUnSale;
    }

    public String getCertificateText() {
        return certificateText;
    }

    public void setCertificateText(String certificateText) {
        this.certificateText = certificateText;
    }

    public double getPortfolioInsMarketValue() {
        return portfolioInsMarketValue;
    }

    public void setPortfolioInsMarketValue(double portfolioInsMarketValue) {
        this.portfolioInsMarketValue = portfolioInsMarketValue;
    }

    public double getPortfolioMini50MarketValue() {
        return portfolioMini50MarketValue;
    }

    public void setPortfolioMini50MarketValue(double portfolioMini50MarketValue) {
        this.portfolioMini50MarketValue = portfolioMini50MarketValue;
    }
}
