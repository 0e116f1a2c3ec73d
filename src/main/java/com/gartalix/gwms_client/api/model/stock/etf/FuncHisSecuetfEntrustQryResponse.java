/*
 * Adds nothing to FuncAssetSecuetfEntrustQryResponse, so its rows have exactly that class's fields
 * and accessors.
 */
package com.gartalix.gwms_client.api.model.stock.etf;

public class FuncHisSecuetfEntrustQryResponse extends FuncAssetSecuetfEntrustQryResponse {
}
