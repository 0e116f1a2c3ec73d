/*
 * Records one algorithmic order from history: its serial number and occurrence time, the stock,
 * the offer time window, order and price strategies, trade counts, total and success quantities
 * and amounts, per-order quantity bounds, intervals and modes for withdrawing and resending, a
 * memo, a status and a trade type. All twenty-seven fields are Strings with plain getters and
 * setters, so no value is validated or converted here; counts, quantities and times stay text
 * until a caller parses them, and any field never set stays null.
 */
package com.gartalix.gwms_client.api.model.stock.algo;

import java.io.Serializable;

public class AlgoHisOrderResult implements Serializable {

    private String serialNum;
    /**
     * occurTime is a separate text field from offerStartTime and offerStopTime, and nothing in
     * this class links them.
     */
    private String occurTime;
    private String stkName;
    private String stkId;
    /**
     * offerStartTime and offerStopTime bound the offer window as text; there is no ordering check,
     * so a stop time before the start time is stored unchanged.
     */
    private String offerStartTime;
    private String offerStopTime;
    private String orderStrategy;
    private String priceStrategy;
    /**
     * tradeCount and currentTradeCount are kept apart, so progress such as 3 of 10 trades is read
     * by parsing both, giving 0.3.
     */
    private String tradeCount;
    /**
     * totalQty and successQty, like totalAmt and successAmt below, pair a total figure with a
     * success figure; with 5000 and 1200, the remainder of 3800 is only found after parsing both.
     */
    private String totalQty;
    private String successQty;
    private String currentTradeCount;
    private String totalAmt;
    private String successAmt;
    private String memo;
    private String optIdOffer;
    private String offerRegId;
    private String orderStatus;
    /**
     * minQtyPerOrder and maxQtyPerOrder bound the quantity per order as text; nothing here checks
     * that the minimum does not exceed the maximum, or that specifyQty lies between them.
     */
    private String minQtyPerOrder;
    private String maxQtyPerOrder;
    private String specifyQty;
    /**
     * withdrawInterval and offerInterval are both text and carry no unit in this class, so their
     * unit comes from whatever code reads them.
     */
    private String withdrawInterval;
    private String priceLimit;
    private String offerInterval;
    /**
     * resendingMode and withdrawMode hold mode codes as text, and their allowed values are not
     * enforced here.
     */
    private String resendingMode;
    private String withdrawMode;
    /**
     * tradeType uses the same field name as in AlgoChildOrderResult, so a history order and its
     * child orders expose it under one property name.
     */
    private String tradeType;

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(String occurTime) {
        this.occurTime = occurTime;
    }

    public String getStkName() {
        return stkName;
    }

    public void setStkName(String stkName) {
        this.stkName = stkName;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public String getOfferStartTime() {
        return offerStartTime;
    }

    public void setOfferStartTime(String offerStartTime) {
        this.offerStartTime = offerStartTime;
    }

    public String getOfferStopTime() {
        return offerStopTime;
    }

    public void setOfferStopTime(String offerStopTime) {
        this.offerStopTime = offerStopTime;
    }

    public String getOrderStrategy() {
        return orderStrategy;
    }

    public void setOrderStrategy(String orderStrategy) {
        this.orderStrategy = orderStrategy;
    }

    public String getPriceStrategy() {
        return priceStrategy;
    }

    public void setPriceStrategy(String priceStrategy) {
        this.priceStrategy = priceStrategy;
    }

    public String getTradeCount() {
        return tradeCount;
    }

    public void setTradeCount(String tradeCount) {
        this.tradeCount = tradeCount;
    }

    public String getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(String totalQty) {
        this.totalQty = totalQty;
    }

    public String getSuccessQty() {
        return successQty;
    }

    public void setSuccessQty(String successQty) {
        this.successQty = successQty;
    }

    public String getCurrentTradeCount() {
        return currentTradeCount;
    }

    public void setCurrentTradeCount(String currentTradeCount) {
        this.currentTradeCount = currentTradeCount;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getSuccessAmt() {
        return successAmt;
    }

    public void setSuccessAmt(String successAmt) {
        this.successAmt = successAmt;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getOptIdOffer() {
        return optIdOffer;
    }

    public void setOptIdOffer(String optIdOffer) {
        this.optIdOffer = optIdOffer;
    }

    public String getOfferRegId() {
        return offerRegId;
    }

    public void setOfferRegId(String offerRegId) {
        this.offerRegId = offerRegId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getMinQtyPerOrder() {
        return minQtyPerOrder;
    }

    public void setMinQtyPerOrder(String minQtyPerOrder) {
        this.minQtyPerOrder = minQtyPerOrder;
    }

    public String getMaxQtyPerOrder() {
        return maxQtyPerOrder;
    }

    public void setMaxQtyPerOrder(String maxQtyPerOrder) {
        this.maxQtyPerOrder = maxQtyPerOrder;
    }

    public String getSpecifyQty() {
        return specifyQty;
    }

    public void setSpecifyQty(String specifyQty) {
        this.specifyQty = specifyQty;
    }

    public String getWithdrawInterval() {
        return withdrawInterval;
    }

    public void setWithdrawInterval(String withdrawInterval) {
        this.withdrawInterval = withdrawInterval;
    }

    public String getPriceLimit() {
        return priceLimit;
    }

    public void setPriceLimit(String priceLimit) {
        this.priceLimit = priceLimit;
    }

    public String getOfferInterval() {
        return offerInterval;
    }

    public void setOfferInterval(String offerInterval) {
        this.offerInterval = offerInterval;
    }

    public String getResendingMode() {
        return resendingMode;
    }

    public void setResendingMode(String resendingMode) {
        this.resendingMode = resendingMode;
    }

    public String getWithdrawMode() {
        return withdrawMode;
    }

    public void setWithdrawMode(String withdrawMode) {
        this.withdrawMode = withdrawMode;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}
