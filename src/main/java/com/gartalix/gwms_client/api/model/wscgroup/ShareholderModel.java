package com.gartalix.gwms_client.api.model.wscgroup;

import com.bin.david.form.a.b_2;
import com.bin.david.form.a.c_2;

/**
 * 重要股东买卖
 */
@c_2(a = "重要股东买卖")
public class ShareholderModel {

    /**
     * This is the only column with j set to true. Its header reads 股票代码, yet it binds to SEC_NAME.
     */
    @b_2(a = "股票代码", b = 1, j = true)
    private String SEC_NAME;

    /**
     * n = 100 is set only on this column, which makes it the one column here with that extra
     * display setting for long holder names.
     */
    @b_2(a = "持有人", b = 2, n = 100)
    private String HOLDER_NAME;

    @b_2(a = "持有人类型", b = 3)
    private String HOLDER_TYPE;

    @b_2(a = "买卖方向", b = 4)
    private String TRANSACT_TYPE;

    /**
     * Quantities, ratios and prices all stay strings. Ratio columns are already percentages, per
     * their headers, so show them without multiplying by 100.
     */
    @b_2(a = "变动数量", b = 5)
    private String TRANSACT_QUANTITY;

    @b_2(a = "变动占比(%)", b = 6)
    private String TRANSACT_QUANTITY_RATIO;

    @b_2(a = "持有数量", b = 7)
    private String HOLDER_QUANTITY_NEW;

    @b_2(a = "持有占比(%)", b = 8)
    private String HOLDER_QUANTITY_NEW_RATIO;

    @b_2(a = "平均价格", b = 9)
    private String AVG_PRICE;

    /**
     * Column order runs 1 to 10 by b. A new column needs a unique b value or the order becomes
     * ambiguous.
     */
    @b_2(a = "公告日期", b = 10)
    private String ANN_DT;

    /**
     * Ticker, name and ex are not annotated and stay hidden from the table.
     */
    private String Ticker;

    private String name;

    private String ex;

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
