/*
 * One row of a stock cost-analysis table: a stockholder name, a numeric share count and a display
 * string for that count.
 */
package com.gartalix.gwms_client.api.model.stock;

public class StockCostAnalyseTableItem {

    private String stockholderName;
    /**
     * A primitive double that defaults to 0.0 when never set, so an unset count reads the same as
     * a real zero.
     */
    private double numOfStock;
    /**
     * Kept separately from numOfStock. Setting one does not update the other, so the caller must
     * keep the pair in agreement.
     */
    private String numOfStockFormat;

    public String getNumOfStockFormat() {
        return numOfStockFormat;
    }

    public void setNumOfStockFormat(String numOfStockFormat) {
        this.numOfStockFormat = numOfStockFormat;
    }

    public void setStockholderName(String stockholderName) {
        this.stockholderName = stockholderName;
    }

    public String getStockholderName() {
        return stockholderName;
    }

    public void setNumOfStock(double numOfStock) {
        this.numOfStock = numOfStock;
    }

    public double getNumOfStock() {
        return numOfStock;
    }

}
