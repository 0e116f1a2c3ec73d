/*
 * Adds nothing to FinancingDebitOrderQryRequest, so it has the same fields under a separate type.
 */
package com.gartalix.gwms_client.api.model.stock.crdt.request;

public class SecuLoanDebitOrderQryRequest extends FinancingDebitOrderQryRequest {
}
