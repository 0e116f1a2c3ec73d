/*
 * Adds nothing to its same-named margin_financing parent; only the package differs.
 */
package com.gartalix.gwms_client.api.model.stock.crdt.response;

public class CrdtCrditReturnResponse extends com.gartalix.gwms_client.api.model.stock.margin_financing.response.CrdtCrditReturnResponse {
}
