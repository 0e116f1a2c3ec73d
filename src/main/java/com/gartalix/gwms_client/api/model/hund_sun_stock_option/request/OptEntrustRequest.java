/*
 * Gathers the seven strings of one option order in a mutable bean. Every field is text, so prices
 * and amounts reach the caller unparsed, and a blank or malformed value is never rejected here.
 */
package com.gartalix.gwms_client.api.model.hund_sun_stock_option.request;

import java.io.Serializable;

/** Option order (open, close, exercise) as the option trade form sends it. */
public class OptEntrustRequest implements Serializable {

    private String exchangeType;
    private String optionCode;
    private String entrustBs;
    private String entrustOc;
    /**
     * Read and written like the other flags, and this class ties it to neither entrustOc nor
     * entrustBs.
     */
    private String coveredFlag;
    /**
     * Price and amount stay strings, so a price with several decimals keeps its exact text instead
     * of becoming a rounded double.
     */
    private String entrustPrice;
    private String entrustAmount;

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getOptionCode() {
        return optionCode;
    }

    public void setOptionCode(String optionCode) {
        this.optionCode = optionCode;
    }

    public String getEntrustBs() {
        return entrustBs;
    }

    public void setEntrustBs(String entrustBs) {
        this.entrustBs = entrustBs;
    }

    public String getEntrustOc() {
        return entrustOc;
    }

    public void setEntrustOc(String entrustOc) {
        this.entrustOc = entrustOc;
    }

    public String getCoveredFlag() {
        return coveredFlag;
    }

    public void setCoveredFlag(String coveredFlag) {
        this.coveredFlag = coveredFlag;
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
}
