package com.gartalix.gwms_client.api.model.wscgroup;

import com.bin.david.form.a.b_2;
import com.bin.david.form.a.c_2;

@c_2(a = "股票分红")
public class DistributionModel {

    /**
     * Ticker, name and ex have no b_2 annotation and are not set by either constructor.
     */
    private String Ticker;

    private String name;

    private String ex;

    /**
     * The no-argument constructor leaves every field null and is kept alongside the full one.
     */
    public DistributionModel() {

    }

    /**
     * Ten String arguments of the same type in column order. Swapping two compiles silently, so
     * keep call sites aligned with this order.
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
     * Only this field sets j = true. The b values run 1 to 10, matching the constructor argument
     * order.
     */
    @b_2(a = "证券简称", b = 1, j = true)
    private String SEC_NAME;

    @b_2(a = "每股派现(税前)", b = 2)
    private String PER_CASH_DIV;

    @b_2(a = "每股派现(税后)", b = 3)
    private String PER_CASH_DIV_AFTER_TAX;

    @b_2(a = "每股送股比例", b = 4)
    private String PER_SHARE_DIV_RATIO;

    @b_2(a = "每股转增股比例", b = 5)
    private String PER_SHARE_TRANS_RATIO;

    @b_2(a = "分红对象", b = 6)
    private String DIV_OBJECT;

    @b_2(a = "股权登记日", b = 7)
    private String RECORD_DATE;

    @b_2(a = "除权除息日", b = 8)
    private String DR_DATE;

    @b_2(a = "派现日", b = 9)
    private String CASH_DIVIDEND_DATE;

    @b_2(a = "公告日", b = 10)
    private String CREATE_DATE;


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
