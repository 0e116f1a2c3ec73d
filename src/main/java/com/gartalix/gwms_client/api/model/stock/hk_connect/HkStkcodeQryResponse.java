/*
 * Extends StkcodeQryBase with a boolean expandFlag and five text attributes: stock type, delist
 * flag and date, store unit and par value. None is parsed or checked, so a missing value stays
 * null, and testing delistFlag is a string comparison.
 */
package com.gartalix.gwms_client.api.model.stock.hk_connect;

public class HkStkcodeQryResponse extends StkcodeQryBase {

    /**
     * A primitive and not transient, so a new row starts false and Java serialization keeps
     * whatever was set.
     */
    private boolean expandFlag;
    private String stockType;
    private String delistFlag;
    private String storeUnit;
    /**
     * Text rather than a number, so any arithmetic with par value requires parsing.
     */
    private String parValue;
    private String delistDate;

    public boolean isExpandFlag() {
        return expandFlag;
    }

    public void setExpandFlag(boolean expandFlag) {
        this.expandFlag = expandFlag;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public String getDelistFlag() {
        return delistFlag;
    }

    public void setDelistFlag(String delistFlag) {
        this.delistFlag = delistFlag;
    }

    public String getStoreUnit() {
        return storeUnit;
    }

    public void setStoreUnit(String storeUnit) {
        this.storeUnit = storeUnit;
    }

    public String getParValue() {
        return parValue;
    }

    public void setParValue(String parValue) {
        this.parValue = parValue;
    }

    public String getDelistDate() {
        return delistDate;
    }

    public void setDelistDate(String delistDate) {
        this.delistDate = delistDate;
    }
}
