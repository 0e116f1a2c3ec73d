/*
 * Each constant bundles a way of pricing an order: its title, the entrust property and price mode
 * sent with the order, and four flags that the trade screens read to decide whether the price
 * field is shown, editable, filled in automatically or checked. The static lookups build a new
 * list of the strategies offered for a Hong Kong trade or a NEEQ stock on every call, so callers
 * may change the lists they get.
 */
package com.gartalix.gwms_client.util;

import com.gartalix.cicc_chartview.chartview.CiccTradeType;
import com.gartalix.gwms_client.helper.Dictionaries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 价格策略: how an order is priced, the entrust property it is sent with, and how the trade screens
 * treat the price field for it (editable, filled from the quote, required).
 */
public enum PriceStrategy {

    /** 港股 增强限价盘: the price is typed (or taken from the order book) and required. */
    HK_EL("HK_EL", "增强限价盘", "0", "0", false, true, false, true, "委托价格"),
    /** 股转 限价委托. */
    Stb_限价委托("Stb_LIMIT", "限价委托", "0", "0", false, true, false, true, "委托价格"),
    /** 盘后固定价格交易: the order is made at the closing price, so no price is typed. */
    盘后定价("AFTER_HOUR_FIXED", "盘后定价", Dictionaries.盘后固定价格交易.getCode(), "0", false, false, true, false, "收盘价格");

    private final String code;
    private final String title;
    /**
     * Sent with the order. The after-hours constant reads it from Dictionaries when the enum is
     * initialised, and the other two pass "0".
     */
    private final String entrustProp;
    private final String priceMode;
    /**
     * None of the three constants sets this, so isMarketPrice and isBestForUI are false for all of
     * them.
     */
    private final boolean marketPrice;
    /**
     * Feeds isPriceEditable and both the buy and the sell visibility getters, so the price field
     * is shown on both sides or on neither.
     */
    private final boolean priceEditable;
    /**
     * True only for the after-hours constant.
     */
    private final boolean autoFillPrice;
    /**
     * False only for the after-hours constant, so no typed price is required for it.
     */
    private final boolean priceValidationRequired;
    private final String hintText;

    /**
     * The arguments follow the column order of the constants: code, title, entrust property, price
     * mode, then the flags for market price, editable, auto-fill and validation, then the hint.
     */
    PriceStrategy(String code, String title, String entrustProp, String priceMode, boolean marketPrice,
                  boolean priceEditable, boolean autoFillPrice, boolean priceValidationRequired, String hintText) {
        this.code = code;
        this.title = title;
        this.entrustProp = entrustProp;
        this.priceMode = priceMode;
        this.marketPrice = marketPrice;
        this.priceEditable = priceEditable;
        this.autoFillPrice = autoFillPrice;
        this.priceValidationRequired = priceValidationRequired;
        this.hintText = hintText;
    }

    public String getCode() {
        return code;
    }

    /**
     * getTitle, getDisplayName and getStrategyName all return the same title.
     */
    public String getTitle() {
        return title;
    }

    /** The name the strategy spinner and the order confirmation show. */
    public String getDisplayName() {
        return title;
    }

    public String getStrategyName() {
        return title;
    }

    public String getEntrustProp() {
        return entrustProp;
    }

    public String getPriceMode() {
        return priceMode;
    }

    public boolean isMarketPrice() {
        return marketPrice;
    }

    public boolean isPriceEditable() {
        return priceEditable;
    }

    /** The price is filled in by the order itself (closing price, market price), not from the quote. */
    public boolean isAutoFillPrice() {
        return autoFillPrice;
    }

    /** A price must be entered before the order is sent. */
    public boolean isPriceValidationRequired() {
        return priceValidationRequired;
    }

    /** Label of the price field, also shown when the price is missing. */
    public String getHintText() {
        return hintText;
    }

    /** The price field is shown for a buy. */
    public boolean isPriceBuyForUI() {
        return priceEditable;
    }

    /** The price field is shown for a sell. */
    public boolean isPriceSellForUI() {
        return priceEditable;
    }

    /** The order is made at the best price of the book (no price of its own). */
    public boolean isBestForUI() {
        return marketPrice;
    }

    /**
     * The strategies a trade of the given type offers. Hong Kong trading has the enhanced limit
     * order; the other trade types have no strategy list of their own here.
     */
    public static List<PriceStrategy> getStrategies(String marketCode, CiccTradeType tradeType,
                                                    String entrustProp, boolean isBuy) {
        // Any trade type other than HKTRADE, null included, gives an empty list.
        List<PriceStrategy> list = new ArrayList<>();
        if (tradeType == CiccTradeType.HKTRADE) {
            list.add(HK_EL);
        }
        return list;
    }

    /**
     * The strategies of a NEEQ stock. The choice level and the other levels both trade with limit orders.
     */
    public static List<PriceStrategy> getStbPriceStrategies(boolean isChoiceLevel) {
        // Copying into an ArrayList gives the caller a list it can add to, unlike the fixed-size
        // singleton list.
        return new ArrayList<>(Collections.singletonList(Stb_限价委托));
    }

    /**
     * The strategies of a NEEQ transfer type (stbtransType of the code query): limit orders, or none
     * when the query gave no transfer type.
     */
    public static List<PriceStrategy> parse(String stbtransType) {
        List<PriceStrategy> list = new ArrayList<>();
        // Any non-empty value gives the limit strategy, whatever it holds; null or "" gives an
        // empty list.
        if (stbtransType != null && stbtransType.length() > 0) {
            list.add(Stb_限价委托);
        }
        return list;
    }
}
