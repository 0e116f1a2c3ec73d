/*
 * Holds one realtime trade row as text. It carries stock name and code; business time, price,
 * amount, balance and id; entrust number, price, amount, property and buy/sell code; init date and
 * the two accounts; plus an expand flag for the row's detail view. It repeats many
 * HksecuprtTradeQryBase fields but does not extend that class, so edits to the base leave this row
 * unchanged and must be mirrored by hand. Amounts and prices are strings that are never parsed or
 * cross-checked here.
 */
package com.gartalix.gwms_client.api.model.stock.hk_connect;

import java.io.Serializable;

public class HktradeSecuprtRealtimeQryResponse implements Serializable {

    private String stockName;
    private String stockCode;
    /**
     * businessTime is text and initDate a separate string; neither is parsed or combined here.
     */
    private String businessTime;
    private String businessPrice;
    private String entrustAmount;
    private String businessAmount;
    private String entrustProp;
    private String initDate;
    private String stockAccount;
    private String fundAccount;
    /**
     * entrustNo and businessId are separate strings; nothing here links a fill to its order beyond
     * holding both.
     */
    private String entrustNo;
    private String entrustPrice;
    /**
     * Stored as received, not recomputed from businessPrice and businessAmount here.
     */
    private String businessBalance;
    private String businessId;
    private String entrustBs;
    /** Whether the row's detail section is open; kept on the item, not sent by the server. */
    private transient boolean expandFlag;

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

    public String getEntrustProp() {
        return entrustProp;
    }

    public void setEntrustProp(String entrustProp) {
        this.entrustProp = entrustProp;
    }

    public String getInitDate() {
        return initDate;
    }

    public void setInitDate(String initDate) {
        this.initDate = initDate;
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

    public String getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }

    public String getEntrustPrice() {
        return entrustPrice;
    }

    public void setEntrustPrice(String entrustPrice) {
        this.entrustPrice = entrustPrice;
    }

    public String getBusinessBalance() {
        return businessBalance;
    }

    public void setBusinessBalance(String businessBalance) {
        this.businessBalance = businessBalance;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getEntrustBs() {
        return entrustBs;
    }

    public void setEntrustBs(String entrustBs) {
        this.entrustBs = entrustBs;
    }

    /**
     * Because the field is transient, a row restored through Java serialization returns false here
     * whatever was set before.
     */
    public boolean isExpandFlag() {
        return expandFlag;
    }

    public void setExpandFlag(boolean expandFlag) {
        this.expandFlag = expandFlag;
    }
}
