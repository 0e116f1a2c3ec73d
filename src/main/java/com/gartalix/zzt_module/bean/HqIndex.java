/*
 * Reads the column positions of the latest price, change rate and change from the answer's
 * callback values when the object is built; the grid argument is not read.
 */
package com.gartalix.zzt_module.bean;

import com.gartalix.zzt_module.BinaryPacket;

/**
 * Where a rank grid keeps its latest price, change rate and change columns, as the answer names
 * them (NewPriceIndex, UpDownPIndex, UpDownIndex); a column the answer does not name keeps the
 * usual position: 1, 2 and 3.
 */
public class HqIndex {
    public int stockCodeZuixinPriceIndex;
    public int stockCodeZhangdiefuIndex;
    public int stockCodeZhangdieZhiIndex;

    /**
     * Example: an answer naming only NewPriceIndex, as 4, gives positions 4, 2 and 3. The fields
     * are public, so a caller can still move a column after construction.
     */
    public HqIndex(String[][] grid, BinaryPacket packet) {
        stockCodeZuixinPriceIndex = packet.callback.getIntOrDefault("NewPriceIndex", 1);
        stockCodeZhangdiefuIndex = packet.callback.getIntOrDefault("UpDownPIndex", 2);
        stockCodeZhangdieZhiIndex = packet.callback.getIntOrDefault("UpDownIndex", 3);
    }

    public int getStockCodeZuixinPriceIndex() {
        return stockCodeZuixinPriceIndex;
    }

    public int getStockCodeZhangdiefuIndex() {
        return stockCodeZhangdiefuIndex;
    }

    public int getStockCodeZhangdieZhiIndex() {
        return stockCodeZhangdieZhiIndex;
    }
}
