/*
 * Query input that pairs a paging object with a security code; its fields and accessors match
 * FinancingRequestBaseBody exactly, though neither class extends the other.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

/**
 * 融资担保证券查询交易
 */

public class FinancingAssureStockRequest {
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
