/*
 * Holds seven string fields for one stock code, all text that starts null. No method parses or
 * compares them, so nothing here ensures downPrice is at most upPrice or lowAmount at most
 * highAmount. A caller that relies on those orders must parse and check the values itself.
 */
package com.gartalix.gwms_client.api.model.stock.hk_connect;

import java.io.Serializable;

public class StkcodeQryBase implements Serializable {

    private String stockName;
    private String stockCode;
    /**
     * Parsing buyUnit with Integer.parseInt throws NumberFormatException on null or empty text, so
     * check it before converting.
     */
    private String buyUnit;
    private String upPrice;
    private String downPrice;
    private String highAmount;
    private String lowAmount;

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getBuyUnit() {
        return buyUnit;
    }

    public void setBuyUnit(String buyUnit) {
        this.buyUnit = buyUnit;
    }

    public String getUpPrice() {
        return upPrice;
    }

    public void setUpPrice(String upPrice) {
        this.upPrice = upPrice;
    }

    public String getDownPrice() {
        return downPrice;
    }

    public void setDownPrice(String downPrice) {
        this.downPrice = downPrice;
    }

    public String getHighAmount() {
        return highAmount;
    }

    public void setHighAmount(String highAmount) {
        this.highAmount = highAmount;
    }

    public String getLowAmount() {
        return lowAmount;
    }

    public void setLowAmount(String lowAmount) {
        this.lowAmount = lowAmount;
    }
}
