/*
 * Holds one fund-query result as nine string fields covering balances, limits, a usable amount and
 * asset totals, each with a plain getter and setter. All values start null and stay text, and no
 * method sums or cross-checks them. Any relation a caller expects between the balances must be
 * checked by that caller after parsing.
 */
package com.gartalix.gwms_client.api.model.stock.hk_trade;

import java.io.Serializable;

public class OmsHkClientFundQryResponse implements Serializable {

    private String currentBalance;
    private String frozenBalance;
    private String enableBalance;
    private String sellLimit;
    private String totalLimit;
    private String usableAmt;
    /**
     * moneyTypeAsset and moneyType are separate strings; setting one never updates the other.
     */
    private String moneyTypeAsset;
    private String moneyType;
    /**
     * Parsing with new BigDecimal("0.1") keeps the decimal digits exact, whereas
     * Double.parseDouble gives only the nearest binary value.
     */
    private String totalAssetHKD;

    public String getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(String currentBalance) {
        this.currentBalance = currentBalance;
    }

    public String getFrozenBalance() {
        return frozenBalance;
    }

    public void setFrozenBalance(String frozenBalance) {
        this.frozenBalance = frozenBalance;
    }

    public String getEnableBalance() {
        return enableBalance;
    }

    public void setEnableBalance(String enableBalance) {
        this.enableBalance = enableBalance;
    }

    public String getSellLimit() {
        return sellLimit;
    }

    public void setSellLimit(String sellLimit) {
        this.sellLimit = sellLimit;
    }

    public String getTotalLimit() {
        return totalLimit;
    }

    public void setTotalLimit(String totalLimit) {
        this.totalLimit = totalLimit;
    }

    public String getUsableAmt() {
        return usableAmt;
    }

    public void setUsableAmt(String usableAmt) {
        this.usableAmt = usableAmt;
    }

    public String getMoneyTypeAsset() {
        return moneyTypeAsset;
    }

    public void setMoneyTypeAsset(String moneyTypeAsset) {
        this.moneyTypeAsset = moneyTypeAsset;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public String getTotalAssetHKD() {
        return totalAssetHKD;
    }

    public void setTotalAssetHKD(String totalAssetHKD) {
        this.totalAssetHKD = totalAssetHKD;
    }
}
