/*
 * Wraps a list of AssetSecuprtTradeRequest items into one batch body.
 */
package com.gartalix.gwms_client.api.model.network_voting;

import com.gartalix.gwms_client.api.model.stock.after_hour_trading.AssetSecuprtTradeRequest;

import java.io.Serializable;
import java.util.List;

/**
 * Body of /general/assetSecuprtTrade/batch. The JSON name "requests" follows BatchSecuEntrustRequest
 * (a guess).
 */
public class AssetSecuprtTradeBatchRequest implements Serializable {

    private List<AssetSecuprtTradeRequest> requests;

    /**
     * Keeps the caller's list itself, not a copy, so later changes show through; with no getter,
     * it is read only by reflection or serialization.
     */
    public AssetSecuprtTradeBatchRequest(List<AssetSecuprtTradeRequest> requests) {
        this.requests = requests;
    }
}
