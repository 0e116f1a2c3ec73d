/*
 * Carries one fund trade order as a mutable bean. Each private field is reached only through its
 * own getter and setter, which store and return the value with no checks, conversion or link to
 * any other field. Volumes, amounts and net values are boxed Double so they can be null when the
 * source leaves them out, while the same-day withdraw flag is a primitive boolean that starts
 * false. Times and dates are kept as plain Strings and are never parsed here. Every field is a
 * String, Double or boolean, so Java serialization of an order carries all of its fields.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;

public class TradeOrder implements Serializable{
    private String appSheetSerialNo;
    private String accountId; //投资账号ID
    private String clientId; //用户编号
    private String occurTime; //请求接收时间
    private String fundCode; //基金代码
    private String businessCode; //交易类型编码
    private String businessCodeValue; //交易类型描述
    /**
     * Double rather than double, so an order may carry a volume, an amount, both or neither. An
     * unset one reads back as null, and unboxing it in arithmetic such as getApplicationVol() *
     * getNav() then throws NullPointerException.
     */
    private Double applicationVol; //申请份数
    private Double applicationAmount; //申请金额
    private String orderStatus; //委托处理最终状态
    private String orderStatusValue; //委托处理最终状态描述
    /**
     * isAppointed and isWithdrawable are Strings, not booleans. Whatever text the source sends is
     * kept as is, so callers compare the text itself rather than testing a truth value.
     */
    private String isAppointed;
    private String isWithdrawable;
    /**
     * Kept as an unparsed String like occurTime and navDate; no format is checked, so a bad date
     * only shows up where a caller parses it.
     */
    private String reckDate;
    private String orderId;
    /**
     * Boxed like the volume and amount fields, so nav and accumulativeNav stay null when the order
     * has no valuation attached.
     */
    private Double nav;//收盘净值
    private Double accumulativeNav;//累计净值
    private String navDate;//净值日期
    private String fundFullName;
    private String fundName;
    private String fundCompany;//基金公司
    private String contractNum;
    private String portfolioId;
    private String productUnitId;
    /**
     * 是否支持撤单
     */
    private boolean canWithdrawForTodayOrder;

    /**
     * Named getIsAppointed, so bean introspection sees a property called isAppointed, the same as
     * the field name; getIsWithdrawable below follows the same pattern.
     */
    public String getIsAppointed() {
        return isAppointed;
    }

    public void setIsAppointed(String isAppointed) {
        this.isAppointed = isAppointed;
    }

    public String getIsWithdrawable() {
        return isWithdrawable;
    }

    public void setIsWithdrawable(String isWithdrawable) {
        this.isWithdrawable = isWithdrawable;
    }

    public String getReckDate() {
        return reckDate;
    }

    public void setReckDate(String reckDate) {
        this.reckDate = reckDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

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

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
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

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getContractNum() {
        return contractNum;
    }

    public void setContractNum(String contractNum) {
        this.contractNum = contractNum;
    }

    public String getAppSheetSerialNo() {
        return appSheetSerialNo;
    }

    public void setAppSheetSerialNo(String appSheetSerialNo) {
        this.appSheetSerialNo = appSheetSerialNo;
    }

    public String getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(String occurTime) {
        this.occurTime = occurTime;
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

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getBusinessCodeValue() {
        return businessCodeValue;
    }

    public void setBusinessCodeValue(String businessCodeValue) {
        this.businessCodeValue = businessCodeValue;
    }

    public Double getApplicationVol() {
        return applicationVol;
    }

    public void setApplicationVol(Double applicationVol) {
        this.applicationVol = applicationVol;
    }

    public Double getApplicationAmount() {
        return applicationAmount;
    }

    public void setApplicationAmount(Double applicationAmount) {
        this.applicationAmount = applicationAmount;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusValue() {
        return orderStatusValue;
    }

    public void setOrderStatusValue(String orderStatusValue) {
        this.orderStatusValue = orderStatusValue;
    }

    /**
     * Uses the is- prefix for a primitive boolean, so its bean property is
     * canWithdrawForTodayOrder. An order whose source never sets it reports false. It is a
     * separate field from the String isWithdrawable and is never derived from it.
     */
    public boolean isCanWithdrawForTodayOrder() {
        return canWithdrawForTodayOrder;
    }

    public void setCanWithdrawForTodayOrder(boolean canWithdrawForTodayOrder) {
        this.canWithdrawForTodayOrder = canWithdrawForTodayOrder;
    }
}
