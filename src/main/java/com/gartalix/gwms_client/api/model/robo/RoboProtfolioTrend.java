/*
 * Holds a portfolio's identifier and display name as two text properties, each read and written
 * through its own getter and setter with no checks; both start as null.
 */
package com.gartalix.gwms_client.api.model.robo;

import java.io.Serializable;

public class RoboProtfolioTrend implements Serializable {

    private String portfolioId;
    private String portfolioName;

    public String getPortfolioId() {
        return portfolioId;
    }

    public void setPortfolioId(String portfolioId) {
        this.portfolioId = portfolioId;
    }

    public String getPortfolioName() {
        return portfolioName;
    }

    public void setPortfolioName(String portfolioName) {
        this.portfolioName = portfolioName;
    }
}
