/*
 * Holds one row of major-shareholder trading data for a table built from annotations. Ten
 * @SmartColumn fields, ordered by id and titled by each name attribute, describe the holder, the
 * trade direction, the changed and held quantities with their ratios, the average price and the
 * announcement date. The first column is marked autoMerge, so the table library can merge adjacent
 * cells with equal values. Every value is a String that is set and read through the accessors
 * without conversion, and Ticker, name and ex are not annotated, so they are not among the
 * columns.
 */
package com.gartalix.gwms_client.api.model.wscgroup;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

/**
 * 重要股东买卖
 */
@SmartTable(name = "重要股东买卖")
public class ShareholderModel {

    @SmartColumn(name = "股票代码", id = 1, autoMerge = true)
    private String SEC_NAME;

    @SmartColumn(name = "持有人", id = 2, n = 100)
    private String HOLDER_NAME;

    @SmartColumn(name = "持有人类型", id = 3)
    private String HOLDER_TYPE;

    @SmartColumn(name = "买卖方向", id = 4)
    private String TRANSACT_TYPE;

    /**
     * Each quantity and its ratio are separate strings, and nothing ties the ratio to the
     * quantity, so the caller must set each one.
     */
    @SmartColumn(name = "变动数量", id = 5)
    private String TRANSACT_QUANTITY;

    @SmartColumn(name = "变动占比(%)", id = 6)
    private String TRANSACT_QUANTITY_RATIO;

    @SmartColumn(name = "持有数量", id = 7)
    private String HOLDER_QUANTITY_NEW;

    @SmartColumn(name = "持有占比(%)", id = 8)
    private String HOLDER_QUANTITY_NEW_RATIO;

    /**
     * The average price is stored as text, so its formatting, such as the number of decimal
     * places, is whatever the caller provides.
     */
    @SmartColumn(name = "平均价格", id = 9)
    private String AVG_PRICE;

    /**
     * Column order runs 1 to 10 by id. A new column needs a unique id value or the order becomes
     * ambiguous.
     */
    @SmartColumn(name = "公告日期", id = 10)
    private String ANN_DT;

    /**
     * This field is not annotated, so it is kept with the row but not displayed as a column.
     */
    private String Ticker;

    private String name;

    private String ex;

    /**
     * Getters return the stored string unchanged, or null if it was never set, and setters
     * overwrite the value without any check.
     */
    public String getSEC_NAME() {
        return SEC_NAME;
    }

    public void setSEC_NAME(String SEC_NAME) {
        this.SEC_NAME = SEC_NAME;
    }

    public String getHOLDER_NAME() {
        return HOLDER_NAME;
    }

    public void setHOLDER_NAME(String HOLDER_NAME) {
        this.HOLDER_NAME = HOLDER_NAME;
    }

    public String getHOLDER_TYPE() {
        return HOLDER_TYPE;
    }

    public void setHOLDER_TYPE(String HOLDER_TYPE) {
        this.HOLDER_TYPE = HOLDER_TYPE;
    }

    public String getTRANSACT_TYPE() {
        return TRANSACT_TYPE;
    }

    public void setTRANSACT_TYPE(String TRANSACT_TYPE) {
        this.TRANSACT_TYPE = TRANSACT_TYPE;
    }

    public String getTRANSACT_QUANTITY() {
        return TRANSACT_QUANTITY;
    }

    public void setTRANSACT_QUANTITY(String TRANSACT_QUANTITY) {
        this.TRANSACT_QUANTITY = TRANSACT_QUANTITY;
    }

    public String getTRANSACT_QUANTITY_RATIO() {
        return TRANSACT_QUANTITY_RATIO;
    }

    public void setTRANSACT_QUANTITY_RATIO(String TRANSACT_QUANTITY_RATIO) {
        this.TRANSACT_QUANTITY_RATIO = TRANSACT_QUANTITY_RATIO;
    }

    public String getHOLDER_QUANTITY_NEW() {
        return HOLDER_QUANTITY_NEW;
    }

    public void setHOLDER_QUANTITY_NEW(String HOLDER_QUANTITY_NEW) {
        this.HOLDER_QUANTITY_NEW = HOLDER_QUANTITY_NEW;
    }

    public String getHOLDER_QUANTITY_NEW_RATIO() {
        return HOLDER_QUANTITY_NEW_RATIO;
    }

    public void setHOLDER_QUANTITY_NEW_RATIO(String HOLDER_QUANTITY_NEW_RATIO) {
        this.HOLDER_QUANTITY_NEW_RATIO = HOLDER_QUANTITY_NEW_RATIO;
    }

    public String getAVG_PRICE() {
        return AVG_PRICE;
    }

    public void setAVG_PRICE(String AVG_PRICE) {
        this.AVG_PRICE = AVG_PRICE;
    }

    public String getANN_DT() {
        return ANN_DT;
    }

    public void setANN_DT(String ANN_DT) {
        this.ANN_DT = ANN_DT;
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
