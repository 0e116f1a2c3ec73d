/*
 * Shared base of trade-query rows: entrust number, stock name, entrust price and amount, business
 * amount, entrust status, stock and fund accounts, a buy/sell code and a boolean expandFlag.
 * AssetHksecuprtTradeQryResponse and HisHksecuprtTradeQryResponse both extend it, so a field added
 * or renamed here changes both row types. HktradeSecuprtRealtimeQryResponse repeats many of these
 * fields without extending this class, so changes here do not reach it.
 */
package com.gartalix.gwms_client.api.model.stock.hk_connect;

import java.io.Serializable;

public class HksecuprtTradeQryBase implements Serializable {

    private String entrustNo;
    private String stockName;
    /**
     * Prices and amounts are text. businessAmount is never compared with entrustAmount here, so
     * how much of an order has filled must be worked out by the caller.
     */
    private String entrustPrice;
    private String entrustAmount;
    private String businessAmount;
    private String entrustStatus;
    private String stockAccount;
    private String fundAccount;
    /**
     * Not transient, so Java serialization keeps it; a new row starts false.
     */
    private boolean expandFlag;
    private String entrustBs;

    public String getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getEntrustPrice() {
        return entrustPrice;
    }

    public void setEntrustPrice(String entrustPrice) {
        this.entrustPrice = entrustPrice;
    }

    public String getEntrustAmount() {
        return entrustAmount;
    }

    public void setEntrustAmount(String entrustAmount) {
        this.entrustAmount = entrustAmount;
    }

    public String getBusinessAmount() {
        return businessAmount;
    }

    public void setBusinessAmount(String businessAmount) {
        this.businessAmount = businessAmount;
    }

    public String getEntrustStatus() {
        return entrustStatus;
    }

    public void setEntrustStatus(String entrustStatus) {
        this.entrustStatus = entrustStatus;
    }

    public String getStockAccount() {
        return stockAccount;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    public String getFundAccount() {
        return fundAccount;
    }

    public void setFundAccount(String fundAccount) {
        this.fundAccount = fundAccount;
    }

    public boolean isExpandFlag() {
        return expandFlag;
    }

    public void setExpandFlag(boolean expandFlag) {
        this.expandFlag = expandFlag;
    }

    public String getEntrustBs() {
        return entrustBs;
    }

    public void setEntrustBs(String entrustBs) {
        this.entrustBs = entrustBs;
    }
}
