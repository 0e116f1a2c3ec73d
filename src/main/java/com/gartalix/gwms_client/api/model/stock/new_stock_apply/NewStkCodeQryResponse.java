/*
 * Describes one code entry in the new-stock code reply, mixing text fields with numeric limits
 * held as primitives. It is the element type of both lists in IpoScienceTechCodeQryResponse.
 * Setters store values as given, and nothing relates the high, low and buy amounts or checks
 * buyUnit.
 */
package com.gartalix.gwms_client.api.model.stock.new_stock_apply;

import java.io.Serializable;

public class NewStkCodeQryResponse implements Serializable {

    private String stockType;
    private String stockName;
    private String stockCode;
    /**
     * A primitive boolean, so it reads false whenever it was never set. Its accessors are named
     * isKCbFlag and setKCbFlag.
     */
    private boolean kCbFlag;
    private String exchangeType;
    /**
     * A primitive double defaults to 0.0 when unset, so a zero here or in lowAmount can mean a
     * real limit or a missing one.
     */
    private double highAmount;
    private double lowAmount;
    /**
     * An int that is 0 when unset, so any division by it must guard that case.
     */
    private int buyUnit;
    /**
     * Unlike the amounts, this price stays a String and must be parsed before any arithmetic.
     */
    private String lastPrice;
    private double buyAmount;

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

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

    public boolean isKCbFlag() {
        return kCbFlag;
    }

    public void setKCbFlag(boolean kCbFlag) {
        this.kCbFlag = kCbFlag;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public double getHighAmount() {
        return highAmount;
    }

    public void setHighAmount(double highAmount) {
        this.highAmount = highAmount;
    }

    public double getLowAmount() {
        return lowAmount;
    }

    public void setLowAmount(double lowAmount) {
        this.lowAmount = lowAmount;
    }

    public int getBuyUnit() {
        return buyUnit;
    }

    public void setBuyUnit(int buyUnit) {
        this.buyUnit = buyUnit;
    }

    public String getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(String lastPrice) {
        this.lastPrice = lastPrice;
    }

    public double getBuyAmount() {
        return buyAmount;
    }

    public void setBuyAmount(double buyAmount) {
        this.buyAmount = buyAmount;
    }
}
