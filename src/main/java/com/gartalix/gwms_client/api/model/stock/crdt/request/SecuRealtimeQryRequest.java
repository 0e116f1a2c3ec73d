/*
 * Adds nothing to its same-named margin_financing parent; only the package differs.
 */
package com.gartalix.gwms_client.api.model.stock.crdt.request;

public class SecuRealtimeQryRequest extends com.gartalix.gwms_client.api.model.stock.margin_financing.request.SecuRealtimeQryRequest {
}
