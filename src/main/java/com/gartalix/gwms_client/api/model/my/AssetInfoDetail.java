/*
 * Describes one slice of an asset breakdown: a name, a percent, an amount, a colours string and a
 * memo, all text with get/set pairs.
 */
package com.gartalix.gwms_client.api.model.my;

import java.io.Serializable;

public class AssetInfoDetail implements Serializable {

    /**
     * percent and amount are text, so any arithmetic needs parsing first, and nothing here checks
     * that the percents add up.
     */
    private String percent;
    private String name;
    private String amount;
    /**
     * This string is not parsed here; its format is set by whoever fills it.
     */
    private String assetMatchColorsStr;
    private String memo;

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAssetMatchColorsStr() {
        return assetMatchColorsStr;
    }

    public void setAssetMatchColorsStr(String assetMatchColorsStr) {
        this.assetMatchColorsStr = assetMatchColorsStr;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
