package com.gartalix.gwms_client.api.model.robo;

import java.io.Serializable;

public class RoboProtfolioLineChart implements Serializable {

    private String error;
    private String history;
    private String durHistory;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    public String getDurHistory() {
        return durHistory;
    }

    public void setDurHistory(String durHistory) {
        this.durHistory = durHistory;
    }
}
