/*
 * Holds one total lack balance as a String, which callers must parse before use and which stays
 * null if absent.
 */
package com.gartalix.gwms_client.api.model.stock.new_stock_apply;

import java.io.Serializable;

public class SecuGapTotalQryResponse implements Serializable {

    private String totalLackBalance;

    public String getTotalLackBalance() {
        return totalLackBalance;
    }

    public void setTotalLackBalance(String totalLackBalance) {
        this.totalLackBalance = totalLackBalance;
    }
}
