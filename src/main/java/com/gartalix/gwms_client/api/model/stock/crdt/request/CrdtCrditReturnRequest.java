/*
 * Request describing an order on one stock: its stock account, exchange type and stock code, an
 * entrust amount, the entrustBs and entrustProp codes, a cost price, and a second set of account
 * fields with the Crdt suffix. Apart from the amount, every value is text and unchecked.
 */
package com.gartalix.gwms_client.api.model.stock.crdt.request;

import java.io.Serializable;

public class CrdtCrditReturnRequest implements Serializable {

    private String stockAccount;
    private String exchangeType;
    private String stockCode;
    /**
     * entrustAmount is a primitive double here, while CrdtEntrustRequest keeps its entrustAmount
     * as a String, so the two request types use different representations; a value never set here
     * reads 0.0.
     */
    private double entrustAmount;
    /**
     * The five Crdt-suffixed fields form an account identity separate from stockAccount;
     * stockAccount and stockAccountCrdt both exist, and nothing here checks whether they match or
     * differ.
     */
    private String branchNoCrdt;
    private String clientIdCrdt;
    private String fundAccountCrdt;
    private String stockAccountCrdt;
    private String seatNoCrdt;
    private String entrustBs;
    private String entrustProp;
    /**
     * costPrice is text rather than a double like entrustAmount, so a product such as 12.5 times
     * 100 giving 1250 needs costPrice parsed first.
     */
    private String costPrice;

    public String getStockAccount() {
        return stockAccount;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public double getEntrustAmount() {
        return entrustAmount;
    }

    public void setEntrustAmount(double entrustAmount) {
        this.entrustAmount = entrustAmount;
    }

    public String getBranchNoCrdt() {
        return branchNoCrdt;
    }

    public void setBranchNoCrdt(String branchNoCrdt) {
        this.branchNoCrdt = branchNoCrdt;
    }

    public String getClientIdCrdt() {
        return clientIdCrdt;
    }

    public void setClientIdCrdt(String clientIdCrdt) {
        this.clientIdCrdt = clientIdCrdt;
    }

    public String getFundAccountCrdt() {
        return fundAccountCrdt;
    }

    public void setFundAccountCrdt(String fundAccountCrdt) {
        this.fundAccountCrdt = fundAccountCrdt;
    }

    public String getStockAccountCrdt() {
        return stockAccountCrdt;
    }

    public void setStockAccountCrdt(String stockAccountCrdt) {
        this.stockAccountCrdt = stockAccountCrdt;
    }

    public String getSeatNoCrdt() {
        return seatNoCrdt;
    }

    public void setSeatNoCrdt(String seatNoCrdt) {
        this.seatNoCrdt = seatNoCrdt;
    }

    public String getEntrustBs() {
        return entrustBs;
    }

    public void setEntrustBs(String entrustBs) {
        this.entrustBs = entrustBs;
    }

    public String getEntrustProp() {
        return entrustProp;
    }

    public void setEntrustProp(String entrustProp) {
        this.entrustProp = entrustProp;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }
}
