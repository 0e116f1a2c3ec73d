package com.gartalix.gwms_client.api.model.stock.margin_financing.response;

import java.io.Serializable;

public class SecuEntrustQryResponse implements Serializable {

    private String entrustStatus;
    private String entrustNo;
    private String exchangeType;

    public String getEntrustStatus() {
        return entrustStatus;
    }

    public void setEntrustStatus(String entrustStatus) {
        this.entrustStatus = entrustStatus;
    }

    public String getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }
}
