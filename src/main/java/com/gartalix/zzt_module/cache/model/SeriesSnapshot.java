/*
 * Holds sixteen parallel long arrays, each allocated to the constructor's length and left
 * zero-filled, covering times, prices, volume, amounts, statuses, level values and two color
 * columns. Unlike SeriesBuffer, statuses is long here, there are no colorLow, colorClose or names
 * arrays, and no array gets a default fill.
 */
package com.gartalix.zzt_module.cache.model;

public class SeriesSnapshot {
    public SeriesSnapshot(int grid) {
        this.times = new long[grid];
        this.opens = new long[grid];
        this.highs = new long[grid];
        this.lows = new long[grid];
        this.closes = new long[grid];
        this.volumes = new long[grid];
        this.amounts = new long[grid];
        this.statuses = new long[grid];

        this.levelBases = new long[grid];
        this.levelFirst = new long[grid];
        this.levelSecond = new long[grid];
        this.levelSums = new long[grid];

        this.levelThird = new long[grid];
        this.levelFourth = new long[grid];
        this.colorOpen = new long[grid];
        this.colorHigh = new long[grid];

    }

    public long[] times;

    public long[] opens;

    public long[] highs;

    public long[] lows;

    public long[] closes;

    public long[] volumes;

    public long[] amounts;

    public long[] statuses;

    public long[] levelBases;

    public long[] levelFirst;

    public long[] levelSecond;

    public long[] levelSums;

    public long[] levelThird;

    public long[] levelFourth;

    public long[] colorOpen;

    public long[] colorHigh;

}
