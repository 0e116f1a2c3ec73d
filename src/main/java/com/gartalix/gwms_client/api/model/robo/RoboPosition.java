/*
 * Holds one portfolio holding summary: its id and name, market value, and last-day and accumulated
 * revenue, each a String with a plain getter and setter. It implements Serializable, and every
 * field is a String, so Java serialization needs no other field types.
 */
package com.gartalix.gwms_client.api.model.robo;

import java.io.Serializable;

public class RoboPosition implements Serializable {
    private String portfolioId;
    private String portfolioName;
    /**
     * Money amounts are kept as text, so comparing or summing them needs parsing first. A null
     * value means its setter was never called.
     */
    private String marketValue;
    private String lastDayRevenue;
    private String accumulativeRevenue;

    public void setPortfolioId(String portfolioId) {
        this.portfolioId = portfolioId;
    }

    public String getPortfolioId() {
        return portfolioId;
    }


    public void setPortfolioName(String portfolioName) {
        this.portfolioName = portfolioName;
    }

    public String getPortfolioName() {
        return portfolioName;
    }


    public void setMarketValue(String marketValue) {
        this.marketValue = marketValue;
    }

    public String getMarketValue() {
        return marketValue;
    }


    public void setLastDayRevenue(String lastDayRevenue) {
        this.lastDayRevenue = lastDayRevenue;
    }

    public String getLastDayRevenue() {
        return lastDayRevenue;
    }


    public void setAccumulativeRevenue(String accumulativeRevenue) {
        this.accumulativeRevenue = accumulativeRevenue;
    }

    public String getAccumulativeRevenue() {
        return accumulativeRevenue;
    }
}
