/*
 * Adds nothing to OmsHkHisBusinessQryResponse; it reuses that row's seven string fields under a
 * separate type.
 */
package com.gartalix.gwms_client.api.model.stock.hk_trade;

public class OmsHkSecuRealtimeQryResponse extends OmsHkHisBusinessQryResponse {
}
