/*
 * Carries one fund holding record as twelve String fields, each with a setter that overwrites it
 * and a getter that returns it unchanged. Share counts, market value and the allotment date are
 * kept as text, so nothing here parses, adds or compares them. A caller must convert them before
 * doing arithmetic. Implementing Serializable lets standard Java object streams write the record,
 * since every field is a String.
 */
package com.gartalix.gwms_client.api.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the stream identifier is computed from the class structure.
 * Adding or renaming a field changes it, and previously serialized forms then fail to read back.
 */
public class PofPosition implements Serializable {

    private String fundCode;
    /**
     * The current, business-frozen and frozen shares are stored independently. The class never
     * derives one from another, so a caller must keep them consistent.
     */
    private String currentShare;
    private String businessFrozenShare;
    private String frozenShare;
    private String allotDate;
    private String allotno;
    private String exchangeName;
    private String fundName;
    private String moneyType;
    /**
     * The available and redeemable share fields are not computed from the other share fields here;
     * they hold whatever was last set.
     */
    private String enableShares;
    private String enableRedeemShare;
    private String marketValue;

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

    public void setBusinessFrozenShare(String businessFrozenShare) {
        this.businessFrozenShare = businessFrozenShare;
    }

    public String getBusinessFrozenShare() {
        return businessFrozenShare;
    }

    public void setFrozenShare(String frozenShare) {
        this.frozenShare = frozenShare;
    }

    public String getFrozenShare() {
        return frozenShare;
    }

    public void setAllotDate(String allotDate) {
        this.allotDate = allotDate;
    }

    public String getAllotDate() {
        return allotDate;
    }

    public void setAllotno(String allotno) {
        this.allotno = allotno;
    }

    public String getAllotno() {
        return allotno;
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

    public void setEnableRedeemShare(String enableRedeemShare) {
        this.enableRedeemShare = enableRedeemShare;
    }

    public String getEnableRedeemShare() {
        return enableRedeemShare;
    }

    public void setMarketValue(String marketValue) {
        this.marketValue = marketValue;
    }

    public String getMarketValue() {
        return marketValue;
    }
}
