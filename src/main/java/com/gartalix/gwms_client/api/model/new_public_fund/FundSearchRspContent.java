package com.gartalix.gwms_client.api.model.new_public_fund;

import java.io.Serializable;

public class FundSearchRspContent implements Serializable {

    private String ticker;

    public String getTicker() {
        return ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }
}
