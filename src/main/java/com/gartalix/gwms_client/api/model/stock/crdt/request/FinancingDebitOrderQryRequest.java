/*
 * Extends the margin_financing class of the same simple name, adding a query type, a compact type
 * and a sort direction as text.
 */
package com.gartalix.gwms_client.api.model.stock.crdt.request;

/**
 * The parent is written fully qualified because both classes share the simple name
 * FinancingDebitOrderQryRequest, so importing it would clash with this class.
 */
public class FinancingDebitOrderQryRequest extends com.gartalix.gwms_client.api.model.stock.margin_financing.request.FinancingDebitOrderQryRequest {
    private String queryType;
    private String compactType;
    private String sortDirection;

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public String getCompactType() {
        return compactType;
    }

    public void setCompactType(String compactType) {
        this.compactType = compactType;
    }

    public String getSortDirection() {
        return sortDirection;
    }

    public void setSortDirection(String sortDirection) {
        this.sortDirection = sortDirection;
    }
}
