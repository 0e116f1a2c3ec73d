/*
 * Reuses the margin_financing ClientAssetDebitQryRequest unchanged under the crdt package.
 */
package com.gartalix.gwms_client.api.model.stock.crdt.request;

public class ClientAssetDebitQryRequest extends com.gartalix.gwms_client.api.model.stock.margin_financing.request.ClientAssetDebitQryRequest {
}
