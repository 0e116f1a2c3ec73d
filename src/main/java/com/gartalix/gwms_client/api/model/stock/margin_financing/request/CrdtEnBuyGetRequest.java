package com.gartalix.gwms_client.api.model.stock.margin_financing.request;

public class CrdtEnBuyGetRequest extends CrdtEnSellGetRequest {
    private String entrustType;

    public String getEntrustType() {
        return entrustType;
    }

    public void setEntrustType(String entrustType) {
        this.entrustType = entrustType;
    }
}
