/*
 * Generic request body that holds a paging object and a security code; it declares the same fields
 * and accessors as FinancingAssureStockRequest, with no shared supertype.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

/**
 * 通用请求参数对象
 */

public class FinancingRequestBaseBody {
    private FinancingPageRequest pageRequest;
    /*标的证券*/
    private String stockCode;

    public FinancingPageRequest getPageRequest() {
        return pageRequest;
    }

    public void setPageRequest(FinancingPageRequest pageRequest) {
        this.pageRequest = pageRequest;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }
}
