/*
 * Carries the values used to set up an order for a portfolio as five plain strings, each with a
 * setter and a getter. It implements Serializable, so an instance can be passed wherever Java
 * serialization is used. Every field stays null until it is set.
 */
package com.gartalix.gwms_client.api.model.wscgroup;

import java.io.Serializable;

public class OrderInitData implements Serializable {
    private String amount;
    private String portfolioType;
    private String portfolioId;
    private String proFlag;
    private String isOrgan;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setPortfolioType(String portfolioType) {
        this.portfolioType = portfolioType;
    }

    public String getPortfolioType() {
        return portfolioType;
    }

    public void setPortfolioId(String portfolioId) {
        this.portfolioId = portfolioId;
    }

    public String getPortfolioId() {
        return portfolioId;
    }

    public void setProFlag(String proFlag) {
        this.proFlag = proFlag;
    }

    public String getProFlag() {
        return proFlag;
    }

    public void setIsOrgan(String isOrgan) {
        this.isOrgan = isOrgan;
    }

    public String getIsOrgan() {
        return isOrgan;
    }
}
