/*
 * Plain mutable record for one trend point: price, average price, high and low as floats, plus a
 * long time and a date string, stored without checks. ChartView.updateTrendData hands lists of
 * these to the trend view.
 */
package com.gartalix.cicc_chartview.model;

public class TrendData {
    private String dateString;
    /**
     * As in KlineData, time and dateString are independent fields.
     */
    private long time;

    private float price;

    private float averagePrice;

    private float high;

    private float low;

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(float averagePrice) {
        this.averagePrice = averagePrice;
    }

    public float getHigh() {
        return high;
    }

    public void setHigh(float high) {
        this.high = high;
    }

    public float getLow() {
        return low;
    }

    public void setLow(float low) {
        this.low = low;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long date) {
        this.time = date;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }
}
