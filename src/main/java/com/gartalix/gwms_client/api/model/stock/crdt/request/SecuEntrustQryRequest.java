/*
 * Reuses the margin_financing SecuEntrustQryRequest unchanged under the crdt package.
 */
package com.gartalix.gwms_client.api.model.stock.crdt.request;

public class SecuEntrustQryRequest extends com.gartalix.gwms_client.api.model.stock.margin_financing.request.SecuEntrustQryRequest {
}
