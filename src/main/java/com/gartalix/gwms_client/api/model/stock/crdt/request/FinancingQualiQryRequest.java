/*
 * Reuses the margin_financing FinancingQualiQryRequest unchanged under the crdt package.
 */
package com.gartalix.gwms_client.api.model.stock.crdt.request;

public class FinancingQualiQryRequest extends com.gartalix.gwms_client.api.model.stock.margin_financing.request.FinancingQualiQryRequest {
}
