/*
 * Has no accessors, so its three fields are set only by the three-argument constructor. pageNo is
 * an Integer, so it can stay null rather than defaulting to 0.
 */
package com.gartalix.gwms_client.api.model.stock.hk_trade;

import java.io.Serializable;

/**
 * 港股持仓查询 request: exchange type, page number and position string; a null field is left out
 * of the JSON, so the no-argument form asks for every holding.
 */
public class OmsHkSecuStockQryRequest implements Serializable {

    private String exchangeType;
    private Integer pageNo;
    private String positionStr;

    public OmsHkSecuStockQryRequest() {
    }

    public OmsHkSecuStockQryRequest(String exchangeType, Integer pageNo, String positionStr) {
        this.exchangeType = exchangeType;
        this.pageNo = pageNo;
        this.positionStr = positionStr;
    }
}
