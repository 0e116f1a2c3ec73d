/*
 * Extends SecuStbEntrustQryBase with entrust and business figures and an entrust type, so one row
 * carries the base fields plus these five. They are all Strings, so a field the reply omits stays
 * null.
 */
package com.gartalix.gwms_client.api.model.stock.stb;

public class SecuStbEntrustQryResponse extends SecuStbEntrustQryBase {
    private String entrustPrice;
    private String entrustAmount;
    /**
     * The business figures sit beside the entrust ones as text, so any ratio needs both parsed
     * first: 300 against 1000 gives 0.3.
     */
    private String businessPrice;
    private String businessAmount;
    private String entrustType;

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

    public String getEntrustType() {
        return entrustType;
    }

    public void setEntrustType(String entrustType) {
        this.entrustType = entrustType;
    }
}
