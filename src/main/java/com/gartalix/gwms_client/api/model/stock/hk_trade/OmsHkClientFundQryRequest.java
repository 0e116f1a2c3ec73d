/*
 * Has no getters or setters, so its three fields can be filled only through the three-argument
 * constructor and read from outside only through reflection or serialization. The no-argument
 * constructor leaves all three null.
 */
package com.gartalix.gwms_client.api.model.stock.hk_trade;

import java.io.Serializable;

/**
 * 港股客户资产查询 request: money type, page number and position string; a null field is left out
 * of the JSON.
 */
public class OmsHkClientFundQryRequest implements Serializable {

    private String moneyType;
    private Integer pageNo;
    private String positionStr;

    public OmsHkClientFundQryRequest() {
    }

    public OmsHkClientFundQryRequest(String moneyType, Integer pageNo, String positionStr) {
        this.moneyType = moneyType;
        this.pageNo = pageNo;
        this.positionStr = positionStr;
    }
}
