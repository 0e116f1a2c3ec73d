/*
 * Holds the same product summary fields as ProductSummary except fundCode, with every field, the
 * id included, stored as a String. Accessors come in setter-then-getter pairs, each a direct read
 * or write of its field with no checks or conversions. An unset field reads as null, so callers
 * must handle null for every value, the id included.
 */
package com.gartalix.gwms_client.api.model;

public class ProductSummaryInfo {
    /**
     * Being a String, an unset id is null rather than 0; code copying an id from ProductSummary
     * must turn the long into text, and turning a non-numeric id back into a long with
     * Long.parseLong would throw NumberFormatException.
     */
    private String id;
    private String name;
    /**
     * Type and value fields come in pairs sharing a prefix, such as privateType and privateValue;
     * nothing here keeps a pair consistent.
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
     * The one type field with no value partner.
     */
    private String innerType;
    /**
     * Flags are text, not booleans, so tests on them compare strings and must allow for null.
     */
    private String isSubscribe;
    private String isPurchase;
    private String isRedeem;
    private String isSupportAllTime;


    public void setDureType(String dureType) {
        this.dureType = dureType;
    }

    public String getDureType() {
        return dureType;
    }


    public void setDureValue(String dureValue) {
        this.dureValue = dureValue;
    }

    public String getDureValue() {
        return dureValue;
    }


    /**
     * Stores any text, including empty or null, with no format check.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }


    public void setIncomeType(String incomeType) {
        this.incomeType = incomeType;
    }

    public String getIncomeType() {
        return incomeType;
    }


    public void setIncomeValue(String incomeValue) {
        this.incomeValue = incomeValue;
    }

    public String getIncomeValue() {
        return incomeValue;
    }


    public void setInnerType(String innerType) {
        this.innerType = innerType;
    }

    public String getInnerType() {
        return innerType;
    }


    public void setIsPurchase(String isPurchase) {
        this.isPurchase = isPurchase;
    }

    public String getIsPurchase() {
        return isPurchase;
    }


    public void setIsRedeem(String isRedeem) {
        this.isRedeem = isRedeem;
    }

    public String getIsRedeem() {
        return isRedeem;
    }


    public void setIsSubscribe(String isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public String getIsSubscribe() {
        return isSubscribe;
    }


    /**
     * Like the other flags, stored and returned unchanged as text.
     */
    public void setIsSupportAllTime(String isSupportAllTime) {
        this.isSupportAllTime = isSupportAllTime;
    }

    public String getIsSupportAllTime() {
        return isSupportAllTime;
    }


    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }


    public void setPrivateType(String privateType) {
        this.privateType = privateType;
    }

    public String getPrivateType() {
        return privateType;
    }


    public void setPrivateValue(String privateValue) {
        this.privateValue = privateValue;
    }

    public String getPrivateValue() {
        return privateValue;
    }


    public void setRiskType(String riskType) {
        this.riskType = riskType;
    }

    public String getRiskType() {
        return riskType;
    }


    public void setRiskValue(String riskValue) {
        this.riskValue = riskValue;
    }

    public String getRiskValue() {
        return riskValue;
    }


    public void setStrType(String strType) {
        this.strType = strType;
    }

    public String getStrType() {
        return strType;
    }


    public void setStrValue(String strValue) {
        this.strValue = strValue;
    }

    public String getStrValue() {
        return strValue;
    }


    public void setWmType(String wmType) {
        this.wmType = wmType;
    }

    public String getWmType() {
        return wmType;
    }


    public void setWmValue(String wmValue) {
        this.wmValue = wmValue;
    }

    public String getWmValue() {
        return wmValue;
    }

}
