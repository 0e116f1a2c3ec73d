/*
 * Extends EntrustParamBase with an entrust price and a cbpconferId, so the inherited entrust
 * fields plus these two make up the whole trade request.
 */
package com.gartalix.gwms_client.api.model.stock.after_hour_trading;

import com.gartalix.gwms_client.api.model.stock.stock_trade_universal.EntrustParamBase;

public class AssetSecuprtTradeRequest extends EntrustParamBase {
    /**
     * The price is held as a String and kept unparsed and unchecked in this class.
     */
    private String entrustPrice;
    /** The meeting number when the request is a vote (network voting). */
    private String cbpconferId;

    public String getEntrustPrice() {
        return entrustPrice;
    }

    public void setEntrustPrice(String entrustPrice) {
        this.entrustPrice = entrustPrice;
    }

    public String getCbpconferId() {
        return cbpconferId;
    }

    public void setCbpconferId(String cbpconferId) {
        this.cbpconferId = cbpconferId;
    }
}
