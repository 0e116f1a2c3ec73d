/*
 * Holds a price series column by column: each field is its own array, and slot i of every array
 * describes the same bar. The constructor gives every array it allocates the same length, fills
 * statuses with StockUtils.colorUnchanged and the four color arrays with StockUtils.defaultColor,
 * and leaves the rest zero. The parser writes slots by index and grows a series by allocating a
 * larger buffer and copying each array across at an offset.
 */
package com.gartalix.zzt_module.cache.model;

import com.gartalix.zzt_module.StockUtils;

import java.util.Arrays;

public class SeriesBuffer {
    public SeriesBuffer(int grid) {
        this.times = new long[grid];

        this.opens = new long[grid];
        this.highs = new long[grid];
        this.lows = new long[grid];
        this.closes = new long[grid];

        this.volumes = new long[grid];

        this.amounts = new long[grid];
        this.statuses = new int[grid];
        Arrays.fill(this.statuses, StockUtils.colorUnchanged);

        this.levelBases = new long[grid];
        this.levelSums = new long[grid];

        this.levelFirst = new long[grid];
        this.levelSecond = new long[grid];

        this.levelThird = new long[grid];
        this.levelFourth = new long[grid];

        this.colorOpen = new long[grid];
        this.colorHigh = new long[grid];
        this.colorLow = new long[grid];
        this.colorClose = new long[grid];

        Arrays.fill(this.colorOpen, StockUtils.defaultColor);
        Arrays.fill(this.colorHigh, StockUtils.defaultColor);
        Arrays.fill(this.colorLow, StockUtils.defaultColor);
        Arrays.fill(this.colorClose, StockUtils.defaultColor);

    }

    public long[] times;

    public long[] opens;

    public long[] highs;

    public long[] lows;

    public long[] closes;

    public long[] volumes;
    public long[] amounts;

    public int[] statuses;

    public long[] levelBases;
    public long[] levelSums;
    public long[] levelFirst;
    public long[] levelSecond;
    public long[] levelThird;
    public long[] levelFourth;
    public long[] colorOpen;
    public long[] colorHigh;
    public long[] colorLow;
    public long[] colorClose;

    /**
     * names is not allocated by the constructor and stays null until it is set from outside; the
     * parser copies it only when it is non-null.
     */
    public String[] names;

}
