/*
 * Extends SecuStbEntrustQryBase with the price and amount figures of one queried order: the
 * entrusted pair, the business pair, and display names for the side and the type. Prices are boxed
 * Double and amounts boxed Long, so each one is null until set, and unboxing an unset one throws
 * NullPointerException.
 */
package com.gartalix.gwms_client.api.model.new_otcmarket;

import com.gartalix.gwms_client.api.model.stock.stb.SecuStbEntrustQryBase;

public class SecuStbEntrustQryResponse extends SecuStbEntrustQryBase {
    private Double entrustPrice;
    private Long entrustAmount;
    private String bsName;
    /**
     * The business pair sits beside the entrust pair; nothing here ties one to the other or checks
     * that one stays below the other.
     */
    private Double businessPrice;
    private Long businessAmount;
    private String typeName;

    public Double getEntrustPrice() {
        return entrustPrice;
    }

    public void setEntrustPrice(Double entrustPrice) {
        this.entrustPrice = entrustPrice;
    }

    public Long getEntrustAmount() {
        return entrustAmount;
    }

    public void setEntrustAmount(Long entrustAmount) {
        this.entrustAmount = entrustAmount;
    }

    public String getBsName() {
        return bsName;
    }

    public void setBsName(String bsName) {
        this.bsName = bsName;
    }

    public Double getBusinessPrice() {
        return businessPrice;
    }

    public void setBusinessPrice(Double businessPrice) {
        this.businessPrice = businessPrice;
    }

    public Long getBusinessAmount() {
        return businessAmount;
    }

    public void setBusinessAmount(Long businessAmount) {
        this.businessAmount = businessAmount;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
