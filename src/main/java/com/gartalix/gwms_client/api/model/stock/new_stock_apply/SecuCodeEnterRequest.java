package com.gartalix.gwms_client.api.model.stock.new_stock_apply;

import java.io.Serializable;

public class SecuCodeEnterRequest implements Serializable {

    private String stockCode;
    private String stockAccount;
    private String exchangeType;
    private String entrustProp;

    public SecuCodeEnterRequest() {
    }

    public SecuCodeEnterRequest(String stockCode, String stockAccount, String exchangeType, String entrustProp) {
        this.stockCode = stockCode;
        this.stockAccount = stockAccount;
        this.exchangeType = exchangeType;
        this.entrustProp = entrustProp;
    }
}
