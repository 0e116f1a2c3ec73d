package com.gartalix.gwms_client.api.model.stock;

import java.io.Serializable;
import com.gartalix.gwms_client.api.model.stock.option.PageRequest;

public class StkCodeQryRequestRequest implements Serializable {

    private String exchangeType;
    private PageRequest pageRequest;
    private String stockCode;

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public PageRequest getPageRequest() {
        return pageRequest;
    }

    public void setPageRequest(PageRequest pageRequest) {
        this.pageRequest = pageRequest;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }
}
