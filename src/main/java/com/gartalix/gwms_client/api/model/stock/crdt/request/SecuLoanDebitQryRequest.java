/*
 * Extends the same-named margin_financing loan debit query request with three free-form String
 * filters: compactType, queryMode and queryType.
 */
package com.gartalix.gwms_client.api.model.stock.crdt.request;

/**
 * The parent is fully qualified to avoid clashing with this class's own simple name.
 */
public class SecuLoanDebitQryRequest extends com.gartalix.gwms_client.api.model.stock.margin_financing.request.SecuLoanDebitQryRequest {
    /**
     * All three filters stay null until set and accept any text without checks.
     */
    private String compactType;
    private String queryMode;
    private String queryType;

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
}
