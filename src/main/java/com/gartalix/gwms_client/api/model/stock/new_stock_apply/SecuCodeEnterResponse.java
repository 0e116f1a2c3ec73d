/*
 * Holds the two values returned for an entered code, both as raw Strings that callers must parse
 * themselves. A field missing from the reply stays null.
 */
package com.gartalix.gwms_client.api.model.stock.new_stock_apply;

import java.io.Serializable;

public class SecuCodeEnterResponse implements Serializable {
    // 可用数量 (read by ExchangeFundRedemptionActivity)
    private String enableAmount;
    // 股转交易方式 (which price strategies the code allows, see PriceStrategy.parse)
    private String stbtransType;

    public String getEnableAmount() {
        return enableAmount;
    }

    public void setEnableAmount(String enableAmount) {
        this.enableAmount = enableAmount;
    }

    public String getStbtransType() {
        return stbtransType;
    }

    public void setStbtransType(String stbtransType) {
        this.stbtransType = stbtransType;
    }
}
