/*
 * Describes one executed deal as eight text fields: the stock name, the business time, price,
 * amount and balance, the entrustProp and entrustBs codes, and a status name. Every value is a
 * String, so prices and amounts arrive as text and any arithmetic on them needs parsing by the
 * caller; fields never set stay null.
 */
package com.gartalix.gwms_client.api.model.stock;

import java.io.Serializable;

public class StockQueryDeal implements Serializable {

    private String stockName;
    private String businessTime;
    /**
     * Price, amount and balance are separate strings, and nothing here checks that they agree; a
     * price of 10.5 and an amount of 200 are not multiplied into a balance of 2100 by this class.
     */
    private String businessPrice;
    private String businessAmount;
    private String businessBalance;
    private String entrustProp;
    private String statusName;
    private String entrustBs;

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    public String getBusinessPrice() {
        return businessPrice;
    }

    public void setBusinessPrice(String businessPrice) {
        this.businessPrice = businessPrice;
    }

    public String getBusinessAmount() {
        return businessAmount;
    }

    public void setBusinessAmount(String businessAmount) {
        this.businessAmount = businessAmount;
    }

    public String getBusinessBalance() {
        return businessBalance;
    }

    public void setBusinessBalance(String businessBalance) {
        this.businessBalance = businessBalance;
    }

    public String getEntrustProp() {
        return entrustProp;
    }

    public void setEntrustProp(String entrustProp) {
        this.entrustProp = entrustProp;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getEntrustBs() {
        return entrustBs;
    }

    public void setEntrustBs(String entrustBs) {
        this.entrustBs = entrustBs;
    }
}
