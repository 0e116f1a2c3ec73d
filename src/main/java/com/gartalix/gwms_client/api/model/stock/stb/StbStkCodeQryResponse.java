/*
 * Serializable result row of a stock code and its name, both Strings defaulting to null; it is the
 * code and name pair of SstrestradeacctQueryResponse without the account.
 */
package com.gartalix.gwms_client.api.model.stock.stb;

import java.io.Serializable;

public class StbStkCodeQryResponse implements Serializable {

    private String stockCode;
    private String stockName;

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }
}
