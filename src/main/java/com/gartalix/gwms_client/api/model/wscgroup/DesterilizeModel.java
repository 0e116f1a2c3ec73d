/*
 * Describes one row of a table of restricted shares becoming tradable, rendered by the SmartTable
 * library. Each SmartColumn field is one column, headed by its name and ordered by its id, and
 * each object is one row. All six columns are Strings filled by the caller, and none is derived
 * from another.
 */
package com.gartalix.gwms_client.api.model.wscgroup;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable(name = "限售股解禁")
public class DesterilizeModel {

    /**
     * Ticker, name and ex have no SmartColumn annotation, unlike the fields below.
     */
    private String Ticker;

    private String name;

    private String ex;

    /**
     * Only this field sets autoMerge = true. The id values run 1 to 6 without gaps.
     */
    @SmartColumn(name = "股票代码", id = 1, autoMerge = true)
    private String SEC_NAME;

    @SmartColumn(name = "解禁上市日期", id = 2)
    private String LISTED_DATE;

    /**
     * The ratio is kept exactly as given, so whether it includes a percent sign or is scaled to
     * 100 depends entirely on the caller.
     */
    @SmartColumn(name = "解禁股占总股数的百分比", id = 3)
    private String TOTAL_SHARE_RATIO;

    @SmartColumn(name = "解禁股数", id = 4)
    private String QUANTITY;

    @SmartColumn(name = "昨收价", id = 5)
    private String LAST_CLOSE_PRICE;

    /**
     * The market value is set on its own and not computed from the share count and the last close;
     * for example, 1000 shares at 10.5 would need 10500 set here by the caller.
     */
    @SmartColumn(name = "解禁股市值", id = 6)
    private String MARKET_VALUE;

    /**
     * The first column merges neighbouring cells that hold the same value, so unlock rows for one
     * stock show as one merged group when they are adjacent.
     */
    public String getSEC_NAME() {
        return SEC_NAME;
    }

    public void setSEC_NAME(String sEC_NAME) {
        SEC_NAME = sEC_NAME;
    }

    public String getLISTED_DATE() {
        return LISTED_DATE;
    }

    public void setLISTED_DATE(String lISTED_DATE) {
        LISTED_DATE = lISTED_DATE;
    }

    public String getTOTAL_SHARE_RATIO() {
        return TOTAL_SHARE_RATIO;
    }

    public void setTOTAL_SHARE_RATIO(String tOTAL_SHARE_RATIO) {
        TOTAL_SHARE_RATIO = tOTAL_SHARE_RATIO;
    }

    public String getQUANTITY() {
        return QUANTITY;
    }

    public void setQUANTITY(String qUANTITY) {
        QUANTITY = qUANTITY;
    }

    public String getLAST_CLOSE_PRICE() {
        return LAST_CLOSE_PRICE;
    }

    public void setLAST_CLOSE_PRICE(String lAST_CLOSE_PRICE) {
        LAST_CLOSE_PRICE = lAST_CLOSE_PRICE;
    }

    public String getMARKET_VALUE() {
        return MARKET_VALUE;
    }

    public void setMARKET_VALUE(String mARKET_VALUE) {
        MARKET_VALUE = mARKET_VALUE;
    }

    /**
     * These accessors serve the three fields that have no column annotation, and the table does
     * not show them.
     */
    public String getTicker() {
        return Ticker;
    }

    public void setTicker(String ticker) {
        Ticker = ticker;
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
