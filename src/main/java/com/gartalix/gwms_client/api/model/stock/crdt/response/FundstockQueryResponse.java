/*
 * Reuses the margin_financing FundstockQueryResponse type under the crdt package, adding nothing.
 */
package com.gartalix.gwms_client.api.model.stock.crdt.response;

public class FundstockQueryResponse extends com.gartalix.gwms_client.api.model.stock.margin_financing.response.FundstockQueryResponse {
}
