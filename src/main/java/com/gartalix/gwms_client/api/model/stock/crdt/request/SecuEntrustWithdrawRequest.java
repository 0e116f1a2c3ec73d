/*
 * Withdraw request for this package that reuses every field of the same-named margin_financing
 * request and adds one String, assetProp.
 */
package com.gartalix.gwms_client.api.model.stock.crdt.request;

/**
 * The parent is written fully qualified because its simple name matches this class.
 */
public class SecuEntrustWithdrawRequest extends com.gartalix.gwms_client.api.model.stock.margin_financing.request.SecuEntrustWithdrawRequest {
    private String assetProp;

    public String getAssetProp() {
        return assetProp;
    }

    public void setAssetProp(String assetProp) {
        this.assetProp = assetProp;
    }
}
