/*
 * Holds one product's summary as a plain mutable record: a numeric id, a name, a fund code, seven
 * ...Type/...Value string pairs, an innerType string and four is... flags held as text. Each
 * getter returns its field as stored and each setter overwrites it with no validation, so null and
 * empty strings pass straight through. Nothing here ties fields together or computes anything, so
 * any rule linking a Type to its Value lives with the callers. ProductSummaryInfo carries the same
 * fields except fundCode, and holds its id as a String instead.
 */
package com.gartalix.gwms_client.api.model;

public class ProductSummary {
    /**
     * A primitive long, so an instance whose id was never set reports 0, which cannot be told
     * apart from a real id of 0.
     */
    private long id;
    private String name;
    /**
     * Only this class, not ProductSummaryInfo, carries a fund code, so copying field by field into
     * that class drops it.
     */
    private String fundCode;
    /**
     * Each ...Type field here is paired with a ...Value field of the same prefix; both are free
     * text, and neither setter checks or updates its partner.
     */
    private String privateType;
    private String privateValue;
    private String wmType;
    private String wmValue;
    private String strType;
    private String strValue;
    private String incomeType;
    private String incomeValue;
    private String dureType;
    private String dureValue;
    private String riskType;
    private String riskValue;
    /**
     * innerType stands alone with no matching value field.
     */
    private String innerType;
    /**
     * These four flags are Strings rather than booleans, so callers must compare their text; an
     * unset flag is null, not false.
     */
    private String isSubscribe;
    private String isPurchase;
    private String isRedeem;
    private String isSupportAllTime;

    public long getId() {
        return id;
    }

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    /**
     * Accepts any long, negative values included.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrivateType() {
        return privateType;
    }

    public void setPrivateType(String privateType) {
        this.privateType = privateType;
    }

    public String getPrivateValue() {
        return privateValue;
    }

    public void setPrivateValue(String privateValue) {
        this.privateValue = privateValue;
    }

    public String getWmType() {
        return wmType;
    }

    public void setWmType(String wmType) {
        this.wmType = wmType;
    }

    public String getWmValue() {
        return wmValue;
    }

    public void setWmValue(String wmValue) {
        this.wmValue = wmValue;
    }

    public String getStrType() {
        return strType;
    }

    public void setStrType(String strType) {
        this.strType = strType;
    }

    public String getStrValue() {
        return strValue;
    }

    public void setStrValue(String strValue) {
        this.strValue = strValue;
    }

    public String getIncomeType() {
        return incomeType;
    }

    public void setIncomeType(String incomeType) {
        this.incomeType = incomeType;
    }

    public String getIncomeValue() {
        return incomeValue;
    }

    public void setIncomeValue(String incomeValue) {
        this.incomeValue = incomeValue;
    }

    public String getDureType() {
        return dureType;
    }

    public void setDureType(String dureType) {
        this.dureType = dureType;
    }

    public String getDureValue() {
        return dureValue;
    }

    public void setDureValue(String dureValue) {
        this.dureValue = dureValue;
    }

    public String getRiskType() {
        return riskType;
    }

    public void setRiskType(String riskType) {
        this.riskType = riskType;
    }

    public String getRiskValue() {
        return riskValue;
    }

    public void setRiskValue(String riskValue) {
        this.riskValue = riskValue;
    }

    public String getInnerType() {
        return innerType;
    }

    public void setInnerType(String innerType) {
        this.innerType = innerType;
    }

    public String getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(String isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public String getIsPurchase() {
        return isPurchase;
    }

    public void setIsPurchase(String isPurchase) {
        this.isPurchase = isPurchase;
    }

    public String getIsRedeem() {
        return isRedeem;
    }

    public void setIsRedeem(String isRedeem) {
        this.isRedeem = isRedeem;
    }

    public String getIsSupportAllTime() {
        return isSupportAllTime;
    }

    public void setIsSupportAllTime(String isSupportAllTime) {
        this.isSupportAllTime = isSupportAllTime;
    }
}
