/*
 * Pairs a RepurchasePageRequest with a security code for a repurchase code query; both fields
 * start null and the setters store whatever they receive.
 */
package com.gartalix.gwms_client.api.model.stock.repurchase;

public class UserQrpCodeQryRequest {
    /**
     * 分页下标
     */
    private RepurchasePageRequest pageRequest;
    /**
     * 证券代码（006302：GC001沪市001天期债券逆回购等）
     */
    private String stockCode;

    public RepurchasePageRequest getPageRequest() {
        return pageRequest;
    }

    /**
     * The page object is stored by reference, so later changes made to it through another
     * reference show up here too.
     */
    public void setPageRequest(RepurchasePageRequest pageRequest) {
        this.pageRequest = pageRequest;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }
}
