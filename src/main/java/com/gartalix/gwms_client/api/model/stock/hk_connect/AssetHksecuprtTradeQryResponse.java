/*
 * Extends HksecuprtTradeQryBase with exchange type, current date and time, entrust property and
 * cancel information, all as text. HisHksecuprtTradeQryResponse shares the same base, so fields
 * moved into the base reach both.
 */
package com.gartalix.gwms_client.api.model.stock.hk_connect;

public class AssetHksecuprtTradeQryResponse extends HksecuprtTradeQryBase {
    private String exchangeType;
    /**
     * currTime and currDate are separate strings, never combined or parsed here.
     */
    private String currTime;
    private String entrustProp;
    private String currDate;
    /**
     * Free text with no link to entrustStatus in the base; nothing here sets one from the other.
     */
    private String cancelInfo;

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getCurrTime() {
        return currTime;
    }

    public void setCurrTime(String currTime) {
        this.currTime = currTime;
    }

    public String getEntrustProp() {
        return entrustProp;
    }

    public void setEntrustProp(String entrustProp) {
        this.entrustProp = entrustProp;
    }

    public String getCurrDate() {
        return currDate;
    }

    public void setCurrDate(String currDate) {
        this.currDate = currDate;
    }

    public String getCancelInfo() {
        return cancelInfo;
    }

    public void setCancelInfo(String cancelInfo) {
        this.cancelInfo = cancelInfo;
    }
}
