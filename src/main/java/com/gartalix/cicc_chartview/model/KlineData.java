/*
 * Plain mutable record for one kline bar: a date string and a long time, open, high, low and close
 * prices, turnover, ma5, ma10 and ma20 values, and a long volume. Setters store values as given
 * with no checks, and nothing ties the fields to each other. ChartView passes lists of these to
 * the kline view through setKlineData and appendKlineData.
 */
package com.gartalix.cicc_chartview.model;

public class KlineData {
    /**
     * The date string and the time are set separately; neither setter updates the other.
     */
    private String dateString;
    private long time;
    private double open;
    private double high;

    private double low;

    private double close;


    private double turnover;

    private double ma5;

    private double ma10;

    private double ma20;

    private long volume;


    public double getOpen() {
        return open;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public double getHigh() {
        return high;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public double getLow() {
        return low;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public double getClose() {
        return close;
    }

    public void setClose(double close) {
        this.close = close;
    }

    public double getTurnover() {
        return turnover;
    }

    public void setTurnover(double turnover) {
        this.turnover = turnover;
    }

    public double getMa5() {
        return ma5;
    }

    public void setMa5(double ma5) {
        this.ma5 = ma5;
    }

    public double getMa10() {
        return ma10;
    }

    public void setMa10(double ma10) {
        this.ma10 = ma10;
    }

    public double getMa20() {
        return ma20;
    }

    public void setMa20(double ma20) {
        this.ma20 = ma20;
    }

    public long getTime() {
        return time;
    }

    /**
     * The parameter is named date, but it fills time, not dateString.
     */
    public void setTime(long date) {
        this.time = date;
    }

    public long getVolume() {
        return volume;
    }

    public void setVolume(long volume) {
        this.volume = volume;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }
}
