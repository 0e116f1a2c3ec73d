/*
 * Carries a stock code, a requested count and a position string, set through the constructor or
 * the setters.
 */
package com.gartalix.gwms_client.api.model.new_otcmarket;

import java.io.Serializable;

/**
 * Request of the tradable NEEQ securities query (field names a guess from the one caller: code, count, position).
 */
public class EligTradedataFetchGetRequest implements Serializable {
    private String stockCode;
    /**
     * Boxed Integer, so it may be null, and nothing here checks that it is positive.
     */
    private Integer requestNum;
    /**
     * positionStr is opaque text, and its form is not defined here.
     */
    private String positionStr;

    /**
     * The no-arg form leaves all three fields null.
     */
    public EligTradedataFetchGetRequest() {
    }

    public EligTradedataFetchGetRequest(String stockCode, Integer requestNum, String positionStr) {
        this.stockCode = stockCode;
        this.requestNum = requestNum;
        this.positionStr = positionStr;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public Integer getRequestNum() {
        return requestNum;
    }

    public void setRequestNum(Integer requestNum) {
        this.requestNum = requestNum;
    }

    public String getPositionStr() {
        return positionStr;
    }

    public void setPositionStr(String positionStr) {
        this.positionStr = positionStr;
    }
}
