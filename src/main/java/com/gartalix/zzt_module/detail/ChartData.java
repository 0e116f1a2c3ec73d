/*
 * Holds one base value and two number lists, each with its own label list, behind plain getters
 * and setters that store and return the given references. The buy and sell accessors return the
 * prices and volumes lists themselves, so a change made under either name shows under the other.
 */
package com.gartalix.zzt_module.detail;

import java.util.List;

public class ChartData {
    private double baseValue;
    private List<Double> prices;
    private List<String> priceLabels;
    private List<Double> volumes;
    private List<String> volumeLabels;

    public double getBaseValue() { return baseValue; }
    public void setBaseValue(double baseValue) { this.baseValue = baseValue; }
    public List<Double> getPrices() { return prices; }
    public void setPrices(List<Double> prices) { this.prices = prices; }
    public List<String> getPriceLabels() { return priceLabels; }
    public void setPriceLabels(List<String> priceLabels) { this.priceLabels = priceLabels; }
    public List<Double> getVolumes() { return volumes; }
    public void setVolumes(List<Double> volumes) { this.volumes = volumes; }
    public List<String> getVolumeLabels() { return volumeLabels; }
    public void setVolumeLabels(List<String> volumeLabels) { this.volumeLabels = volumeLabels; }

    /** 买一..买五: the quote parser keeps the five buy prices in prices. */
    public List<Double> getBuyPriceArray() { return prices; }
    /** 卖一..卖五: the quote parser keeps the five sell prices in volumes. */
    public List<Double> getSellPriceArray() { return volumes; }
}
