/*
 * Describes one row of a stock dividend table, rendered by the SmartTable library from its
 * SmartColumn fields. Each column is headed by its name and ordered by its id, from the security
 * name through cash amounts, share ratios, the dividend target and the dates. An object is built
 * either empty and filled by setters, or filled at once by the ten-argument constructor. Every
 * value is a String, and the three extra fields without annotations are set only through their
 * setters.
 */
package com.gartalix.gwms_client.api.model.wscgroup;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable(name = "股票分红")
public class DistributionModel {

    /**
     * Ticker, name and ex have no SmartColumn annotation and are not set by either constructor.
     */
    private String Ticker;

    private String name;

    private String ex;

    /**
     * Leaves every field null, to be filled later through the setters one by one.
     */
    public DistributionModel() {

    }

    /**
     * Assigns the ten column fields in the same order as their column ids, 1 to 10. Since every
     * parameter is a String, swapping two neighbours, such as the pre-tax and after-tax cash
     * amounts, still compiles but puts each value in the wrong column.
     */
    public DistributionModel(String sEC_NAME, String pER_CASH_DIV, String pER_CASH_DIV_AFTER_TAX, String pER_SHARE_DIV_RATIO, String pER_SHARE_TRANS_RATIO, String dIV_OBJECT, String rECORD_DATE, String dR_DATE, String cASH_DIVIDEND_DATE, String cREATE_DATE) {
        SEC_NAME = sEC_NAME;
        PER_CASH_DIV = pER_CASH_DIV;
        PER_CASH_DIV_AFTER_TAX = pER_CASH_DIV_AFTER_TAX;
        PER_SHARE_DIV_RATIO = pER_SHARE_DIV_RATIO;
        PER_SHARE_TRANS_RATIO = pER_SHARE_TRANS_RATIO;
        DIV_OBJECT = dIV_OBJECT;
        RECORD_DATE = rECORD_DATE;
        DR_DATE = dR_DATE;
        CASH_DIVIDEND_DATE = cASH_DIVIDEND_DATE;
        CREATE_DATE = cREATE_DATE;
    }

    /**
     * Only this field sets autoMerge = true. The id values run 1 to 10, matching the constructor argument
     * order.
     */
    @SmartColumn(name = "证券简称", id = 1, autoMerge = true)
    private String SEC_NAME;

    /**
     * The pre-tax and after-tax cash amounts are separate columns, and nothing here checks that
     * the after-tax amount is not larger.
     */
    @SmartColumn(name = "每股派现(税前)", id = 2)
    private String PER_CASH_DIV;

    @SmartColumn(name = "每股派现(税后)", id = 3)
    private String PER_CASH_DIV_AFTER_TAX;

    /**
     * The bonus-share and conversion ratios are independent Strings, and either can be null when a
     * dividend has only one of the two.
     */
    @SmartColumn(name = "每股送股比例", id = 4)
    private String PER_SHARE_DIV_RATIO;

    @SmartColumn(name = "每股转增股比例", id = 5)
    private String PER_SHARE_TRANS_RATIO;

    @SmartColumn(name = "分红对象", id = 6)
    private String DIV_OBJECT;

    /**
     * The record, ex-dividend, payment and announcement dates are free text in four columns, and
     * their order in time is not checked.
     */
    @SmartColumn(name = "股权登记日", id = 7)
    private String RECORD_DATE;

    @SmartColumn(name = "除权除息日", id = 8)
    private String DR_DATE;

    @SmartColumn(name = "派现日", id = 9)
    private String CASH_DIVIDEND_DATE;

    @SmartColumn(name = "公告日", id = 10)
    private String CREATE_DATE;


    /**
     * The security name column merges neighbouring cells with the same value, so consecutive
     * dividends of one security share a single merged cell.
     */
    public String getSEC_NAME() {
        return SEC_NAME;
    }


    public void setSEC_NAME(String sEC_NAME) {
        SEC_NAME = sEC_NAME;
    }


    public String getPER_CASH_DIV() {
        return PER_CASH_DIV;
    }


    public void setPER_CASH_DIV(String pER_CASH_DIV) {
        PER_CASH_DIV = pER_CASH_DIV;
    }


    public String getPER_CASH_DIV_AFTER_TAX() {
        return PER_CASH_DIV_AFTER_TAX;
    }


    public void setPER_CASH_DIV_AFTER_TAX(String pER_CASH_DIV_AFTER_TAX) {
        PER_CASH_DIV_AFTER_TAX = pER_CASH_DIV_AFTER_TAX;
    }


    public String getPER_SHARE_DIV_RATIO() {
        return PER_SHARE_DIV_RATIO;
    }


    public void setPER_SHARE_DIV_RATIO(String pER_SHARE_DIV_RATIO) {
        PER_SHARE_DIV_RATIO = pER_SHARE_DIV_RATIO;
    }


    public String getPER_SHARE_TRANS_RATIO() {
        return PER_SHARE_TRANS_RATIO;
    }


    public void setPER_SHARE_TRANS_RATIO(String pER_SHARE_TRANS_RATIO) {
        PER_SHARE_TRANS_RATIO = pER_SHARE_TRANS_RATIO;
    }


    public String getDIV_OBJECT() {
        return DIV_OBJECT;
    }


    public void setDIV_OBJECT(String dIV_OBJECT) {
        DIV_OBJECT = dIV_OBJECT;
    }


    public String getRECORD_DATE() {
        return RECORD_DATE;
    }


    public void setRECORD_DATE(String rECORD_DATE) {
        RECORD_DATE = rECORD_DATE;
    }


    public String getDR_DATE() {
        return DR_DATE;
    }


    public void setDR_DATE(String dR_DATE) {
        DR_DATE = dR_DATE;
    }


    public String getCASH_DIVIDEND_DATE() {
        return CASH_DIVIDEND_DATE;
    }


    public void setCASH_DIVIDEND_DATE(String cASH_DIVIDEND_DATE) {
        CASH_DIVIDEND_DATE = cASH_DIVIDEND_DATE;
    }


    public String getCREATE_DATE() {
        return CREATE_DATE;
    }


    public void setCREATE_DATE(String cREATE_DATE) {
        CREATE_DATE = cREATE_DATE;
    }

    /**
     * Ticker, ex and name are outside both constructors and the table, so they stay null until
     * their setters are called.
     */
    public String getTicker() {
        return Ticker;
    }

    public void setTicker(String ticker) {
        Ticker = ticker;
    }

    public String getEx() {
        return ex;
    }

    public void setEx(String ex) {
        this.ex = ex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
