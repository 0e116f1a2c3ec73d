/*
 * Serializable holder for five balance figures (enable, asset, market value, current and frozen)
 * plus a money type, each an unparsed string with a plain getter and setter.
 */
package com.gartalix.gwms_client.api.model.stock.new_stock_apply;

import java.io.Serializable;

/**
 * Nothing here relates the balances to each other; any total or difference must be computed by the
 * caller after parsing.
 */
public class ClientExactFundAllQryResponse implements Serializable {

    /**
     * Strings keep the exact text set, e.g. "1000.50" stays as written rather than becoming a
     * double with possible rounding.
     */
    private String enableBalance;
    private String assetBalance;
    private String marketValue;
    private String currentBalance;
    private String frozenBalance;
    private String moneyType;

    public String getEnableBalance() {
        return enableBalance;
    }

    public void setEnableBalance(String enableBalance) {
        this.enableBalance = enableBalance;
    }

    public String getAssetBalance() {
        return assetBalance;
    }

    public void setAssetBalance(String assetBalance) {
        this.assetBalance = assetBalance;
    }

    public String getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(String marketValue) {
        this.marketValue = marketValue;
    }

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

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }
}
