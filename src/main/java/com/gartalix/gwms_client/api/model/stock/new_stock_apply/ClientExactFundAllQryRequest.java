/*
 * Request carrying a single moneyType string, null until setMoneyType is called; no value is
 * checked.
 */
package com.gartalix.gwms_client.api.model.stock.new_stock_apply;

import java.io.Serializable;

public class ClientExactFundAllQryRequest implements Serializable {

    private String moneyType;

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }
}
