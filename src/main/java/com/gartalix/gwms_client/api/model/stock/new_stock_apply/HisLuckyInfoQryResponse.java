/*
 * Extends LuckyInfoQryBase with a date string and a businessPrice string, each null until set and
 * read back unchanged through its accessors.
 */
package com.gartalix.gwms_client.api.model.stock.new_stock_apply;

public class HisLuckyInfoQryResponse extends LuckyInfoQryBase {
    private String date;
    private String businessPrice;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBusinessPrice() {
        return businessPrice;
    }

    public void setBusinessPrice(String businessPrice) {
        this.businessPrice = businessPrice;
    }
}
