/*
 * Holds one tax year's figures: base amounts split between option and stock, and a total tax, all
 * stored as given.
 */
package com.gartalix.gwms_client.api.model.stock.option;

public class TaxDetail {
    private String taxYear;
    private double baseAmountOption;
    private double baseAmountStock;
    /**
     * totalTax is set on its own and is not computed from the two base amounts here.
     */
    private double totalTax;

    public void setTaxYear(String taxYear) {
        this.taxYear = taxYear;
    }

    public String getTaxYear() {
        return taxYear;
    }

    public void setBaseAmountOption(double baseAmountOption) {
        this.baseAmountOption = baseAmountOption;
    }

    public double getBaseAmountOption() {
        return baseAmountOption;
    }

    public void setBaseAmountStock(double baseAmountStock) {
        this.baseAmountStock = baseAmountStock;
    }

    public double getBaseAmountStock() {
        return baseAmountStock;
    }

    public void setTotalTax(double totalTax) {
        this.totalTax = totalTax;
    }

    public double getTotalTax() {
        return totalTax;
    }
}
