/*
 * Holds one row of A-share additional issuance data for a table built from annotations. Each
 * @SmartColumn field becomes a column titled by its name attribute and placed by its id, and the
 * caller fills the row through the setters before it is shown. Every value is a String, so prices,
 * dates and quantities are shown exactly as received, with no parsing or range check. Ticker, name
 * and ex carry no column annotation, so they travel with the row but are not among the annotated
 * columns.
 */
package com.gartalix.gwms_client.api.model.wscgroup;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

/**
 * A股增发
 */
@SmartTable(name = "A股增发")
public class FollowModel {

    /**
     * SEC_NAME is the only column with j set to true, and b gives its position as column 1. Keep
     * the id values 1 to 9 unique so the column order stays fixed.
     */
    @SmartColumn(name = "证券简称", id = 1, autoMerge = true)
    private String SEC_NAME;

    /**
     * The upper and lower price bounds are separate strings, and nothing here checks that the
     * upper value is not below the lower one.
     */
    @SmartColumn(name = "发行价格上限", id = 2)
    private String UPPER_LIMIT_PRICE;

    @SmartColumn(name = "发行价格下限", id = 3)
    private String LOWER_LIMIT_PRICE;

    @SmartColumn(name = "公布日期", id = 4)
    private String PLAN_ANNOUNCE_DATE;

    @SmartColumn(name = "每股发行价(元)", id = 5)
    private String ISSUE_PRICE;

    @SmartColumn(name = "股票发行量", id = 6)
    private String ISSUE_QUANTITY;

    @SmartColumn(name = "每股配股比例", id = 7)
    private String ISSUE_SHARES_PUL;

    @SmartColumn(name = "增发目的", id = 8)
    private String PURPOSE;

    @SmartColumn(name = "增发状态", id = 9)
    private String PLAN_TEMPO;

    /**
     * This field is unannotated, so it is not one of the table's columns. The ids above run from 1
     * to 9, so a new displayed field would take 10.
     */
    private String Ticker;

    private String name;

    private String ex;

    /**
     * Each getter returns the stored string as it is, so a field whose setter was never called
     * returns null.
     */
    public String getSEC_NAME() {
        return SEC_NAME;
    }

    public void setSEC_NAME(String SEC_NAME) {
        this.SEC_NAME = SEC_NAME;
    }

    public String getUPPER_LIMIT_PRICE() {
        return UPPER_LIMIT_PRICE;
    }

    public void setUPPER_LIMIT_PRICE(String UPPER_LIMIT_PRICE) {
        this.UPPER_LIMIT_PRICE = UPPER_LIMIT_PRICE;
    }

    public String getLOWER_LIMIT_PRICE() {
        return LOWER_LIMIT_PRICE;
    }

    public void setLOWER_LIMIT_PRICE(String LOWER_LIMIT_PRICE) {
        this.LOWER_LIMIT_PRICE = LOWER_LIMIT_PRICE;
    }

    public String getPLAN_ANNOUNCE_DATE() {
        return PLAN_ANNOUNCE_DATE;
    }

    public void setPLAN_ANNOUNCE_DATE(String PLAN_ANNOUNCE_DATE) {
        this.PLAN_ANNOUNCE_DATE = PLAN_ANNOUNCE_DATE;
    }

    public String getISSUE_PRICE() {
        return ISSUE_PRICE;
    }

    public void setISSUE_PRICE(String ISSUE_PRICE) {
        this.ISSUE_PRICE = ISSUE_PRICE;
    }

    public String getISSUE_QUANTITY() {
        return ISSUE_QUANTITY;
    }

    public void setISSUE_QUANTITY(String ISSUE_QUANTITY) {
        this.ISSUE_QUANTITY = ISSUE_QUANTITY;
    }

    public String getISSUE_SHARES_PUL() {
        return ISSUE_SHARES_PUL;
    }

    public void setISSUE_SHARES_PUL(String ISSUE_SHARES_PUL) {
        this.ISSUE_SHARES_PUL = ISSUE_SHARES_PUL;
    }

    public String getPURPOSE() {
        return PURPOSE;
    }

    public void setPURPOSE(String PURPOSE) {
        this.PURPOSE = PURPOSE;
    }

    public String getPLAN_TEMPO() {
        return PLAN_TEMPO;
    }

    public void setPLAN_TEMPO(String PLAN_TEMPO) {
        this.PLAN_TEMPO = PLAN_TEMPO;
    }

    public String getTicker() {
        return Ticker;
    }

    public void setTicker(String Ticker) {
        this.Ticker = Ticker;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEx() {
        return ex;
    }

    public void setEx(String ex) {
        this.ex = ex;
    }
}
