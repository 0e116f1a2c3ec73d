/*
 * Holds one dated holder statistic: the date as text, the holder count as an int and the average
 * value as a double, each kept unchanged by plain accessors; the average is stored, not computed
 * from the count.
 */
package com.gartalix.gwms_client.api.model.stock;

public class StockStockHolderItem {
    private String date;
    private int sumStockHolder;
    private double avgStockHolderValue;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getSumStockHolder() {
        return sumStockHolder;
    }

    public void setSumStockHolder(int sumStockHolder) {
        this.sumStockHolder = sumStockHolder;
    }

    public double getAvgStockHolderValue() {
        return avgStockHolderValue;
    }

    public void setAvgStockHolderValue(double avgStockHolderValue) {
        this.avgStockHolderValue = avgStockHolderValue;
    }
}
