/*
 * Describes one pledge detail row: the stock, the account, entrust figures, an impawn amount and
 * code, a status name, and the entrust number and date. The numeric figures are primitive doubles,
 * so a missing one reads as 0.0, while the rest are Strings that stay null if absent. Accessors
 * store and return values unchanged.
 */
package com.gartalix.gwms_client.api.model.stock.repurchase;

import java.io.Serializable;

public class ClientPledgeDetailResponse implements Serializable {

    private String stockName;
    private String stockCode;
    private String stockAccount;
    /**
     * A double, so money totals may show binary rounding: for example 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double entrustBalance;
    /**
     * A count held as a double, so callers who cast it to long drop any fraction.
     */
    private double entrustAmount;
    private double impawnAmount;
    private String impawnCode;
    /**
     * A display name, not a code, so any logic that branches on status must match this text.
     */
    private String pledgeStatusName;
    private String entrustNo;
    /**
     * A date kept as text. Comparing two such strings orders them correctly only if both use the
     * same fixed-width format.
     */
    private String entrustDate;

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockAccount() {
        return stockAccount;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    public double getEntrustBalance() {
        return entrustBalance;
    }

    public void setEntrustBalance(double entrustBalance) {
        this.entrustBalance = entrustBalance;
    }

    public double getEntrustAmount() {
        return entrustAmount;
    }

    public void setEntrustAmount(double entrustAmount) {
        this.entrustAmount = entrustAmount;
    }

    public double getImpawnAmount() {
        return impawnAmount;
    }

    public void setImpawnAmount(double impawnAmount) {
        this.impawnAmount = impawnAmount;
    }

    public String getImpawnCode() {
        return impawnCode;
    }

    public void setImpawnCode(String impawnCode) {
        this.impawnCode = impawnCode;
    }

    public String getPledgeStatusName() {
        return pledgeStatusName;
    }

    public void setPledgeStatusName(String pledgeStatusName) {
        this.pledgeStatusName = pledgeStatusName;
    }

    public String getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }

    public String getEntrustDate() {
        return entrustDate;
    }

    public void setEntrustDate(String entrustDate) {
        this.entrustDate = entrustDate;
    }
}
