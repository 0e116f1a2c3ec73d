/*
 * Carries a portfolio line-chart result in three independent parts: a list of history entries, one
 * duration-history object and an error text. An instance is either built empty and filled through
 * setters, or filled in one step by the three-argument constructor.
 */
package com.gartalix.gwms_client.api.model.robo;

import java.io.Serializable;
import java.util.List;

public class RoboProtfolioLineChart implements Serializable {

    private String error;
    private List<RoboProtfolioHistory> history;
    private RoboProfolioDurHistory durHistory;

    public RoboProtfolioLineChart() {
    }

    /**
     * Parameters come in the order history, durHistory, error, which differs from the field order;
     * callers passing values by position must follow this list.
     */
    public RoboProtfolioLineChart(List<RoboProtfolioHistory> history, RoboProfolioDurHistory durHistory, String error) {
        this.history = history;
        this.durHistory = durHistory;
        this.error = error;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<RoboProtfolioHistory> getHistory() {
        return history;
    }

    public void setHistory(List<RoboProtfolioHistory> history) {
        this.history = history;
    }

    public RoboProfolioDurHistory getDurHistory() {
        return durHistory;
    }

    public void setDurHistory(RoboProfolioDurHistory durHistory) {
        this.durHistory = durHistory;
    }
}
