/*
 * One child order of an algorithmic order: its entrust number, send time, trade type, price,
 * quantity, success quantity and amount, status and a withdrawlFlag value. All nine values are
 * Strings, so quantities and amounts arrive as text; a fill ratio, for instance, needs successQty
 * and entrustQty parsed first, so that 300 of 1000 gives 0.3.
 */
package com.gartalix.gwms_client.api.model.stock.algo;

import java.io.Serializable;

public class AlgoChildOrderResult implements Serializable {

    private String entrustNo;
    private String sendTime;
    private String tradeType;
    private String entrustPrice;
    private String entrustQty;
    private String successQty;
    private String successAmt;
    private String entrustStatus;
    /**
     * The accessors getWithdrawlFlag and setWithdrawlFlag match this field name letter for letter;
     * renaming one without the others splits the property in two.
     */
    private String withdrawlFlag;

    public String getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getEntrustPrice() {
        return entrustPrice;
    }

    public void setEntrustPrice(String entrustPrice) {
        this.entrustPrice = entrustPrice;
    }

    public String getEntrustQty() {
        return entrustQty;
    }

    public void setEntrustQty(String entrustQty) {
        this.entrustQty = entrustQty;
    }

    public String getSuccessQty() {
        return successQty;
    }

    public void setSuccessQty(String successQty) {
        this.successQty = successQty;
    }

    public String getSuccessAmt() {
        return successAmt;
    }

    public void setSuccessAmt(String successAmt) {
        this.successAmt = successAmt;
    }

    public String getEntrustStatus() {
        return entrustStatus;
    }

    public void setEntrustStatus(String entrustStatus) {
        this.entrustStatus = entrustStatus;
    }

    public String getWithdrawlFlag() {
        return withdrawlFlag;
    }

    public void setWithdrawlFlag(String withdrawlFlag) {
        this.withdrawlFlag = withdrawlFlag;
    }
}
