/*
 * Holds one row of earnings-forecast data for a table built from annotations, with ten
 * @SmartColumn fields ordered by id 1 to 10 and titled by each name attribute. The first column is
 * marked autoMerge, which the table library uses to merge neighbouring cells that hold the same
 * value, so consecutive rows for one security share a cell. All values are Strings filled through
 * the setters and shown as received. Ticker, name and ex carry no annotation and are only held
 * alongside the row.
 */
package com.gartalix.gwms_client.api.model.wscgroup;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

/**
 * 业绩预告
 */
@SmartTable(name = "业绩预告")
public class ForecastModel {

    @SmartColumn(name = "股票代码", id = 1, autoMerge = true)
    private String SEC_NAME;

    @SmartColumn(name = "公布次数", id = 2)
    private String PUBLISHED_TIMES;

    @SmartColumn(name = "业绩预告", id = 3)
    private String FORECAST_TYPE;

    @SmartColumn(name = "上年同期每股收益-摊薄", id = 4)
    private String PER_EARNINGS;

    /**
     * Change percentages are plain strings, so a value such as "-35.5" is shown as written and is
     * never compared with the bound columns that follow.
     */
    @SmartColumn(name = "预告净利润变动幅度(%)", id = 5)
    private String CH_PROFIT_RANGE;

    @SmartColumn(name = "预告净利润变动幅度下限(%)", id = 6)
    private String UPPER_CH_PROFIT;

    @SmartColumn(name = "预告净利润变动幅度上限(%)", id = 7)
    private String LOWER_CH_PROFIT;

    /**
     * Profit bounds are stored without conversion to any unit, and nothing here checks their order
     * against each other.
     */
    @SmartColumn(name = "预告净利润下限(万元)", id = 8)
    private String UPPER_PROFIT;

    @SmartColumn(name = "预告净利润上限(万元)", id = 9)
    private String LOWER_PROFIT;

    @SmartColumn(name = "公告日期", id = 10)
    private String PUBLISH_DATE;

    private String Ticker;

    private String name;

    private String ex;

    /**
     * Each getter returns the raw stored string, or null if its setter was never called.
     */
    public String getSEC_NAME() {
        return SEC_NAME;
    }

    public void setSEC_NAME(String SEC_NAME) {
        this.SEC_NAME = SEC_NAME;
    }

    public String getPUBLISHED_TIMES() {
        return PUBLISHED_TIMES;
    }

    public void setPUBLISHED_TIMES(String PUBLISHED_TIMES) {
        this.PUBLISHED_TIMES = PUBLISHED_TIMES;
    }

    public String getFORECAST_TYPE() {
        return FORECAST_TYPE;
    }

    public void setFORECAST_TYPE(String FORECAST_TYPE) {
        this.FORECAST_TYPE = FORECAST_TYPE;
    }

    public String getPER_EARNINGS() {
        return PER_EARNINGS;
    }

    public void setPER_EARNINGS(String PER_EARNINGS) {
        this.PER_EARNINGS = PER_EARNINGS;
    }

    public String getCH_PROFIT_RANGE() {
        return CH_PROFIT_RANGE;
    }

    public void setCH_PROFIT_RANGE(String CH_PROFIT_RANGE) {
        this.CH_PROFIT_RANGE = CH_PROFIT_RANGE;
    }

    public String getUPPER_CH_PROFIT() {
        return UPPER_CH_PROFIT;
    }

    public void setUPPER_CH_PROFIT(String UPPER_CH_PROFIT) {
        this.UPPER_CH_PROFIT = UPPER_CH_PROFIT;
    }

    public String getLOWER_CH_PROFIT() {
        return LOWER_CH_PROFIT;
    }

    public void setLOWER_CH_PROFIT(String LOWER_CH_PROFIT) {
        this.LOWER_CH_PROFIT = LOWER_CH_PROFIT;
    }

    public String getUPPER_PROFIT() {
        return UPPER_PROFIT;
    }

    public void setUPPER_PROFIT(String UPPER_PROFIT) {
        this.UPPER_PROFIT = UPPER_PROFIT;
    }

    public String getLOWER_PROFIT() {
        return LOWER_PROFIT;
    }

    public void setLOWER_PROFIT(String LOWER_PROFIT) {
        this.LOWER_PROFIT = LOWER_PROFIT;
    }

    public String getPUBLISH_DATE() {
        return PUBLISH_DATE;
    }

    public void setPUBLISH_DATE(String PUBLISH_DATE) {
        this.PUBLISH_DATE = PUBLISH_DATE;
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
