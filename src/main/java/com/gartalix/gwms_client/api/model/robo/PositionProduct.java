/*
 * Holds one product position as plain text fields. Share counts, amounts, market value, risk
 * label, codes and dates all go in and come out as Strings through matching getter/setter pairs.
 * No field is parsed, validated or derived from another, so a caller that needs arithmetic must
 * parse the text itself and handle null, which each field holds until its setter runs. Comparing
 * enableRedeemShare "100.00" against currentShare is one example. Implementing Serializable lets
 * instances travel through Java serialization, and every field here is a String, which supports
 * that.
 */
package com.gartalix.gwms_client.api.model.robo;

import java.io.Serializable;

public class PositionProduct implements Serializable {
    /**
     * The fields are independent, and nothing here keeps frozen, available and current shares
     * consistent with one another, so any such rule belongs to whatever fills this object.
     */
    private String businessFrozenShare; //冻结份额
    private String constDisplayName; //风险等级
    private String frozenShare;     //冻结金额
    private String moneyType;       //货币单位
    private String enableShares;    //可用金额
    private String marketValue;     //资产
    private String allotno;         //组合代码
    private String allotDate;       //成立日期
    private String fundClass;       //产品类型
    private String fundCode;        //产品代码
    private String currentShare;    //产品份额
    private String exchangeName;    //市场
    private String fundName;        //产品名称
    /**
     * Kept separate from enableShares; neither value is computed from the other here.
     */
    private String enableRedeemShare;//可赎回份额

    /**
     * Setters accept any text, including null or an empty string, and store it unchanged.
     */
    public void setBusinessFrozenShare(String businessFrozenShare) {
        this.businessFrozenShare = businessFrozenShare;
    }

    public String getBusinessFrozenShare() {
        return businessFrozenShare;
    }

    public void setConstDisplayName(String constDisplayName) {
        this.constDisplayName = constDisplayName;
    }

    public String getConstDisplayName() {
        return constDisplayName;
    }

    public void setFrozenShare(String frozenShare) {
        this.frozenShare = frozenShare;
    }

    public String getFrozenShare() {
        return frozenShare;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public void setEnableShares(String enableShares) {
        this.enableShares = enableShares;
    }

    public String getEnableShares() {
        return enableShares;
    }

    public void setMarketValue(String marketValue) {
        this.marketValue = marketValue;
    }

    public String getMarketValue() {
        return marketValue;
    }

    public void setAllotno(String allotno) {
        this.allotno = allotno;
    }

    public String getAllotno() {
        return allotno;
    }

    public void setAllotDate(String allotDate) {
        this.allotDate = allotDate;
    }

    public String getAllotDate() {
        return allotDate;
    }

    public void setFundClass(String fundClass) {
        this.fundClass = fundClass;
    }

    public String getFundClass() {
        return fundClass;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public String getFundCode() {
        return fundCode;
    }

    public void setCurrentShare(String currentShare) {
        this.currentShare = currentShare;
    }

    public String getCurrentShare() {
        return currentShare;
    }

    public void setExchangeName(String exchangeName) {
        this.exchangeName = exchangeName;
    }

    public String getExchangeName() {
        return exchangeName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getFundName() {
        return fundName;
    }

    public void setEnableRedeemShare(String enableRedeemShare) {
        this.enableRedeemShare = enableRedeemShare;
    }

    public String getEnableRedeemShare() {
        return enableRedeemShare;
    }
}
