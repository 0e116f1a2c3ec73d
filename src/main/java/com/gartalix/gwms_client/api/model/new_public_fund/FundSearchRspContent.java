/*
 * One fund-search hit, with its ticker, name and investment type as strings.
 */
package com.gartalix.gwms_client.api.model.new_public_fund;

import java.io.Serializable;

public class FundSearchRspContent implements Serializable {

    private String ticker;
    private String name;
    /**
     * The field keeps its snake_case name, so any name-based mapping must use investment_type, not
     * investmentType.
     */
    private String investment_type;

    public String getTicker() {
        return ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public String getName() {
        return name;
    }

    public String getInvestment_type() {
        return investment_type;
    }
}
