/*
 * Holds one stock's name, code and market id, plus price strings that GridParser sets directly
 * through the public fields. The constructors that take a code trim and upper-case it and collapse
 * any market id below 0x1000 to 0.
 */
package com.gartalix.zzt_module.parser.model;

import com.gartalix.zzt_module.StockUtils;

public class StockInfo {

    private String name = "";
    private String code = "";
    public String extra = "";
    private int marketId;
    public String label;

    public String upDownPercent;
    public String newPrice;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public StockInfo() {
    }

    /**
     * A null code becomes empty; e.g. marketId 300 is stored as 0, while 4097 is kept.
     */
    public StockInfo(String stockCode, int marketId) {
        stockCode = stockCode == null ? "" : stockCode;
        code = stockCode.trim().toUpperCase();
        this.marketId = marketId;
        if (this.marketId < 0x1000) {
            this.marketId = 0;
        }
    }

    /**
     * A null marketId returns before the code is set, leaving code empty and marketId 0; otherwise
     * the text goes through StockUtils.parseIntSafe.
     */
    private StockInfo(String stockCode, String marketId) {
        stockCode = stockCode == null ? "" : stockCode;
        if (marketId == null) return;
        code = stockCode.trim().toUpperCase();
        this.marketId = StockUtils.parseIntSafe(marketId);
        if (this.marketId < 0x1000) {
            this.marketId = 0;
        }
    }

    public String getUpDownPercent() {
        return upDownPercent;
    }

    public void setUpDownPercent(String upDownPercent) {
        this.upDownPercent = upDownPercent;
    }

    public String getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(String newPrice) {
        this.newPrice = newPrice;
    }


    /**
     * Takes the name first, unlike the private constructor it delegates to; a null name becomes
     * empty.
     */
    public StockInfo(String stockName, String stockCode, String marketId) {
        this(stockCode, marketId);
        stockName = stockName == null ? "" : stockName;
        name = stockName;

        // drop any prefix up to the first '.'
        if (name.indexOf(".") >= 0) {
            name = name.substring(name.indexOf(".") + 1, name.length());
        }
    }
}
