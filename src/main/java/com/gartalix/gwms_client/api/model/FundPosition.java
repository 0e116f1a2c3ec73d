/*
 * Carries one fund holding record: identifiers, the fund's names and company, net values, share
 * volumes, market value, maturity, dividend and redemption descriptions, and revenue figures. It
 * only stores values: nothing is computed, checked or converted, and no field is derived from
 * another. Every field is a String, a Double, a double or a boolean, all of which are
 * serializable, so an instance can pass through Java serialization whole.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;

public class FundPosition implements Serializable {
    private String taCode;             //TA代码
    private String taSerialNo;        //TA流水号
    private String connectId;
    private String occurTime;
    private String productId;
    private String productUnitId;
    private String portfolioId;
    private String acctId;             //账号
    private String fundCode;          //基金代码
    private String fundName;          //基金名称
    private String fundFullName;      //基金全名
    private String fundCompany;       //公司名称
    /**
     * Amounts use the boxed Double type, so a value that was never set reads as null, and unboxing
     * it into a double throws NullPointerException.
     */
    private Double nav;                 //单位净值
    private Double accumulativeNav;     //累计净值
    /**
     * Dates and times in this class are plain strings, and nothing here parses them or checks
     * their format.
     */
    private String navDate;             //净值日期
    /**
     * currentVol, usableVol and tradeFrozenVol are stored separately; no relation between them,
     * such as usable plus frozen equalling current, is kept by this class.
     */
    private Double currentVol;          //当前份额
    private Double usableVol;           //可用份额
    private Double tradeFrozenVol;   //交易冻结
    /**
     * canRedeem and redeemDescription are two separate strings, and neither is derived from the
     * other here.
     */
    private String canRedeem;           //赎回状态
    /**
     * Unlike the other volumes this is a primitive double, so it is never null and reads 0.0 when
     * not set.
     */
    private double unsaleableVol;           //不可交易份额
    private Double marketValue;         //市值
    private String maturityDate;        //到期日期
    private String maturityDateDesc;    //到期日期描述
    private String cashReturnDesc;       //分红方式
    private String redeemDescription;       //赎回状态描述
    /**
     * This flag is separate from unsaleableVol; setting one does not change the other.
     */
    private boolean unsaleable;
    /**
     * Revenue figures are kept as text, so any arithmetic on them needs parsing first.
     */
    private String holdRevenue;		//持仓收益
    private String lastRevenue;		    //最新收益


    public String getTaCode() {
        return taCode;
    }

    public void setTaCode(String taCode) {
        this.taCode = taCode;
    }

    public String getTaSerialNo() {
        return taSerialNo;
    }

    public void setTaSerialNo(String taSerialNo) {
        this.taSerialNo = taSerialNo;
    }

    public String getConnectId() {
        return connectId;
    }

    public void setConnectId(String connectId) {
        this.connectId = connectId;
    }

    public String getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(String occurTime) {
        this.occurTime = occurTime;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductUnitId() {
        return productUnitId;
    }

    public void setProductUnitId(String productUnitId) {
        this.productUnitId = productUnitId;
    }

    public String getPortfolioId() {
        return portfolioId;
    }

    public void setPortfolioId(String portfolioId) {
        this.portfolioId = portfolioId;
    }

    public String getAcctId() {
        return acctId;
    }

    public void setAcctId(String acctId) {
        this.acctId = acctId;
    }

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getFundFullName() {
        return fundFullName;
    }

    public void setFundFullName(String fundFullName) {
        this.fundFullName = fundFullName;
    }

    public String getFundCompany() {
        return fundCompany;
    }

    public void setFundCompany(String fundCompany) {
        this.fundCompany = fundCompany;
    }

    /**
     * Returns the stored Double, which may be null.
     */
    public Double getNav() {
        return nav;
    }

    public void setNav(Double nav) {
        this.nav = nav;
    }

    public Double getAccumulativeNav() {
        return accumulativeNav;
    }

    public void setAccumulativeNav(Double accumulativeNav) {
        this.accumulativeNav = accumulativeNav;
    }

    public String getNavDate() {
        return navDate;
    }

    public void setNavDate(String navDate) {
        this.navDate = navDate;
    }

    public Double getCurrentVol() {
        return currentVol;
    }

    public void setCurrentVol(Double currentVol) {
        this.currentVol = currentVol;
    }

    public Double getUsableVol() {
        return usableVol;
    }

    public void setUsableVol(Double usableVol) {
        this.usableVol = usableVol;
    }
    public Double getTradeFrozenVol() {
        return tradeFrozenVol;
    }

    public void setTradeFrozenVol(Double tradeFrozenVol) {
        this.tradeFrozenVol = tradeFrozenVol;
    }

    public String getCanRedeem() {
        return canRedeem;
    }

    public void setCanRedeem(String canRedeem) {
        this.canRedeem = canRedeem;
    }

    /**
     * Returns a primitive double, which defaults to 0.0 when never set.
     */
    public double getUnsaleableVol() {
        return unsaleableVol;
    }

    public void setUnsaleableVol(double unsaleableVol) {
        this.unsaleableVol = unsaleableVol;
    }

    public Double getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(Double marketValue) {
        this.marketValue = marketValue;
    }

    public String getMaturityDate() {
        return maturityDate;
    }

    public void setMaturityDate(String maturityDate) {
        this.maturityDate = maturityDate;
    }

    public String getMaturityDateDesc() {
        return maturityDateDesc;
    }

    public void setMaturityDateDesc(String maturityDateDesc) {
        this.maturityDateDesc = maturityDateDesc;
    }

    public String getCashReturnDesc() {
        return cashReturnDesc;
    }

    public void setCashReturnDesc(String cashReturnDesc) {
        this.cashReturnDesc = cashReturnDesc;
    }

    /**
     * The boolean getter uses the is- prefix, which JavaBeans tooling reads as the property
     * unsaleable.
     */
    public boolean isUnsaleable() {
        return unsaleable;
    }

    public void setUnsaleable(boolean unsaleable) {
        this.unsaleable = unsaleable;
    }

    public String getRedeemDescription() {
        return redeemDescription;
    }

    public void setRedeemDescription(String redeemDescription) {
        this.redeemDescription = redeemDescription;
    }

    public String getHoldRevenue() {
        return holdRevenue;
    }

    public void setHoldRevenue(String holdRevenue) {
        this.holdRevenue = holdRevenue;
    }

    public String getLastRevenue() {
        return lastRevenue;
    }

    public void setLastRevenue(String lastRevenue) {
        this.lastRevenue = lastRevenue;
    }



}
