/*
 * Describes one holding row: product type, fund code and name, market value, and two
 * profit-and-loss figures.
 */
package com.gartalix.gwms_client.api.model.my;

import java.io.Serializable;

public class PositionItemModel implements Serializable {

    /**
     * productType is free text, and its values are not listed here.
     */
    private String productType;
    private String fundCode;
    private String fundName;
    /**
     * Primitive double defaulting to 0.0, so an absent value cannot be told from zero; the two
     * profit fields below are text instead and need parsing.
     */
    private double marketValue;
    private String positionPl;
    private String dayPl;

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public double getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(double marketValue) {
        this.marketValue = marketValue;
    }

    public String getPositionPl() {
        return positionPl;
    }

    public void setPositionPl(String positionPl) {
        this.positionPl = positionPl;
    }

    public String getDayPl() {
        return dayPl;
    }

    public void setDayPl(String dayPl) {
        this.dayPl = dayPl;
    }
}
