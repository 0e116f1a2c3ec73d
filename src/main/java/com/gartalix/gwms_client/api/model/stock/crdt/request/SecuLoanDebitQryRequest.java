package com.gartalix.gwms_client.api.model.stock.crdt.request;

import java.io.Serializable;
import com.gartalix.gwms_client.api.model.stock.PageRequestBean;

public class SecuLoanDebitQryRequest implements Serializable {

    private PageRequestBean pageRequest;
    private String compactType;
    private String queryMode;
    private String queryType;
    // Set by CrdtMFcrdtSecuReturnActivity to re-query one contract.
    private String stockCode;
    private String exchangeType;

    public PageRequestBean getPageRequest() {
        return pageRequest;
    }

    public void setPageRequest(PageRequestBean pageRequest) {
        this.pageRequest = pageRequest;
    }

    public String getCompactType() {
        return compactType;
    }

    public void setCompactType(String compactType) {
        this.compactType = compactType;
    }

    public String getQueryMode() {
        return queryMode;
    }

    public void setQueryMode(String queryMode) {
        this.queryMode = queryMode;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }
}
