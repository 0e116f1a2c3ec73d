/*
 * A plain holder of parallel per-minute arrays for one chart, filled and read directly through its
 * public fields.
 */
package com.gartalix.zzt_module.detail.model;

/**
 * One time-share chart: per minute the price, average price, volume and running volume, with the
 * optional lead, open-interest and marker series; all arrays hold one slot per chart minute.
 */
public class QuoteSeries {
    public long[] prices;
    public long[] averages;
    public long[] volumes;
    public long[] cumulativeVolumes;
    public long[] times;
    public int[] leadValues;
    public long[] positions;
    public boolean[] flags;

    /**
     * Allocates only the five main arrays, all of length count; leadValues, positions and flags
     * stay null until a caller assigns them.
     */
    public QuoteSeries(int count) {
        prices = new long[count];
        averages = new long[count];
        volumes = new long[count];
        cumulativeVolumes = new long[count];
        times = new long[count];
    }

    public long[] getPrices() {
        return prices;
    }

    public long[] getAverages() {
        return averages;
    }

    public long[] getTimes() {
        return times;
    }
}
