/*
 * Gathers the inputs of a tax computation: a whole-number amount, two prices as doubles and a code
 * string. All are primitives except soptCode, so an unset amount or price reads as zero rather
 * than null.
 */
package com.gartalix.gwms_client.api.model.stock.option;

import java.io.Serializable;

public class TaxComputeBody implements Serializable {

    private long amount;
    /**
     * A double, so decimal prices here and in optionPrice may carry binary rounding error.
     */
    private double price;
    private String soptCode;
    private double optionPrice;

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getSoptCode() {
        return soptCode;
    }

    public void setSoptCode(String soptCode) {
        this.soptCode = soptCode;
    }

    public double getOptionPrice() {
        return optionPrice;
    }

    public void setOptionPrice(double optionPrice) {
        this.optionPrice = optionPrice;
    }
}
