/*
 * Shared base for delivery history rows. It holds stock name and code; business price, amount,
 * status and balance; init date, stock account and entrust number; post balance and amount;
 * occurred balance; several fares; and a remark, all as text, plus a boolean expandFlag.
 * HisDeliverQryResponse and HkHisBusinessQryResponse both extend it, so a field added or renamed
 * here changes both. Those subclasses type businessTime differently, String in one and long in the
 * other, so that field cannot move up here without reconciling them.
 */
package com.gartalix.gwms_client.api.model.stock.hk_connect;

import java.io.Serializable;

public class HisDeliverQryBase implements Serializable {

    private String stockName;
    private String stockCode;
    private String businessPrice;
    private String businessAmount;
    private String businessStatus;
    private String initDate;
    private String stockAccount;
    private String entrustNo;
    /**
     * postBalance, businessBalance and occurBalance are separate strings; none is computed from
     * the others here, so each is kept as received.
     */
    private String postBalance;
    private String businessBalance;
    /**
     * fare0 through fare3 and exchangeFare6 are kept under these exact names. No total is computed
     * here, so summing them falls to the caller after parsing.
     */
    private String fare0;
    private String postAmount;
    private String occurBalance;
    private String fare1;
    private String fare2;
    private String fare3;
    private String exchangeFare6;
    private String remark;
    /**
     * Not transient, unlike the expandFlag of HktradeSecuprtRealtimeQryResponse, so Java
     * serialization keeps its value; a new instance starts false.
     */
    private boolean expandFlag;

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

    public String getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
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

    public String getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }

    public String getPostBalance() {
        return postBalance;
    }

    public void setPostBalance(String postBalance) {
        this.postBalance = postBalance;
    }

    public String getBusinessBalance() {
        return businessBalance;
    }

    public void setBusinessBalance(String businessBalance) {
        this.businessBalance = businessBalance;
    }

    public String getFare0() {
        return fare0;
    }

    public void setFare0(String fare0) {
        this.fare0 = fare0;
    }

    public String getPostAmount() {
        return postAmount;
    }

    public void setPostAmount(String postAmount) {
        this.postAmount = postAmount;
    }

    public String getOccurBalance() {
        return occurBalance;
    }

    public void setOccurBalance(String occurBalance) {
        this.occurBalance = occurBalance;
    }

    public String getFare1() {
        return fare1;
    }

    public void setFare1(String fare1) {
        this.fare1 = fare1;
    }

    public String getFare2() {
        return fare2;
    }

    public void setFare2(String fare2) {
        this.fare2 = fare2;
    }

    public String getFare3() {
        return fare3;
    }

    public void setFare3(String fare3) {
        this.fare3 = fare3;
    }

    public String getExchangeFare6() {
        return exchangeFare6;
    }

    public void setExchangeFare6(String exchangeFare6) {
        this.exchangeFare6 = exchangeFare6;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isExpandFlag() {
        return expandFlag;
    }

    public void setExpandFlag(boolean expandFlag) {
        this.expandFlag = expandFlag;
    }
}
