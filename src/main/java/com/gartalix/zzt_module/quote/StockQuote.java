/*
 * Holds one security's quote as a mutable bean. Most values are preformatted display strings, many
 * with an int color beside them, plus numeric queue, time and count fields. Callers fill it
 * through setters or through Gson, where @SerializedName keys and field names decide which JSON
 * member lands in which field, and read it back through getters. The only state two accessor pairs
 * share is precision, reached through both the precision and the decimal-digits accessors. String
 * fields start as placeholder text such as "--.--" or "--", so an unfilled quote can be shown as
 * is, while fields without an initializer start null, 0 or false. A few setters normalize input by
 * trimming, mapping option codes to labels or substituting a percentage, and getChangePercent
 * rewrites its field on read.
 */
package com.gartalix.zzt_module.quote;

import com.gartalix.zzt_module.StockUtils;
import com.google.gson.annotations.SerializedName;

/**
 * Gson can build it through the implicit no-argument constructor, so every field initializer runs
 * first and a JSON object that omits a key leaves that field at its placeholder. Gson writes
 * fields directly rather than calling setters, so the trimming and code mapping done in setters
 * below do not apply to deserialized values; code that needs them must call the setter itself
 * after deserializing.
 */
public class StockQuote {
    /**
     * Public and also reachable through getIndex and setIndex; both routes read and write the same
     * int, so a direct assignment is visible to getIndex at once. Like any unset int field it
     * starts at 0.
     */
    public int index;
    /**
     * Ten long buy-side queue volumes numbered 1 to 10, each with its own accessor pair and no
     * array form. They start at 0, so a reader cannot tell an unfilled level from a real zero.
     * Being long, they hold values beyond the int range, such as 3000000000.
     */
    private long buyQueueVolume1;
    private long buyQueueVolume2;
    private long buyQueueVolume3;
    private long buyQueueVolume4;
    private long buyQueueVolume5;
    private long buyQueueVolume6;
    private long buyQueueVolume7;
    private long buyQueueVolume8;
    private long buyQueueVolume9;
    private long buyQueueVolume10;
    /**
     * The sell-side counterpart of the buy queue volumes above, with the same numbering, the same
     * 0 start and the same long range; nothing in this class checks that a buy level and the sell
     * level of the same number were filled together.
     */
    private long sellQueueVolume1;
    private long sellQueueVolume2;
    private long sellQueueVolume3;
    private long sellQueueVolume4;
    private long sellQueueVolume5;
    private long sellQueueVolume6;
    private long sellQueueVolume7;
    private long sellQueueVolume8;
    private long sellQueueVolume9;
    private long sellQueueVolume10;
    /**
     * Starts null and is stored and returned by reference through setBitmap and getBitmap, so
     * changes a caller makes to the array it passed in or got back show up in this quote.
     */
    private int[] bitmap;
    /**
     * The string fields from industry down to statusText have no initializer and so start null,
     * unlike the placeholder-filled strings further down; quoteTime among them is a long starting
     * at 0. Callers that concatenate or compare these strings before a setter runs must allow for
     * null.
     */
    private String industry;
    private String concept;
    private String region;
    private String listDate;
    private String currency;
    private String exchangeName;
    private long quoteTime;
    private String underlyingName;
    private String underlyingType;
    private String statusText;
    /**
     * Written by two overloads: setTradeDate(int) stores the value as given, and
     * setTradeDate(String) stores whatever StockUtils.parseIntSafe returns for the text.
     * getTradeDate reports whichever write came last.
     */
    private int tradeDate;
    /**
     * openTime, closeTime, lotSize and priceScale are plain ints starting at 0. No member of this
     * class relates priceScale to precision or to the number of decimals in the price strings, so
     * the code that fills them must keep them consistent.
     */
    private int openTime;
    private int closeTime;
    private int lotSize;
    private int priceScale;
    /**
     * startTime and endTime are longs starting at 0; minuteCount and totalMinutes below are
     * separate ints, with no check that minuteCount stays within totalMinutes.
     */
    private long startTime;
    private long endTime;
    private int minuteCount;
    private int totalMinutes;
    /**
     * bidCount, askCount and queueCount are independent of buyLevelCount and sellLevelCount
     * further down and of the ten numbered depth fields; setting one count does not resize or
     * clear any level.
     */
    private int bidCount;
    private int askCount;
    private int queueCount;
    /**
     * Read from and written to JSON under the key stock_Type rather than the field name, and
     * starts at -1 rather than 0, so a quote built from JSON that lacks that key still returns -1
     * from getType.
     */
    @SerializedName("stock_Type")
    private int type = -1;
    /**
     * status starts at 0, exchange at an empty string and canTrade at false, so a freshly built
     * quote reports no exchange and no trading permission until a setter or deserialization
     * changes them.
     */
    private int status = 0;
    private String exchange = "";
    private boolean canTrade = false;
    /**
     * changeRate is a separate string from changePercent. getChangeRate returns it as stored, so
     * its "--" stays "--", whereas getChangePercent rewrites its own "--" default.
     */
    private String changeRate = "--";
    /**
     * Mapped to the JSON key stock_hk_canTradeFlag. It is a string kept apart from the boolean
     * canTrade, and nothing in this class derives one from the other, so both must be set when
     * either changes.
     */
    @SerializedName("stock_hk_canTradeFlag")
    private String hkCanTradeFlag = "";
    /**
     * Starts as 20 null slots, not empty strings. getTag returns "" for such an empty slot.
     */
    private String[] tags = new String[20];
    /**
     * Mapped to the JSON key stock_Code. setCode trims and replaces input that StockUtils.isEmpty
     * reports empty with "", but Gson bypasses setCode, so a deserialized code keeps any
     * surrounding spaces; " 600000 " stays as it arrived.
     */
    @SerializedName("stock_Code")
    private String code = "";
    /**
     * Mapped to the JSON key stock_Name. setName trims its argument, which again does not happen
     * when Gson fills the field directly.
     */
    @SerializedName("stock_Name")
    private String name = "";
    /**
     * Stored under the JSON key stock_YesTodayPrice while the accessors use the name
     * prevClosePrice, so renaming the field or its accessors does not change the JSON key as long
     * as the annotation stays.
     */
    @SerializedName("stock_YesTodayPrice")
    private String prevClosePrice = "--.--";
    /**
     * Price-like strings start as "--.--", counts and ratios as "--", percentages as "--.--%" and
     * clock times as "--:--". Getters return these placeholders as is, so a display of an unfilled
     * quote prints them directly, and code that parses these strings as numbers must expect them.
     */
    private String highPrice = "--.--";
    private String lowPrice = "--.--";
    private String closePrice = "--.--";
    private String bidPrice = "--.--";
    private String askPrice = "--.--";
    private String lastPrice = "--.--";
    private String openPrice = "--.--";
    /**
     * amplitude keeps its "--" until set, but changePercent's "--" is special: getChangePercent
     * treats exactly that text as unset and replaces it. No other default, such as "--.--%", is
     * recognized by that check.
     */
    private String amplitude = "--";
    private String changePercent = "--";
    private String volume = "--";
    /**
     * turnoverRate's placeholder carries a percent sign, "--.--%"; dividendYield, returnOnEquity,
     * priceChangePercent and periodChangePercent use the same placeholder, while volumeRatio and
     * orderRatio use a bare "--".
     */
    private String turnoverRate = "--.--%";
    private String turnover = "--";
    private String averagePrice = "--.--";
    /**
     * updateTime starts as "--.--" while tradeTime and tradeTimeText start as "--:--"; the
     * placeholders differ, so a check for an unset time must compare against the right one.
     */
    private String updateTime = "--.--";
    private String tradeTime = "--:--";
    private String tradeTimeText = "--:--";
    private String priceChange = "--.--";
    private String priceChangePercent = "--.--%";
    /**
     * volumeRatio and orderRatio start as "--" and their colors start at COLOR_DEFAULT; their
     * getters return the placeholder until a setter replaces it.
     */
    private String volumeRatio = "--";
    private String orderRatio = "--";
    private String innerVolume = "--";
    private String outerVolume = "--";
    /**
     * marketValue, floatMarketValue, totalShares and floatShares are display text, so any
     * separators or magnitude suffixes are whatever the filler wrote; nothing in this class
     * converts them to numbers.
     */
    private String marketValue = "--";
    private String floatMarketValue = "--";
    private String dividendYield = "--.--%";
    private String totalShares = "--";
    private String floatShares = "--";
    private String earningsPerShare = "--";
    private String netAssetPerShare = "--";
    private String returnOnEquity = "--.--%";
    private String peRatio = "--";
    private String pbRatio = "--";
    /**
     * totalAmount and remark start as empty strings rather than a dash placeholder. setTotalAmount
     * and setRemark both trim, so a value of spaces only is stored as "" and cannot be told apart
     * from the default.
     */
    private String totalAmount = "";
    private String remark = "";
    /**
     * The default "--.--%" is the same text that setPeriodChangePercent substitutes for
     * "-100.00%", so after that substitution the field reads exactly like one that was never set.
     */
    private String periodChangePercent = "--.--%";
    /**
     * From limitUpPrice onward, this run of fields holds preformatted text with dash placeholders;
     * no arithmetic in this class reads them, so their format is whatever the filling code
     * supplies.
     */
    private String limitUpPrice = "--.--";
    private String limitDownPrice = "--.--";
    private String high52Week = "--.--";
    private String low52Week = "--.--";
    private String estimatedValue = "--.--";
    private String netAssetValue = "--.--";
    private String premiumRate = "--.--";
    private String discountRate = "--.--";
    /**
     * netValueGrowth starts as "--.--" and has a matching netValueGrowthColor; both are read and
     * written through plain accessors with no link between them.
     */
    private String netValueGrowth = "--.--";
    private String settlePrice = "--.--";
    private String prevSettlePrice = "--.--";
    private String openInterest = "--.--";
    private String prevOpenInterest = "--.--";
    private String dailyPositionChange = "--.--";
    private String deliveryPrice = "--.--";
    private String marginRate = "--.--";
    private String contractSize = "--.--";
    private String amount = "--.--";
    /**
     * adjustedFlag starts as "0" and has no getter; it is read only through isAdjusted, which is
     * true for exactly "Y", so the default and anything other than that single uppercase letter
     * read as false.
     */
    private String adjustedFlag = "0";
    /**
     * contractName, expireDate and underlyingCode start empty rather than with a dash, so an
     * emptiness test, not a placeholder comparison, tells whether they were set.
     */
    private String contractName = "";
    private String strikePrice = "--.--";
    private String breakEvenPrice = "--.--";
    private String remainingDays = "--";
    private String leverage = "--.--";
    private String expireDate = "";
    private String underlyingCode = "";
    /**
     * exerciseStyle and optionType start as "--". Their setters swap single-letter codes for fixed
     * display labels, so after a set the field holds either a label or the unmatched input
     * unchanged.
     */
    private String exerciseStyle = "--";
    private String optionType = "--";
    private String intrinsicValue = "--.--";
    private String contractUnit = "--";
    private String exerciseDate = "--";
    private String timeValue = "--.--";
    private String premium = "--.--";
    private String openPositions = "--.--";
    private String actualLeverage = "--.--";
    private String positionChange = "--";
    /**
     * delta, gamma, theta, vega, rho and impliedVolatility are stored as text starting at "--.--";
     * each has a matching int color field with its own accessor pair.
     */
    private String delta = "--.--";
    private String gamma = "--.--";
    private String theta = "--.--";
    private String vega = "--.--";
    private String rho = "--.--";
    private String impliedVolatility = "--.--";
    /**
     * Ten numbered depth price strings, 1 to 10, each reached only by its own named getter and
     * setter. There is no index-based accessor, so a loop over levels must switch on the level
     * number.
     */
    private String depthPrice1 = "--.--";
    private String depthPrice2 = "--.--";
    private String depthPrice3 = "--.--";
    private String depthPrice4 = "--.--";
    private String depthPrice5 = "--.--";
    private String depthPrice6 = "--.--";
    private String depthPrice7 = "--.--";
    private String depthPrice8 = "--.--";
    private String depthPrice9 = "--.--";
    private String depthPrice10 = "--.--";
    /**
     * longPosition through sellNetChange are display strings starting at "--", each read and
     * written by a plain accessor pair; several have matching color fields that are set
     * separately.
     */
    private String longPosition = "--";
    private String shortPosition = "--";
    private String vibration = "--";
    /**
     * futuresType is a free-form string stored as given and is unrelated to the int type field
     * with its -1 default.
     */
    private String futuresType = "--";
    private String eachValue = "--";
    private String buyOrderRatio = "--";
    private String sellOrderRatio = "--";
    private String trend = "--";
    private String buyNetChange = "--";
    private String sellNetChange = "--";
    /**
     * hkBidBroker and hkAskBroker are single strings, not per-level arrays, starting at "--", with
     * their own colors hkBidBrokerColor and hkAskBrokerColor.
     */
    private String hkBidBroker = "--";
    private String hkAskBroker = "--";
    /**
     * Ten numbered depth volume strings paired by number with depthPrice1 to depthPrice10. A level
     * is only consistent if its price, volume, order count and colors are all set for the same
     * number, which this class does not enforce.
     */
    private String depthVolume1 = "--";
    private String depthVolume2 = "--";
    private String depthVolume3 = "--";
    private String depthVolume4 = "--";
    private String depthVolume5 = "--";
    private String depthVolume6 = "--";
    private String depthVolume7 = "--";
    private String depthVolume8 = "--";
    private String depthVolume9 = "--";
    private String depthVolume10 = "--";
    /**
     * Ten numbered depth order-count strings starting at "--", numbered like the depth prices and
     * volumes.
     */
    private String depthOrderCount1 = "--";
    private String depthOrderCount2 = "--";
    private String depthOrderCount3 = "--";
    private String depthOrderCount4 = "--";
    private String depthOrderCount5 = "--";
    private String depthOrderCount6 = "--";
    private String depthOrderCount7 = "--";
    private String depthOrderCount8 = "--";
    private String depthOrderCount9 = "--";
    private String depthOrderCount10 = "--";
    /**
     * marketId and subType are ints starting at 0; their accessors store and return them
     * unchanged, so 0 is also what a quote whose market was never set reports.
     */
    private int marketId = 0;
    private int subType = 0;
    /**
     * marketName through fullName start as empty strings; setShortName and setFullName store their
     * arguments untrimmed, unlike setName.
     */
    private String marketName = "";
    private String boardName = "";
    private String tradingPhase = "";
    private String securityStatus = "";
    private String shortName = "";
    private String fullName = "";
    /**
     * suspendFlag and delistFlag are ints starting at 0 rather than booleans, so callers compare
     * them against numbers; no member here interprets their values.
     */
    private int suspendFlag = 0;
    private int delistFlag = 0;
    private String noticeText = "";
    /**
     * buyLevelCount and sellLevelCount start at 0 and are set independently of how many numbered
     * depth fields hold real text; a reader that uses them to bound a loop over depthPrice1 to
     * depthPrice10 relies on the filler keeping them in step.
     */
    private int buyLevelCount = 0;
    private int sellLevelCount = 0;
    /**
     * tagText is a single string separate from the tags array and from the tag field near the end;
     * setting one does not touch the others.
     */
    private String tagText = "";
    /**
     * Color fields are ints in the same representation as the StockUtils color constants they
     * start from. Each pairs by name with a text field, and setting the text never changes its
     * color, so the filling code must set both.
     */
    private int highPriceColor = StockUtils.COLOR_DEFAULT;
    private int lowPriceColor = StockUtils.COLOR_DEFAULT;
    private int closePriceColor = StockUtils.COLOR_DEFAULT;
    private int bidPriceColor = StockUtils.COLOR_DEFAULT;
    private int askPriceColor = StockUtils.COLOR_DEFAULT;
    private int averagePriceColor = StockUtils.COLOR_DEFAULT;
    private int volumeColor = StockUtils.COLOR_LABEL;
    private int turnoverColor = StockUtils.COLOR_HINT;
    private int amplitudeColor = StockUtils.COLOR_DEFAULT;
    private int changePercentColor = StockUtils.COLOR_DEFAULT;
    /**
     * Several color fields here and below start at the literal -22016 rather than a StockUtils
     * constant, so changing a StockUtils color leaves these defaults as they are.
     */
    private int priceChangeColor = -22016;
    private int priceChangePercentColor = -22016;
    private int volumeRatioColor = StockUtils.COLOR_DEFAULT;
    private int turnoverRateColor = -22016;
    private int orderRatioColor = StockUtils.COLOR_DEFAULT;
    private int innerVolumeColor = StockUtils.COLOR_DEFAULT;
    private int outerVolumeColor = StockUtils.COLOR_DEFAULT;
    private int marketValueColor = StockUtils.COLOR_DEFAULT;
    private int floatMarketValueColor = StockUtils.COLOR_DEFAULT;
    private int dividendYieldColor = StockUtils.COLOR_DEFAULT;
    private int totalSharesColor = -22016;
    private int floatSharesColor = -22016;
    /**
     * lastPriceColor, earningsPerShareColor and returnOnEquityColor start at COLOR_HINT, and
     * netAssetPerShareColor and pbRatioColor at COLOR_LABEL, so default colors differ by field and
     * a reset to defaults must copy each initializer rather than one constant.
     */
    private int lastPriceColor = StockUtils.COLOR_HINT;
    private int earningsPerShareColor = StockUtils.COLOR_HINT;
    private int netAssetPerShareColor = StockUtils.COLOR_LABEL;
    private int returnOnEquityColor = StockUtils.COLOR_HINT;
    private int openPriceColor = StockUtils.COLOR_DEFAULT;
    private int peRatioColor = StockUtils.COLOR_DEFAULT;
    private int pbRatioColor = StockUtils.COLOR_LABEL;
    private int totalAmountColor = StockUtils.COLOR_DEFAULT;
    private int periodChangePercentColor = StockUtils.COLOR_DEFAULT;
    private int limitUpPriceColor = -22016;
    private int limitDownPriceColor = StockUtils.COLOR_DEFAULT;
    /**
     * high52WeekColor starts at COLOR_HINT while low52WeekColor starts at COLOR_DEFAULT, so the
     * two 52-week colors differ by default.
     */
    private int high52WeekColor = StockUtils.COLOR_HINT;
    private int low52WeekColor = StockUtils.COLOR_DEFAULT;
    private int estimatedValueColor = StockUtils.COLOR_DEFAULT;
    private int netAssetValueColor = StockUtils.COLOR_DEFAULT;
    private int premiumRateColor = StockUtils.COLOR_DEFAULT;
    private int discountRateColor = StockUtils.COLOR_DEFAULT;
    private int netValueGrowthColor = StockUtils.COLOR_DEFAULT;
    private int settlePriceColor = StockUtils.COLOR_DEFAULT;
    private int prevSettlePriceColor = -22016;
    private int openInterestColor = StockUtils.COLOR_DEFAULT;
    private int prevOpenInterestColor = StockUtils.COLOR_DEFAULT;
    private int dailyPositionChangeColor = StockUtils.COLOR_DEFAULT;
    private int deliveryPriceColor = StockUtils.COLOR_DEFAULT;
    private int marginRateColor = StockUtils.COLOR_DEFAULT;
    private int amountColor = StockUtils.COLOR_DEFAULT;
    private int strikePriceColor = StockUtils.COLOR_DEFAULT;
    private int breakEvenPriceColor = StockUtils.COLOR_DEFAULT;
    private int remainingDaysColor = StockUtils.COLOR_DEFAULT;
    private int leverageColor = StockUtils.COLOR_DEFAULT;
    private int intrinsicValueColor = StockUtils.COLOR_DEFAULT;
    private int timeValueColor = StockUtils.COLOR_DEFAULT;
    private int premiumColor = StockUtils.COLOR_DEFAULT;
    private int openPositionsColor = StockUtils.COLOR_DEFAULT;
    private int actualLeverageColor = StockUtils.COLOR_DEFAULT;
    private int positionChangeColor = StockUtils.COLOR_DEFAULT;
    private int deltaColor = StockUtils.COLOR_DEFAULT;
    private int gammaColor = StockUtils.COLOR_DEFAULT;
    private int thetaColor = StockUtils.COLOR_DEFAULT;
    private int vegaColor = StockUtils.COLOR_DEFAULT;
    private int rhoColor = StockUtils.COLOR_DEFAULT;
    private int impliedVolatilityColor = StockUtils.COLOR_DEFAULT;
    private int longPositionColor = StockUtils.COLOR_DEFAULT;
    private int shortPositionColor = StockUtils.COLOR_DEFAULT;
    private int vibrationColor = StockUtils.COLOR_DEFAULT;
    private int buyOrderRatioColor = StockUtils.COLOR_DEFAULT;
    private int sellOrderRatioColor = StockUtils.COLOR_DEFAULT;
    /**
     * Ten per-level volume colors, numbered like depthVolume1 to depthVolume10 and starting at
     * COLOR_DEFAULT.
     */
    private int depthVolumeColor1 = StockUtils.COLOR_DEFAULT;
    private int depthVolumeColor2 = StockUtils.COLOR_DEFAULT;
    private int depthVolumeColor3 = StockUtils.COLOR_DEFAULT;
    private int depthVolumeColor4 = StockUtils.COLOR_DEFAULT;
    private int depthVolumeColor5 = StockUtils.COLOR_DEFAULT;
    private int depthVolumeColor6 = StockUtils.COLOR_DEFAULT;
    private int depthVolumeColor7 = StockUtils.COLOR_DEFAULT;
    private int depthVolumeColor8 = StockUtils.COLOR_DEFAULT;
    private int depthVolumeColor9 = StockUtils.COLOR_DEFAULT;
    private int depthVolumeColor10 = StockUtils.COLOR_DEFAULT;
    /**
     * Ten per-level price colors starting at -22016; below them come ten background colors
     * starting at COLOR_BACKGROUND and ten order-count colors starting at -22016. All are set
     * level by level through numbered accessors.
     */
    private int depthPriceColor1 = -22016;
    private int depthPriceColor2 = -22016;
    private int depthPriceColor3 = -22016;
    private int depthPriceColor4 = -22016;
    private int depthPriceColor5 = -22016;
    private int depthPriceColor6 = -22016;
    private int depthPriceColor7 = -22016;
    private int depthPriceColor8 = -22016;
    private int depthPriceColor9 = -22016;
    private int depthPriceColor10 = -22016;
    private int depthBackgroundColor1 = StockUtils.COLOR_BACKGROUND;
    private int depthBackgroundColor2 = StockUtils.COLOR_BACKGROUND;
    private int depthBackgroundColor3 = StockUtils.COLOR_BACKGROUND;
    private int depthBackgroundColor4 = StockUtils.COLOR_BACKGROUND;
    private int depthBackgroundColor5 = StockUtils.COLOR_BACKGROUND;
    private int depthBackgroundColor6 = StockUtils.COLOR_BACKGROUND;
    private int depthBackgroundColor7 = StockUtils.COLOR_BACKGROUND;
    private int depthBackgroundColor8 = StockUtils.COLOR_BACKGROUND;
    private int depthBackgroundColor9 = StockUtils.COLOR_BACKGROUND;
    private int depthBackgroundColor10 = StockUtils.COLOR_BACKGROUND;
    private int depthOrderCountColor1 = -22016;
    private int depthOrderCountColor2 = -22016;
    private int depthOrderCountColor3 = -22016;
    private int depthOrderCountColor4 = -22016;
    private int depthOrderCountColor5 = -22016;
    private int depthOrderCountColor6 = -22016;
    private int depthOrderCountColor7 = -22016;
    private int depthOrderCountColor8 = -22016;
    private int depthOrderCountColor9 = -22016;
    private int depthOrderCountColor10 = -22016;
    /**
     * These last single color fields start at COLOR_DEFAULT; their text fields trend,
     * buyNetChange, sellNetChange, hkBidBroker, hkAskBroker and eachValue start at "--".
     */
    private int trendColor = StockUtils.COLOR_DEFAULT;
    private int buyNetChangeColor = StockUtils.COLOR_DEFAULT;
    private int sellNetChangeColor = StockUtils.COLOR_DEFAULT;
    private int hkBidBrokerColor = StockUtils.COLOR_DEFAULT;
    private int hkAskBrokerColor = StockUtils.COLOR_DEFAULT;
    private int eachValueColor = StockUtils.COLOR_DEFAULT;
    /**
     * precision starts at 1 and is the only storage behind both getPrecision/setPrecision and
     * getDecimalDigits/setDecimalDigits, so writing through either pair changes what the other
     * reads; setDecimalDigits(3) then getPrecision() gives 3.
     */
    private int precision = 1;

    /**
     * Returns the stored text untouched, so before any set it returns "--.--"; the other price
     * getters behave the same way with their own placeholders.
     */
    public String getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(String lastPrice) {
        this.lastPrice = lastPrice;
    }

    public String getOpenPrice() {
        return openPrice;
    }

    public void setOpenPrice(String openPrice) {
        this.openPrice = openPrice;
    }

    /**
     * Color accessors take and return raw ints without range or validity checks; any int,
     * including negative values such as the -22016 defaults, is accepted and returned unchanged.
     */
    public int getAmplitudeColor() {
        return amplitudeColor;
    }

    public void setAmplitudeColor(int amplitudeColor) {
        this.amplitudeColor = amplitudeColor;
    }

    public int getChangePercentColor() {
        return changePercentColor;
    }

    public void setChangePercentColor(int changePercentColor) {
        this.changePercentColor = changePercentColor;
    }

    /**
     * highPrice, bidPrice and askPrice are stored exactly as given with no trimming or format
     * check, so "12.3" and "12.30" from two callers leave different text for display.
     */
    public String getHighPrice() {
        return highPrice;
    }

    public void setHighPrice(String highPrice) {
        this.highPrice = highPrice;
    }

    public String getBidPrice() {
        return bidPrice;
    }

    public void setBidPrice(String bidPrice) {
        this.bidPrice = bidPrice;
    }

    public String getAskPrice() {
        return askPrice;
    }

    public void setAskPrice(String askPrice) {
        this.askPrice = askPrice;
    }

    /**
     * innerVolume and outerVolume are independent strings; nothing here checks that they add up to
     * volume or keeps them in step.
     */
    public String getInnerVolume() {
        return innerVolume;
    }

    public void setInnerVolume(String innerVolume) {
        this.innerVolume = innerVolume;
    }

    /**
     * The color setters never look at the matching text, so a caller that updates bidPrice without
     * bidPriceColor keeps the old color.
     */
    public int getBidPriceColor() {
        return bidPriceColor;
    }

    public void setBidPriceColor(int bidPriceColor) {
        this.bidPriceColor = bidPriceColor;
    }

    public int getVolumeColor() {
        return volumeColor;
    }

    public void setVolumeColor(int volumeColor) {
        this.volumeColor = volumeColor;
    }

    public int getTurnoverColor() {
        return turnoverColor;
    }

    public void setTurnoverColor(int turnoverColor) {
        this.turnoverColor = turnoverColor;
    }

    public int getLastPriceColor() {
        return lastPriceColor;
    }

    public void setLastPriceColor(int lastPriceColor) {
        this.lastPriceColor = lastPriceColor;
    }

    /**
     * dividendYield is stored unchanged; a value without a percent sign is kept without one, even
     * though the default ends in %.
     */
    public String getDividendYield() {
        return dividendYield;
    }

    public void setDividendYield(String dividendYield) {
        this.dividendYield = dividendYield;
    }

    public int getOpenPriceColor() {
        return openPriceColor;
    }

    public void setOpenPriceColor(int openPriceColor) {
        this.openPriceColor = openPriceColor;
    }

    public int getHighPriceColor() {
        return highPriceColor;
    }

    public void setHighPriceColor(int highPriceColor) {
        this.highPriceColor = highPriceColor;
    }

    public int getLowPriceColor() {
        return lowPriceColor;
    }

    public void setLowPriceColor(int lowPriceColor) {
        this.lowPriceColor = lowPriceColor;
    }

    public int getClosePriceColor() {
        return closePriceColor;
    }

    public void setClosePriceColor(int closePriceColor) {
        this.closePriceColor = closePriceColor;
    }

    public int getAskPriceColor() {
        return askPriceColor;
    }

    public void setAskPriceColor(int askPriceColor) {
        this.askPriceColor = askPriceColor;
    }

    public int getAveragePriceColor() {
        return averagePriceColor;
    }

    public void setAveragePriceColor(int averagePriceColor) {
        this.averagePriceColor = averagePriceColor;
    }

    /**
     * priceChangeColor and priceChangePercentColor are separate ints with the same -22016 start;
     * updating one leaves the other unchanged.
     */
    public int getPriceChangeColor() {
        return priceChangeColor;
    }

    public void setPriceChangeColor(int priceChangeColor) {
        this.priceChangeColor = priceChangeColor;
    }

    public int getPriceChangePercentColor() {
        return priceChangePercentColor;
    }

    public void setPriceChangePercentColor(int priceChangePercentColor) {
        this.priceChangePercentColor = priceChangePercentColor;
    }

    public int getVolumeRatioColor() {
        return volumeRatioColor;
    }

    public void setVolumeRatioColor(int volumeRatioColor) {
        this.volumeRatioColor = volumeRatioColor;
    }

    public int getTurnoverRateColor() {
        return turnoverRateColor;
    }

    public void setTurnoverRateColor(int turnoverRateColor) {
        this.turnoverRateColor = turnoverRateColor;
    }

    public int getOrderRatioColor() {
        return orderRatioColor;
    }

    public void setOrderRatioColor(int orderRatioColor) {
        this.orderRatioColor = orderRatioColor;
    }

    public int getInnerVolumeColor() {
        return innerVolumeColor;
    }

    public void setInnerVolumeColor(int innerVolumeColor) {
        this.innerVolumeColor = innerVolumeColor;
    }

    public int getOuterVolumeColor() {
        return outerVolumeColor;
    }

    public void setOuterVolumeColor(int outerVolumeColor) {
        this.outerVolumeColor = outerVolumeColor;
    }

    public int getMarketValueColor() {
        return marketValueColor;
    }

    public void setMarketValueColor(int marketValueColor) {
        this.marketValueColor = marketValueColor;
    }

    public int getFloatMarketValueColor() {
        return floatMarketValueColor;
    }

    public void setFloatMarketValueColor(int floatMarketValueColor) {
        this.floatMarketValueColor = floatMarketValueColor;
    }

    public int getDividendYieldColor() {
        return dividendYieldColor;
    }

    public void setDividendYieldColor(int dividendYieldColor) {
        this.dividendYieldColor = dividendYieldColor;
    }

    public int getTotalSharesColor() {
        return totalSharesColor;
    }

    public void setTotalSharesColor(int totalSharesColor) {
        this.totalSharesColor = totalSharesColor;
    }

    public int getFloatSharesColor() {
        return floatSharesColor;
    }

    public void setFloatSharesColor(int floatSharesColor) {
        this.floatSharesColor = floatSharesColor;
    }

    public int getEarningsPerShareColor() {
        return earningsPerShareColor;
    }

    public void setEarningsPerShareColor(int earningsPerShareColor) {
        this.earningsPerShareColor = earningsPerShareColor;
    }

    public int getNetAssetPerShareColor() {
        return netAssetPerShareColor;
    }

    public void setNetAssetPerShareColor(int netAssetPerShareColor) {
        this.netAssetPerShareColor = netAssetPerShareColor;
    }

    public int getReturnOnEquityColor() {
        return returnOnEquityColor;
    }

    public void setReturnOnEquityColor(int returnOnEquityColor) {
        this.returnOnEquityColor = returnOnEquityColor;
    }

    public int getPeRatioColor() {
        return peRatioColor;
    }

    public void setPeRatioColor(int peRatioColor) {
        this.peRatioColor = peRatioColor;
    }

    public int getPbRatioColor() {
        return pbRatioColor;
    }

    public void setPbRatioColor(int pbRatioColor) {
        this.pbRatioColor = pbRatioColor;
    }

    public int getTotalAmountColor() {
        return totalAmountColor;
    }

    public void setTotalAmountColor(int totalAmountColor) {
        this.totalAmountColor = totalAmountColor;
    }

    public int getPeriodChangePercentColor() {
        return periodChangePercentColor;
    }

    public void setPeriodChangePercentColor(int periodChangePercentColor) {
        this.periodChangePercentColor = periodChangePercentColor;
    }

    public int getLimitUpPriceColor() {
        return limitUpPriceColor;
    }

    public void setLimitUpPriceColor(int limitUpPriceColor) {
        this.limitUpPriceColor = limitUpPriceColor;
    }

    public int getLimitDownPriceColor() {
        return limitDownPriceColor;
    }

    public void setLimitDownPriceColor(int limitDownPriceColor) {
        this.limitDownPriceColor = limitDownPriceColor;
    }

    public int getHigh52WeekColor() {
        return high52WeekColor;
    }

    public void setHigh52WeekColor(int high52WeekColor) {
        this.high52WeekColor = high52WeekColor;
    }

    public int getLow52WeekColor() {
        return low52WeekColor;
    }

    public void setLow52WeekColor(int low52WeekColor) {
        this.low52WeekColor = low52WeekColor;
    }

    public int getEstimatedValueColor() {
        return estimatedValueColor;
    }

    public void setEstimatedValueColor(int estimatedValueColor) {
        this.estimatedValueColor = estimatedValueColor;
    }

    public int getNetAssetValueColor() {
        return netAssetValueColor;
    }

    public void setNetAssetValueColor(int netAssetValueColor) {
        this.netAssetValueColor = netAssetValueColor;
    }

    public int getDiscountRateColor() {
        return discountRateColor;
    }

    public void setDiscountRateColor(int discountRateColor) {
        this.discountRateColor = discountRateColor;
    }

    public int getSettlePriceColor() {
        return settlePriceColor;
    }

    public void setSettlePriceColor(int settlePriceColor) {
        this.settlePriceColor = settlePriceColor;
    }

    public int getPrevSettlePriceColor() {
        return prevSettlePriceColor;
    }

    public void setPrevSettlePriceColor(int prevSettlePriceColor) {
        this.prevSettlePriceColor = prevSettlePriceColor;
    }

    public int getOpenInterestColor() {
        return openInterestColor;
    }

    public void setOpenInterestColor(int openInterestColor) {
        this.openInterestColor = openInterestColor;
    }

    public int getPremiumRateColor() {
        return premiumRateColor;
    }

    public void setPremiumRateColor(int premiumRateColor) {
        this.premiumRateColor = premiumRateColor;
    }

    /**
     * The numbered depth color accessors from here on each touch one field; level 1 and level 10
     * are independent, and there is no bulk setter that resets all ten.
     */
    public int getDepthVolumeColor1() {
        return depthVolumeColor1;
    }

    public void setDepthVolumeColor1(int depthVolumeColor1) {
        this.depthVolumeColor1 = depthVolumeColor1;
    }

    public int getDepthVolumeColor2() {
        return depthVolumeColor2;
    }

    public void setDepthVolumeColor2(int depthVolumeColor2) {
        this.depthVolumeColor2 = depthVolumeColor2;
    }

    public int getDepthVolumeColor3() {
        return depthVolumeColor3;
    }

    public void setDepthVolumeColor3(int depthVolumeColor3) {
        this.depthVolumeColor3 = depthVolumeColor3;
    }

    public int getDepthVolumeColor4() {
        return depthVolumeColor4;
    }

    public void setDepthVolumeColor4(int depthVolumeColor4) {
        this.depthVolumeColor4 = depthVolumeColor4;
    }

    public int getDepthVolumeColor5() {
        return depthVolumeColor5;
    }

    public void setDepthVolumeColor5(int depthVolumeColor5) {
        this.depthVolumeColor5 = depthVolumeColor5;
    }

    public int getDepthVolumeColor6() {
        return depthVolumeColor6;
    }

    public void setDepthVolumeColor6(int depthVolumeColor6) {
        this.depthVolumeColor6 = depthVolumeColor6;
    }

    public int getDepthVolumeColor7() {
        return depthVolumeColor7;
    }

    public void setDepthVolumeColor7(int depthVolumeColor7) {
        this.depthVolumeColor7 = depthVolumeColor7;
    }

    public int getDepthVolumeColor8() {
        return depthVolumeColor8;
    }

    public void setDepthVolumeColor8(int depthVolumeColor8) {
        this.depthVolumeColor8 = depthVolumeColor8;
    }

    public int getDepthVolumeColor9() {
        return depthVolumeColor9;
    }

    public void setDepthVolumeColor9(int depthVolumeColor9) {
        this.depthVolumeColor9 = depthVolumeColor9;
    }

    public int getDepthVolumeColor10() {
        return depthVolumeColor10;
    }

    public void setDepthVolumeColor10(int depthVolumeColor10) {
        this.depthVolumeColor10 = depthVolumeColor10;
    }

    /**
     * depthPriceColor accessors return -22016 for every level until that level is set.
     */
    public int getDepthPriceColor1() {
        return depthPriceColor1;
    }

    public void setDepthPriceColor1(int depthPriceColor1) {
        this.depthPriceColor1 = depthPriceColor1;
    }

    public int getDepthPriceColor2() {
        return depthPriceColor2;
    }

    public void setDepthPriceColor2(int depthPriceColor2) {
        this.depthPriceColor2 = depthPriceColor2;
    }

    public int getDepthPriceColor3() {
        return depthPriceColor3;
    }

    public void setDepthPriceColor3(int depthPriceColor3) {
        this.depthPriceColor3 = depthPriceColor3;
    }

    public int getDepthPriceColor4() {
        return depthPriceColor4;
    }

    public void setDepthPriceColor4(int depthPriceColor4) {
        this.depthPriceColor4 = depthPriceColor4;
    }

    public int getDepthPriceColor5() {
        return depthPriceColor5;
    }

    public void setDepthPriceColor5(int depthPriceColor5) {
        this.depthPriceColor5 = depthPriceColor5;
    }

    public int getDepthPriceColor6() {
        return depthPriceColor6;
    }

    public void setDepthPriceColor6(int depthPriceColor6) {
        this.depthPriceColor6 = depthPriceColor6;
    }

    public int getDepthPriceColor7() {
        return depthPriceColor7;
    }

    public void setDepthPriceColor7(int depthPriceColor7) {
        this.depthPriceColor7 = depthPriceColor7;
    }

    public int getDepthPriceColor8() {
        return depthPriceColor8;
    }

    public void setDepthPriceColor8(int depthPriceColor8) {
        this.depthPriceColor8 = depthPriceColor8;
    }

    public int getDepthPriceColor9() {
        return depthPriceColor9;
    }

    public void setDepthPriceColor9(int depthPriceColor9) {
        this.depthPriceColor9 = depthPriceColor9;
    }

    public int getDepthPriceColor10() {
        return depthPriceColor10;
    }

    public void setDepthPriceColor10(int depthPriceColor10) {
        this.depthPriceColor10 = depthPriceColor10;
    }

    /**
     * Background colors start at StockUtils.COLOR_BACKGROUND for all ten levels; after one level
     * is changed, nothing here restores its default, so a caller must set it back explicitly.
     */
    public int getDepthBackgroundColor1() {
        return depthBackgroundColor1;
    }

    public void setDepthBackgroundColor1(int depthBackgroundColor1) {
        this.depthBackgroundColor1 = depthBackgroundColor1;
    }

    public int getDepthBackgroundColor2() {
        return depthBackgroundColor2;
    }

    public void setDepthBackgroundColor2(int depthBackgroundColor2) {
        this.depthBackgroundColor2 = depthBackgroundColor2;
    }

    public int getDepthBackgroundColor3() {
        return depthBackgroundColor3;
    }

    public void setDepthBackgroundColor3(int depthBackgroundColor3) {
        this.depthBackgroundColor3 = depthBackgroundColor3;
    }

    public int getDepthBackgroundColor4() {
        return depthBackgroundColor4;
    }

    public void setDepthBackgroundColor4(int depthBackgroundColor4) {
        this.depthBackgroundColor4 = depthBackgroundColor4;
    }

    public int getDepthBackgroundColor5() {
        return depthBackgroundColor5;
    }

    public void setDepthBackgroundColor5(int depthBackgroundColor5) {
        this.depthBackgroundColor5 = depthBackgroundColor5;
    }

    public int getDepthBackgroundColor6() {
        return depthBackgroundColor6;
    }

    public void setDepthBackgroundColor6(int depthBackgroundColor6) {
        this.depthBackgroundColor6 = depthBackgroundColor6;
    }

    public int getDepthBackgroundColor7() {
        return depthBackgroundColor7;
    }

    public void setDepthBackgroundColor7(int depthBackgroundColor7) {
        this.depthBackgroundColor7 = depthBackgroundColor7;
    }

    public int getDepthBackgroundColor8() {
        return depthBackgroundColor8;
    }

    public void setDepthBackgroundColor8(int depthBackgroundColor8) {
        this.depthBackgroundColor8 = depthBackgroundColor8;
    }

    public int getDepthBackgroundColor9() {
        return depthBackgroundColor9;
    }

    public void setDepthBackgroundColor9(int depthBackgroundColor9) {
        this.depthBackgroundColor9 = depthBackgroundColor9;
    }

    public int getDepthBackgroundColor10() {
        return depthBackgroundColor10;
    }

    public void setDepthBackgroundColor10(int depthBackgroundColor10) {
        this.depthBackgroundColor10 = depthBackgroundColor10;
    }

    /**
     * Order-count colors for the ten levels, each starting at -22016 and changed only by its own
     * numbered setter.
     */
    public int getDepthOrderCountColor1() {
        return depthOrderCountColor1;
    }

    public void setDepthOrderCountColor1(int depthOrderCountColor1) {
        this.depthOrderCountColor1 = depthOrderCountColor1;
    }

    public int getDepthOrderCountColor2() {
        return depthOrderCountColor2;
    }

    public void setDepthOrderCountColor2(int depthOrderCountColor2) {
        this.depthOrderCountColor2 = depthOrderCountColor2;
    }

    public int getDepthOrderCountColor3() {
        return depthOrderCountColor3;
    }

    public void setDepthOrderCountColor3(int depthOrderCountColor3) {
        this.depthOrderCountColor3 = depthOrderCountColor3;
    }

    public int getDepthOrderCountColor4() {
        return depthOrderCountColor4;
    }

    public void setDepthOrderCountColor4(int depthOrderCountColor4) {
        this.depthOrderCountColor4 = depthOrderCountColor4;
    }

    public int getDepthOrderCountColor5() {
        return depthOrderCountColor5;
    }

    public void setDepthOrderCountColor5(int depthOrderCountColor5) {
        this.depthOrderCountColor5 = depthOrderCountColor5;
    }

    public int getDepthOrderCountColor6() {
        return depthOrderCountColor6;
    }

    public void setDepthOrderCountColor6(int depthOrderCountColor6) {
        this.depthOrderCountColor6 = depthOrderCountColor6;
    }

    public int getDepthOrderCountColor7() {
        return depthOrderCountColor7;
    }

    public void setDepthOrderCountColor7(int depthOrderCountColor7) {
        this.depthOrderCountColor7 = depthOrderCountColor7;
    }

    public int getDepthOrderCountColor8() {
        return depthOrderCountColor8;
    }

    public void setDepthOrderCountColor8(int depthOrderCountColor8) {
        this.depthOrderCountColor8 = depthOrderCountColor8;
    }

    public int getDepthOrderCountColor9() {
        return depthOrderCountColor9;
    }

    public void setDepthOrderCountColor9(int depthOrderCountColor9) {
        this.depthOrderCountColor9 = depthOrderCountColor9;
    }

    public int getDepthOrderCountColor10() {
        return depthOrderCountColor10;
    }

    public void setDepthOrderCountColor10(int depthOrderCountColor10) {
        this.depthOrderCountColor10 = depthOrderCountColor10;
    }

    /**
     * trendColor, buyNetChangeColor, sellNetChangeColor, hkBidBrokerColor, hkAskBrokerColor and
     * eachValueColor are plain int accessors starting at COLOR_DEFAULT.
     */
    public int getTrendColor() {
        return trendColor;
    }

    public void setTrendColor(int trendColor) {
        this.trendColor = trendColor;
    }

    public int getBuyNetChangeColor() {
        return buyNetChangeColor;
    }

    public void setBuyNetChangeColor(int buyNetChangeColor) {
        this.buyNetChangeColor = buyNetChangeColor;
    }

    public int getSellNetChangeColor() {
        return sellNetChangeColor;
    }

    public void setSellNetChangeColor(int sellNetChangeColor) {
        this.sellNetChangeColor = sellNetChangeColor;
    }

    public int getHkBidBrokerColor() {
        return hkBidBrokerColor;
    }

    public void setHkBidBrokerColor(int hkBidBrokerColor) {
        this.hkBidBrokerColor = hkBidBrokerColor;
    }

    public int getHkAskBrokerColor() {
        return hkAskBrokerColor;
    }

    public void setHkAskBrokerColor(int hkAskBrokerColor) {
        this.hkAskBrokerColor = hkAskBrokerColor;
    }

    public int getEachValueColor() {
        return eachValueColor;
    }

    public void setEachValueColor(int eachValueColor) {
        this.eachValueColor = eachValueColor;
    }

    public String getNetAssetPerShare() {
        return netAssetPerShare;
    }

    public void setNetAssetPerShare(String netAssetPerShare) {
        this.netAssetPerShare = netAssetPerShare;
    }

    public String getOuterVolume() {
        return outerVolume;
    }

    public void setOuterVolume(String outerVolume) {
        this.outerVolume = outerVolume;
    }

    /**
     * The text fields from longPosition to sellNetChange use plain accessor pairs; none of them
     * parses or formats its argument.
     */
    public String getLongPosition() {
        return longPosition;
    }

    public void setLongPosition(String longPosition) {
        this.longPosition = longPosition;
    }

    public String getShortPosition() {
        return shortPosition;
    }

    public void setShortPosition(String shortPosition) {
        this.shortPosition = shortPosition;
    }

    public String getVibration() {
        return vibration;
    }

    public void setVibration(String vibration) {
        this.vibration = vibration;
    }

    public String getFuturesType() {
        return futuresType;
    }

    public void setFuturesType(String futuresType) {
        this.futuresType = futuresType;
    }

    /**
     * eachValue is stored as passed; its color eachValueColor is set separately and is not changed
     * here.
     */
    public String getEachValue() {
        return eachValue;
    }

    public void setEachValue(String eachValue) {
        this.eachValue = eachValue;
    }

    public String getBuyOrderRatio() {
        return buyOrderRatio;
    }

    public void setBuyOrderRatio(String buyOrderRatio) {
        this.buyOrderRatio = buyOrderRatio;
    }

    public String getSellOrderRatio() {
        return sellOrderRatio;
    }

    public void setSellOrderRatio(String sellOrderRatio) {
        this.sellOrderRatio = sellOrderRatio;
    }

    public String getTrend() {
        return trend;
    }

    public void setTrend(String trend) {
        this.trend = trend;
    }

    public String getBuyNetChange() {
        return buyNetChange;
    }

    public void setBuyNetChange(String buyNetChange) {
        this.buyNetChange = buyNetChange;
    }

    public String getSellNetChange() {
        return sellNetChange;
    }

    public void setSellNetChange(String sellNetChange) {
        this.sellNetChange = sellNetChange;
    }

    /**
     * Depth order-count getters return "--" for any level that was never set.
     */
    public String getDepthOrderCount1() {
        return depthOrderCount1;
    }

    public void setDepthOrderCount1(String depthOrderCount1) {
        this.depthOrderCount1 = depthOrderCount1;
    }

    public String getDepthOrderCount2() {
        return depthOrderCount2;
    }

    public void setDepthOrderCount2(String depthOrderCount2) {
        this.depthOrderCount2 = depthOrderCount2;
    }

    public String getDepthOrderCount3() {
        return depthOrderCount3;
    }

    public void setDepthOrderCount3(String depthOrderCount3) {
        this.depthOrderCount3 = depthOrderCount3;
    }

    public String getDepthOrderCount4() {
        return depthOrderCount4;
    }

    public void setDepthOrderCount4(String depthOrderCount4) {
        this.depthOrderCount4 = depthOrderCount4;
    }

    public String getDepthOrderCount5() {
        return depthOrderCount5;
    }

    public void setDepthOrderCount5(String depthOrderCount5) {
        this.depthOrderCount5 = depthOrderCount5;
    }

    public String getDepthOrderCount6() {
        return depthOrderCount6;
    }

    public void setDepthOrderCount6(String depthOrderCount6) {
        this.depthOrderCount6 = depthOrderCount6;
    }

    public String getDepthOrderCount7() {
        return depthOrderCount7;
    }

    public void setDepthOrderCount7(String depthOrderCount7) {
        this.depthOrderCount7 = depthOrderCount7;
    }

    public String getDepthOrderCount8() {
        return depthOrderCount8;
    }

    public void setDepthOrderCount8(String depthOrderCount8) {
        this.depthOrderCount8 = depthOrderCount8;
    }

    public String getDepthOrderCount9() {
        return depthOrderCount9;
    }

    public void setDepthOrderCount9(String depthOrderCount9) {
        this.depthOrderCount9 = depthOrderCount9;
    }

    public String getDepthOrderCount10() {
        return depthOrderCount10;
    }

    public void setDepthOrderCount10(String depthOrderCount10) {
        this.depthOrderCount10 = depthOrderCount10;
    }

    /**
     * Valuation strings such as peRatio, returnOnEquity, marketValue and totalShares are stored as
     * given; no scaling or unit suffix is added here.
     */
    public String getPeRatio() {
        return peRatio;
    }

    public void setPeRatio(String peRatio) {
        this.peRatio = peRatio;
    }

    public String getReturnOnEquity() {
        return returnOnEquity;
    }

    public void setReturnOnEquity(String returnOnEquity) {
        this.returnOnEquity = returnOnEquity;
    }

    public String getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(String marketValue) {
        this.marketValue = marketValue;
    }

    public String getFloatMarketValue() {
        return floatMarketValue;
    }

    public void setFloatMarketValue(String floatMarketValue) {
        this.floatMarketValue = floatMarketValue;
    }

    /**
     * totalShares and floatShares keep "--" until set. Their colors start at -22016, unlike
     * marketValueColor and floatMarketValueColor, which start at COLOR_DEFAULT.
     */
    public String getTotalShares() {
        return totalShares;
    }

    public void setTotalShares(String totalShares) {
        this.totalShares = totalShares;
    }

    public String getFloatShares() {
        return floatShares;
    }

    public void setFloatShares(String floatShares) {
        this.floatShares = floatShares;
    }

    public String getEarningsPerShare() {
        return earningsPerShare;
    }

    public void setEarningsPerShare(String earningsPerShare) {
        this.earningsPerShare = earningsPerShare;
    }

    public String getPbRatio() {
        return pbRatio;
    }

    public void setPbRatio(String pbRatio) {
        this.pbRatio = pbRatio;
    }

    public String getOrderRatio() {
        return orderRatio;
    }

    public void setOrderRatio(String orderRatio) {
        this.orderRatio = orderRatio;
    }

    /**
     * amplitude's getter does not substitute its "--" default, unlike getChangePercent right
     * below.
     */
    public String getAmplitude() {
        return amplitude;
    }

    public void setAmplitude(String amplitude) {
        this.amplitude = amplitude;
    }

    // An unset value is replaced by "0.00%" on first read
    public String getChangePercent() {
        // The literal is the receiver of equals, so a null field makes the test false and null is
        // returned as is rather than throwing. The replacement is written back, so after the first
        // call the field itself holds "0.00%" and later reads or serialization see that; setting
        // "--" again makes the next read replace it once more.
        if ("--".equals(changePercent))
            changePercent = "0.00%";
        return changePercent;
    }

    /**
     * Stores the argument as is; the read-time "0.00%" fallback applies only when the stored text
     * is exactly "--".
     */
    public void setChangePercent(String changePercent) {
        this.changePercent = changePercent;
    }

    public String getVolume() {
        return volume;
    }

    /**
     * One of two volume setters: this one keeps the given text unchanged, while setVolume(long)
     * near the end of the class converts a number to its decimal digits.
     */
    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getTurnoverRate() {
        return turnoverRate;
    }

    public void setTurnoverRate(String turnoverRate) {
        this.turnoverRate = turnoverRate;
    }

    public String getTurnover() {
        return turnover;
    }

    /**
     * turnover and turnoverRate are independent strings; neither is computed from volume or
     * lastPrice here.
     */
    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }

    public int getType() {
        return type;
    }

    /**
     * type has no validation; since it starts at -1, getType returns -1 for a quote where nothing
     * assigned it.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    /**
     * status is stored as given; no code here maps it to statusText or securityStatus, so those
     * strings must be set separately.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * updateTime is stored unchanged; its placeholder is "--.--", not the clock-style "--:--" used
     * by tradeTime.
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        // Trims before storing, so "  halted  " becomes "halted". A null argument makes trim()
        // throw NullPointerException; setCode and setTotalAmount instead first pass their argument
        // through StockUtils.isEmpty.
        this.remark = remark.trim();
    }

    public String getLimitUpPrice() {
        return limitUpPrice;
    }

    public void setLimitUpPrice(String limitUpPrice) {
        // limitUpPrice and limitDownPrice are stored unchanged and are separate from limitUp,
        // limitDown, highLimit and lowLimit near the end of the class; setting one set leaves the
        // other as it was.
        this.limitUpPrice = limitUpPrice;
    }

    public String getDepthPrice1() {
        return depthPrice1;
    }

    /**
     * Depth price setters store the argument as given; a null passed here replaces the "--.--"
     * placeholder with null.
     */
    public void setDepthPrice1(String depthPrice1) {
        this.depthPrice1 = depthPrice1;
    }

    public String getDepthPrice2() {
        return depthPrice2;
    }

    public void setDepthPrice2(String depthPrice2) {
        this.depthPrice2 = depthPrice2;
    }

    public String getDepthPrice3() {
        return depthPrice3;
    }

    public void setDepthPrice3(String depthPrice3) {
        this.depthPrice3 = depthPrice3;
    }

    public String getDepthPrice4() {
        return depthPrice4;
    }

    public void setDepthPrice4(String depthPrice4) {
        this.depthPrice4 = depthPrice4;
    }

    public String getDepthPrice5() {
        return depthPrice5;
    }

    public void setDepthPrice5(String depthPrice5) {
        this.depthPrice5 = depthPrice5;
    }

    public String getDepthPrice6() {
        return depthPrice6;
    }

    public void setDepthPrice6(String depthPrice6) {
        this.depthPrice6 = depthPrice6;
    }

    public String getDepthPrice7() {
        return depthPrice7;
    }

    public void setDepthPrice7(String depthPrice7) {
        this.depthPrice7 = depthPrice7;
    }

    public String getDepthPrice8() {
        return depthPrice8;
    }

    public void setDepthPrice8(String depthPrice8) {
        this.depthPrice8 = depthPrice8;
    }

    public String getDepthPrice9() {
        return depthPrice9;
    }

    public void setDepthPrice9(String depthPrice9) {
        this.depthPrice9 = depthPrice9;
    }

    public String getDepthPrice10() {
        return depthPrice10;
    }

    public void setDepthPrice10(String depthPrice10) {
        this.depthPrice10 = depthPrice10;
    }

    public String getDepthVolume1() {
        return depthVolume1;
    }

    /**
     * Depth volume text is kept exactly as supplied; the long queue volumes at the top of the
     * class are separate fields and are not derived from these strings.
     */
    public void setDepthVolume1(String depthVolume1) {
        this.depthVolume1 = depthVolume1;
    }

    public String getDepthVolume2() {
        return depthVolume2;
    }

    public void setDepthVolume2(String depthVolume2) {
        this.depthVolume2 = depthVolume2;
    }

    public String getDepthVolume3() {
        return depthVolume3;
    }

    public void setDepthVolume3(String depthVolume3) {
        this.depthVolume3 = depthVolume3;
    }

    public String getDepthVolume4() {
        return depthVolume4;
    }

    public void setDepthVolume4(String depthVolume4) {
        this.depthVolume4 = depthVolume4;
    }

    public String getDepthVolume5() {
        return depthVolume5;
    }

    public void setDepthVolume5(String depthVolume5) {
        this.depthVolume5 = depthVolume5;
    }

    public String getDepthVolume6() {
        return depthVolume6;
    }

    public void setDepthVolume6(String depthVolume6) {
        this.depthVolume6 = depthVolume6;
    }

    public String getDepthVolume7() {
        return depthVolume7;
    }

    public void setDepthVolume7(String depthVolume7) {
        this.depthVolume7 = depthVolume7;
    }

    public String getDepthVolume8() {
        return depthVolume8;
    }

    public void setDepthVolume8(String depthVolume8) {
        this.depthVolume8 = depthVolume8;
    }

    public String getDepthVolume9() {
        return depthVolume9;
    }

    public void setDepthVolume9(String depthVolume9) {
        this.depthVolume9 = depthVolume9;
    }

    public String getDepthVolume10() {
        return depthVolume10;
    }

    public void setDepthVolume10(String depthVolume10) {
        this.depthVolume10 = depthVolume10;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        // When StockUtils.isEmpty reports the argument empty, "" is used instead, and the result
        // is then trimmed. So "  600000 " is stored as "600000", and an argument of only spaces
        // ends up as "" whichever branch it takes.
        this.code = (StockUtils.isEmpty(code) ? "" : code).trim();
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        // Trims directly with no emptiness check, so "  Name  " becomes "Name" and a null argument
        // throws NullPointerException from trim().
        this.name = name.trim();
    }

    public String getPrevClosePrice() {
        return prevClosePrice;
    }

    public void setPrevClosePrice(String prevClosePrice) {
        // prevClosePrice is stored unchanged; its JSON key differs from the field name because of
        // the annotation on the field.
        this.prevClosePrice = prevClosePrice;
    }

    public String getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(String lowPrice) {
        this.lowPrice = lowPrice;
    }

    public String getClosePrice() {
        return closePrice;
    }

    public void setClosePrice(String closePrice) {
        this.closePrice = closePrice;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        // tradeTime and tradeTimeText are independent; setting one leaves the other at "--:--" or
        // its previous value.
        this.tradeTime = tradeTime;
    }

    public String getTradeTimeText() {
        return tradeTimeText;
    }

    public void setTradeTimeText(String tradeTimeText) {
        this.tradeTimeText = tradeTimeText;
    }

    public String getPriceChange() {
        return priceChange;
    }

    public void setPriceChange(String priceChange) {
        this.priceChange = priceChange;
    }

    public String getPriceChangePercent() {
        return priceChangePercent;
    }

    public void setPriceChangePercent(String priceChangePercent) {
        // priceChangePercent is stored as given and, unlike changePercent, has no read-time
        // fallback, so an unset value reads back as "--.--%".
        this.priceChangePercent = priceChangePercent;
    }

    public String getVolumeRatio() {
        return volumeRatio;
    }

    public void setVolumeRatio(String volumeRatio) {
        this.volumeRatio = volumeRatio;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        // Same rule as setCode: input that StockUtils.isEmpty reports empty becomes "", and the
        // result is trimmed, so " 12.5 " is stored as "12.5".
        this.totalAmount = (StockUtils.isEmpty(totalAmount) ? "" : totalAmount).trim();
    }

    public String getPeriodChangePercent() {
        return periodChangePercent;
    }

    // "-100.00%" is shown as an empty percentage
    public void setPeriodChangePercent(String periodChangePercent) {
        // Only the exact text "-100.00%" is swapped for the placeholder; "-100%" or "-100.0%" pass
        // through unchanged. equals is called on the argument, so a null argument throws
        // NullPointerException rather than storing null.
        if (periodChangePercent.equals("-100.00%"))
            periodChangePercent = "--.--%";
        this.periodChangePercent = periodChangePercent;
    }

    public String getLimitDownPrice() {
        return limitDownPrice;
    }

    public void setLimitDownPrice(String limitDownPrice) {
        this.limitDownPrice = limitDownPrice;
    }

    public String getLow52Week() {
        return low52Week;
    }

    public void setLow52Week(String low52Week) {
        this.low52Week = low52Week;
    }

    public String getEstimatedValue() {
        return estimatedValue;
    }

    public void setEstimatedValue(String estimatedValue) {
        this.estimatedValue = estimatedValue;
    }

    public String getNetAssetValue() {
        return netAssetValue;
    }

    public void setNetAssetValue(String netAssetValue) {
        // netAssetValue, estimatedValue, premiumRate and discountRate are stored unchanged; none
        // is computed from another here.
        this.netAssetValue = netAssetValue;
    }

    public String getDeliveryPrice() {
        return deliveryPrice;
    }

    public void setDeliveryPrice(String deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    public int getPrevOpenInterestColor() {
        return prevOpenInterestColor;
    }

    public void setPrevOpenInterestColor(int prevOpenInterestColor) {
        this.prevOpenInterestColor = prevOpenInterestColor;
    }

    public int getDailyPositionChangeColor() {
        return dailyPositionChangeColor;
    }

    public void setDailyPositionChangeColor(int dailyPositionChangeColor) {
        this.dailyPositionChangeColor = dailyPositionChangeColor;
    }

    public String getMarginRate() {
        return marginRate;
    }

    public void setMarginRate(String marginRate) {
        this.marginRate = marginRate;
    }

    /**
     * contractSize, amount and marginRate are stored as text with "--.--" defaults; no member
     * multiplies or divides them.
     */
    public String getContractSize() {
        return contractSize;
    }

    public void setContractSize(String contractSize) {
        this.contractSize = contractSize;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPremiumRate() {
        return premiumRate;
    }

    public void setPremiumRate(String premiumRate) {
        this.premiumRate = premiumRate;
    }

    public String getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }

    public String getHigh52Week() {
        return high52Week;
    }

    public void setHigh52Week(String high52Week) {
        this.high52Week = high52Week;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        // exchange is a string distinct from exchangeName and marketName; setExchange updates
        // neither of them.
        this.exchange = exchange;
    }

    public boolean isAdjusted() {
        // Only the exact string "Y" counts; "y", "Yes", "1", null and the "0" default all give
        // false. Because the literal is the receiver of equals, a null flag does not throw.
        return "Y".equals(adjustedFlag);
    }

    public void setAdjustedFlag(String adjustedFlag) {
        // Stores the raw flag with no normalization, so passing lowercase "y" still gives false
        // from isAdjusted.
        this.adjustedFlag = adjustedFlag;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getUnderlyingCode() {
        return underlyingCode;
    }

    public void setUnderlyingCode(String underlyingCode) {
        this.underlyingCode = underlyingCode;
    }

    public String getExpireDate() {
        return expireDate;
    }

    /**
     * expireDate and exerciseDate are separate fields with different defaults, "" and "--", so
     * checks for an unset date differ between them.
     */
    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getLeverage() {
        return leverage;
    }

    public void setLeverage(String leverage) {
        this.leverage = leverage;
    }

    public String getRemainingDays() {
        return remainingDays;
    }

    /**
     * remainingDays is text, not an int, so a day count must be formatted before setting and
     * parsed after reading.
     */
    public void setRemainingDays(String remainingDays) {
        this.remainingDays = remainingDays;
    }

    public String getBreakEvenPrice() {
        return breakEvenPrice;
    }

    public void setBreakEvenPrice(String breakEvenPrice) {
        this.breakEvenPrice = breakEvenPrice;
    }

    public String getStrikePrice() {
        return strikePrice;
    }

    public void setStrikePrice(String strikePrice) {
        this.strikePrice = strikePrice;
    }

    public String getExerciseStyle() {
        return exerciseStyle;
    }

    // "A" and "E" codes are replaced by their display text
    public void setExerciseStyle(String exerciseStyle) {
        // Each branch uppercases the argument before comparing, so "a" and "A" both map to one
        // label and "e" and "E" to the other; any other value, such as "B" or "--", is stored
        // unchanged. Calling toUpperCase on the argument means a null argument throws
        // NullPointerException.
        if ("A".equals(exerciseStyle.toUpperCase())) {
            exerciseStyle = "美式期权";
        } else if ("E".equals(exerciseStyle.toUpperCase())) {
            exerciseStyle = "欧式期权";
        }
        this.exerciseStyle = exerciseStyle;
    }

    public String getOptionType() {
        return optionType;
    }

    // "C" and "P" codes are replaced by their display text
    public void setOptionType(String optionType) {
        // Same pattern as setExerciseStyle: "c" or "C" and "p" or "P" are replaced by fixed
        // labels, everything else is stored as passed, and null throws from toUpperCase. The
        // mapping is one-way, so getOptionType after a mapped set returns the label, not the
        // letter.
        if ("C".equals(optionType.toUpperCase())) {
            optionType = "认购期权";
        } else if ("P".equals(optionType.toUpperCase())) {
            optionType = "认沽期权";
        }
        this.optionType = optionType;
    }

    public String getIntrinsicValue() {
        return intrinsicValue;
    }

    public void setIntrinsicValue(String intrinsicValue) {
        this.intrinsicValue = intrinsicValue;
    }

    public String getContractUnit() {
        return contractUnit;
    }

    public void setContractUnit(String contractUnit) {
        this.contractUnit = contractUnit;
    }

    public String getExerciseDate() {
        return exerciseDate;
    }

    public void setExerciseDate(String exerciseDate) {
        this.exerciseDate = exerciseDate;
    }

    public String getTimeValue() {
        return timeValue;
    }

    public void setTimeValue(String timeValue) {
        this.timeValue = timeValue;
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public String getOpenPositions() {
        return openPositions;
    }

    public void setOpenPositions(String openPositions) {
        this.openPositions = openPositions;
    }

    public String getActualLeverage() {
        return actualLeverage;
    }

    public void setActualLeverage(String actualLeverage) {
        this.actualLeverage = actualLeverage;
    }

    public String getPositionChange() {
        return positionChange;
    }

    public void setPositionChange(String positionChange) {
        this.positionChange = positionChange;
    }

    /**
     * The option sensitivity strings are stored as given; no member formats or rounds them, so
     * precision has no effect on them.
     */
    public String getDelta() {
        return delta;
    }

    public void setDelta(String delta) {
        this.delta = delta;
    }

    public String getGamma() {
        return gamma;
    }

    public void setGamma(String gamma) {
        this.gamma = gamma;
    }

    public String getTheta() {
        return theta;
    }

    public void setTheta(String theta) {
        this.theta = theta;
    }

    public String getVega() {
        return vega;
    }

    public void setVega(String vega) {
        this.vega = vega;
    }

    public String getRho() {
        return rho;
    }

    public void setRho(String rho) {
        this.rho = rho;
    }

    public String getImpliedVolatility() {
        return impliedVolatility;
    }

    public void setImpliedVolatility(String impliedVolatility) {
        this.impliedVolatility = impliedVolatility;
    }

    public int getDeliveryPriceColor() {
        return deliveryPriceColor;
    }

    public void setDeliveryPriceColor(int deliveryPriceColor) {
        this.deliveryPriceColor = deliveryPriceColor;
    }

    public int getMarginRateColor() {
        return marginRateColor;
    }

    public void setMarginRateColor(int marginRateColor) {
        this.marginRateColor = marginRateColor;
    }

    public int getNetValueGrowthColor() {
        return netValueGrowthColor;
    }

    public void setNetValueGrowthColor(int netValueGrowthColor) {
        this.netValueGrowthColor = netValueGrowthColor;
    }

    /**
     * canTrade is a plain boolean starting false; the is-prefixed getter follows the JavaBeans
     * pattern for a boolean property named canTrade.
     */
    public boolean isCanTrade() {
        return canTrade;
    }

    public void setCanTrade(boolean canTrade) {
        this.canTrade = canTrade;
    }

    public String getHkCanTradeFlag() {
        return this.hkCanTradeFlag;
    }

    /**
     * hkCanTradeFlag is stored as given, and isCanTrade does not read it.
     */
    public void setHkCanTradeFlag(String hkCanTradeFlag) {
        this.hkCanTradeFlag = hkCanTradeFlag;
    }

    public String getSettlePrice() {
        return settlePrice;
    }

    public void setSettlePrice(String settlePrice) {
        this.settlePrice = settlePrice;
    }

    public String getPrevSettlePrice() {
        return prevSettlePrice;
    }

    public void setPrevSettlePrice(String prevSettlePrice) {
        this.prevSettlePrice = prevSettlePrice;
    }

    public String getOpenInterest() {
        return openInterest;
    }

    public void setOpenInterest(String openInterest) {
        this.openInterest = openInterest;
    }

    public String getPrevOpenInterest() {
        return prevOpenInterest;
    }

    public void setPrevOpenInterest(String prevOpenInterest) {
        this.prevOpenInterest = prevOpenInterest;
    }

    public String getDailyPositionChange() {
        return dailyPositionChange;
    }

    public void setDailyPositionChange(String dailyPositionChange) {
        this.dailyPositionChange = dailyPositionChange;
    }

    /**
     * Returns the stored array itself, so writing into the returned array changes this quote's
     * tags and getTag sees the change at once; it returns null if setTags(null) was called.
     */
    public String[] getTags() {
        return tags;
    }

    // Returns "" when there is no tag at the given position
    public String getTag(int index) {
        // The bounds are checked here, so out-of-range or negative indexes never throw. An
        // in-range slot that was never filled also returns "".
        if (tags == null || index < 0 || tags.length <= index)
            return "";

        return tags[index] == null ? "" : tags[index];
    }

    /**
     * Replaces the whole array by reference with no length check. getTag copes with any length,
     * including a shorter array or null, so the 20 default slots are not guaranteed after this
     * call.
     */
    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public int getIntrinsicValueColor() {
        return intrinsicValueColor;
    }

    public void setIntrinsicValueColor(int intrinsicValueColor) {
        this.intrinsicValueColor = intrinsicValueColor;
    }

    public int getLeverageColor() {
        return leverageColor;
    }

    public void setLeverageColor(int leverageColor) {
        this.leverageColor = leverageColor;
    }

    public int getRemainingDaysColor() {
        return remainingDaysColor;
    }

    public void setRemainingDaysColor(int remainingDaysColor) {
        this.remainingDaysColor = remainingDaysColor;
    }

    public int getBreakEvenPriceColor() {
        return breakEvenPriceColor;
    }

    public void setBreakEvenPriceColor(int breakEvenPriceColor) {
        this.breakEvenPriceColor = breakEvenPriceColor;
    }

    public int getStrikePriceColor() {
        return strikePriceColor;
    }

    public void setStrikePriceColor(int strikePriceColor) {
        this.strikePriceColor = strikePriceColor;
    }

    public int getAmountColor() {
        return amountColor;
    }

    public void setAmountColor(int amountColor) {
        this.amountColor = amountColor;
    }

    public int getTimeValueColor() {
        return timeValueColor;
    }

    public void setTimeValueColor(int timeValueColor) {
        this.timeValueColor = timeValueColor;
    }

    public int getPremiumColor() {
        return premiumColor;
    }

    public void setPremiumColor(int premiumColor) {
        this.premiumColor = premiumColor;
    }

    public int getOpenPositionsColor() {
        return openPositionsColor;
    }

    public void setOpenPositionsColor(int openPositionsColor) {
        this.openPositionsColor = openPositionsColor;
    }

    public int getActualLeverageColor() {
        return actualLeverageColor;
    }

    public void setActualLeverageColor(int actualLeverageColor) {
        this.actualLeverageColor = actualLeverageColor;
    }

    public int getPositionChangeColor() {
        return positionChangeColor;
    }

    public void setPositionChangeColor(int positionChangeColor) {
        this.positionChangeColor = positionChangeColor;
    }

    public int getDeltaColor() {
        return deltaColor;
    }

    public void setDeltaColor(int deltaColor) {
        this.deltaColor = deltaColor;
    }

    public int getGammaColor() {
        return gammaColor;
    }

    public void setGammaColor(int gammaColor) {
        this.gammaColor = gammaColor;
    }

    public int getThetaColor() {
        return thetaColor;
    }

    public void setThetaColor(int thetaColor) {
        this.thetaColor = thetaColor;
    }

    public int getVegaColor() {
        return vegaColor;
    }

    public void setVegaColor(int vegaColor) {
        this.vegaColor = vegaColor;
    }

    public int getRhoColor() {
        return rhoColor;
    }

    public void setRhoColor(int rhoColor) {
        this.rhoColor = rhoColor;
    }

    public int getImpliedVolatilityColor() {
        return impliedVolatilityColor;
    }

    public void setImpliedVolatilityColor(int impliedVolatilityColor) {
        this.impliedVolatilityColor = impliedVolatilityColor;
    }

    public int getLongPositionColor() {
        return longPositionColor;
    }

    public void setLongPositionColor(int longPositionColor) {
        this.longPositionColor = longPositionColor;
    }

    public int getShortPositionColor() {
        return shortPositionColor;
    }

    public void setShortPositionColor(int shortPositionColor) {
        this.shortPositionColor = shortPositionColor;
    }

    public int getVibrationColor() {
        return vibrationColor;
    }

    public void setVibrationColor(int vibrationColor) {
        this.vibrationColor = vibrationColor;
    }

    public int getBuyOrderRatioColor() {
        return buyOrderRatioColor;
    }

    public void setBuyOrderRatioColor(int buyOrderRatioColor) {
        this.buyOrderRatioColor = buyOrderRatioColor;
    }

    public int getSellOrderRatioColor() {
        return sellOrderRatioColor;
    }

    public void setSellOrderRatioColor(int sellOrderRatioColor) {
        this.sellOrderRatioColor = sellOrderRatioColor;
    }

    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }

    public int getMarketId() {
        return marketId;
    }

    /**
     * Queue volume accessors use long in both directions; a caller that narrows the result to int
     * loses values above 2147483647, such as 3000000000.
     */
    public long getBuyQueueVolume1() {
        return buyQueueVolume1;
    }

    public void setBuyQueueVolume1(long buyQueueVolume1) {
        this.buyQueueVolume1 = buyQueueVolume1;
    }

    public long getBuyQueueVolume2() {
        return buyQueueVolume2;
    }

    public void setBuyQueueVolume2(long buyQueueVolume2) {
        this.buyQueueVolume2 = buyQueueVolume2;
    }

    public long getBuyQueueVolume3() {
        return buyQueueVolume3;
    }

    public void setBuyQueueVolume3(long buyQueueVolume3) {
        this.buyQueueVolume3 = buyQueueVolume3;
    }

    public long getBuyQueueVolume4() {
        return buyQueueVolume4;
    }

    public void setBuyQueueVolume4(long buyQueueVolume4) {
        this.buyQueueVolume4 = buyQueueVolume4;
    }

    public long getBuyQueueVolume5() {
        return buyQueueVolume5;
    }

    public void setBuyQueueVolume5(long buyQueueVolume5) {
        this.buyQueueVolume5 = buyQueueVolume5;
    }

    public long getBuyQueueVolume6() {
        return buyQueueVolume6;
    }

    public void setBuyQueueVolume6(long buyQueueVolume6) {
        this.buyQueueVolume6 = buyQueueVolume6;
    }

    public long getBuyQueueVolume7() {
        return buyQueueVolume7;
    }

    public void setBuyQueueVolume7(long buyQueueVolume7) {
        this.buyQueueVolume7 = buyQueueVolume7;
    }

    public long getBuyQueueVolume8() {
        return buyQueueVolume8;
    }

    public void setBuyQueueVolume8(long buyQueueVolume8) {
        this.buyQueueVolume8 = buyQueueVolume8;
    }

    public long getBuyQueueVolume9() {
        return buyQueueVolume9;
    }

    public void setBuyQueueVolume9(long buyQueueVolume9) {
        this.buyQueueVolume9 = buyQueueVolume9;
    }

    public long getBuyQueueVolume10() {
        return buyQueueVolume10;
    }

    public void setBuyQueueVolume10(long buyQueueVolume10) {
        this.buyQueueVolume10 = buyQueueVolume10;
    }

    /**
     * Sell queue volume accessors mirror the buy ones number for number, with the same long type
     * and 0 start.
     */
    public long getSellQueueVolume1() {
        return sellQueueVolume1;
    }

    public void setSellQueueVolume1(long sellQueueVolume1) {
        this.sellQueueVolume1 = sellQueueVolume1;
    }

    public long getSellQueueVolume2() {
        return sellQueueVolume2;
    }

    public void setSellQueueVolume2(long sellQueueVolume2) {
        this.sellQueueVolume2 = sellQueueVolume2;
    }

    public long getSellQueueVolume3() {
        return sellQueueVolume3;
    }

    public void setSellQueueVolume3(long sellQueueVolume3) {
        this.sellQueueVolume3 = sellQueueVolume3;
    }

    public long getSellQueueVolume4() {
        return sellQueueVolume4;
    }

    public void setSellQueueVolume4(long sellQueueVolume4) {
        this.sellQueueVolume4 = sellQueueVolume4;
    }

    public long getSellQueueVolume5() {
        return sellQueueVolume5;
    }

    public void setSellQueueVolume5(long sellQueueVolume5) {
        this.sellQueueVolume5 = sellQueueVolume5;
    }

    public long getSellQueueVolume6() {
        return sellQueueVolume6;
    }

    public void setSellQueueVolume6(long sellQueueVolume6) {
        this.sellQueueVolume6 = sellQueueVolume6;
    }

    public long getSellQueueVolume7() {
        return sellQueueVolume7;
    }

    public void setSellQueueVolume7(long sellQueueVolume7) {
        this.sellQueueVolume7 = sellQueueVolume7;
    }

    public long getSellQueueVolume8() {
        return sellQueueVolume8;
    }

    public void setSellQueueVolume8(long sellQueueVolume8) {
        this.sellQueueVolume8 = sellQueueVolume8;
    }

    public long getSellQueueVolume9() {
        return sellQueueVolume9;
    }

    public void setSellQueueVolume9(long sellQueueVolume9) {
        this.sellQueueVolume9 = sellQueueVolume9;
    }

    public long getSellQueueVolume10() {
        return sellQueueVolume10;
    }

    public void setSellQueueVolume10(long sellQueueVolume10) {
        this.sellQueueVolume10 = sellQueueVolume10;
    }

    public String getMarketName() {
        return marketName;
    }

    /**
     * marketName and boardName start as "" and are set independently of marketId.
     */
    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getBoardName() {
        return boardName;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    public String getTradingPhase() {
        return tradingPhase;
    }

    public void setTradingPhase(String tradingPhase) {
        this.tradingPhase = tradingPhase;
    }

    public String getSecurityStatus() {
        return securityStatus;
    }

    public void setSecurityStatus(String securityStatus) {
        this.securityStatus = securityStatus;
    }

    /**
     * The getters for industry, concept, region, listDate, currency and exchangeName return null
     * until their setters run, because these fields have no initializer.
     */
    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getConcept() {
        return concept;
    }

    public void setConcept(String concept) {
        this.concept = concept;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getListDate() {
        return listDate;
    }

    public void setListDate(String listDate) {
        this.listDate = listDate;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getExchangeName() {
        return exchangeName;
    }

    public void setExchangeName(String exchangeName) {
        this.exchangeName = exchangeName;
    }

    /**
     * quoteTime is a long with no unit conversion here; the setter stores exactly what it is
     * given.
     */
    public long getQuoteTime() {
        return quoteTime;
    }

    public void setQuoteTime(long quoteTime) {
        this.quoteTime = quoteTime;
    }

    /**
     * Reads the same field as getDecimalDigits; the default is 1.
     */
    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getSubType() {
        return subType;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getUnderlyingName() {
        return underlyingName;
    }

    public void setUnderlyingName(String underlyingName) {
        this.underlyingName = underlyingName;
    }

    public String getUnderlyingType() {
        return underlyingType;
    }

    public void setUnderlyingType(String underlyingType) {
        this.underlyingType = underlyingType;
    }

    public int getSuspendFlag() {
        return suspendFlag;
    }

    public void setSuspendFlag(int suspendFlag) {
        this.suspendFlag = suspendFlag;
    }

    public int getDelistFlag() {
        return delistFlag;
    }

    public void setDelistFlag(int delistFlag) {
        this.delistFlag = delistFlag;
    }

    public String getNoticeText() {
        return noticeText;
    }

    public void setNoticeText(String noticeText) {
        this.noticeText = noticeText;
    }

    public int getBuyLevelCount() {
        return buyLevelCount;
    }

    public void setBuyLevelCount(int buyLevelCount) {
        this.buyLevelCount = buyLevelCount;
    }

    public int getSellLevelCount() {
        return sellLevelCount;
    }

    public void setSellLevelCount(int sellLevelCount) {
        this.sellLevelCount = sellLevelCount;
    }

    public String getTagText() {
        return tagText;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    /**
     * statusText starts null, while tradingPhase and securityStatus start as "", so an unset
     * status reads differently depending on which field is checked.
     */
    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getNetValueGrowth() {
        return netValueGrowth;
    }

    public void setNetValueGrowth(String netValueGrowth) {
        this.netValueGrowth = netValueGrowth;
    }

    public String getChangeRate() {
        return changeRate;
    }

    /**
     * Stores changeRate unchanged; getChangeRate has no fallback, so "--" stays as is.
     */
    public void setChangeRate(String changeRate) {
        this.changeRate = changeRate;
    }

    /**
     * Alias of getPrecision over the same precision field; changing what that field means affects
     * callers of both names.
     */
    public int getDecimalDigits() {
        return precision;
    }

    /**
     * Writes precision, so it overrides any earlier setPrecision, and a later setPrecision
     * overrides it.
     */
    public void setDecimalDigits(int decimalDigits) {
        this.precision = decimalDigits;
    }

    /**
     * Equivalent to reading the public index field directly.
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Returns the last value written by either setTradeDate overload; after the String overload,
     * the value is whatever StockUtils.parseIntSafe produced.
     */
    public int getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(int tradeDate) {
        this.tradeDate = tradeDate;
    }

    public int getOpenTime() {
        return openTime;
    }

    public void setOpenTime(int openTime) {
        this.openTime = openTime;
    }

    public int getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(int closeTime) {
        this.closeTime = closeTime;
    }

    public int getLotSize() {
        return lotSize;
    }

    public void setLotSize(int lotSize) {
        this.lotSize = lotSize;
    }

    public int getPriceScale() {
        return priceScale;
    }

    public void setPriceScale(int priceScale) {
        this.priceScale = priceScale;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getBidCount() {
        return bidCount;
    }

    public void setBidCount(int bidCount) {
        this.bidCount = bidCount;
    }

    public int getAskCount() {
        return askCount;
    }

    public void setAskCount(int askCount) {
        this.askCount = askCount;
    }

    public int getQueueCount() {
        return queueCount;
    }

    public void setQueueCount(int queueCount) {
        this.queueCount = queueCount;
    }

    /**
     * minuteCount and totalMinutes are stored independently; no ratio or remaining count is
     * computed from them here.
     */
    public int getMinuteCount() {
        return minuteCount;
    }

    public void setMinuteCount(int minuteCount) {
        this.minuteCount = minuteCount;
    }

    public int getTotalMinutes() {
        return totalMinutes;
    }

    public void setTotalMinutes(int totalMinutes) {
        this.totalMinutes = totalMinutes;
    }

    public String getHkBidBroker() {
        return hkBidBroker;
    }

    public void setHkBidBroker(String hkBidBroker) {
        this.hkBidBroker = hkBidBroker;
    }

    public String getHkAskBroker() {
        return hkAskBroker;
    }

    public void setHkAskBroker(String hkAskBroker) {
        this.hkAskBroker = hkAskBroker;
    }

    /**
     * Returns the stored array, not a copy; it is null until setBitmap is called.
     */
    public int[] getBitmap() {
        return bitmap;
    }

    /**
     * Keeps the caller's array reference as given, including null.
     */
    public void setBitmap(int[] bitmap) {
        this.bitmap = bitmap;
    }

    // Fields the quote parsers write (StockDataParser) and read (QuoteParser) by these names.
    private String category;
    /**
     * None of the fields in this block has an initializer, so each starts null, 0 or false. Unlike
     * the fields above, readers get null rather than a dash placeholder for any value that was not
     * written.
     */
    private String sectorF;
    private String registerC;
    private int registerD;
    private String a1Text;
    private int a1Color;
    private String a2Text;
    private int a2Color;
    private String a3Text;
    private int a3Color;
    private String a4Text;
    private int a4Color;
    private String a5Text;
    private int a5Color;
    private String a6Text;
    private int a6Color;
    /**
     * flags is an int array stored by reference through setFlags, separate from the bitmap array
     * above.
     */
    private String flagF;
    private int[] flags;
    /**
     * answerNoLoaded and yes are plain booleans starting false.
     */
    private boolean answerNoLoaded;
    private int unitScale;
    private String change;
    private int changeColor;
    private String turnoverA;
    private String volumeText;
    private String buyTotal;
    private String sellTotal;
    private String bidPriceA;
    private int bidPriceB;
    private String bidVolumeA;
    private int bidRatio;
    private String volumeA;
    private String volumeB;
    private String volumeC;
    private String limitRatio;
    private String bidVolume;
    private String askVolume;
    private String turnoverC;
    private String turnoverB;
    private String turnoverD;
    private String turnoverE;
    private String turnoverF;
    private String ratioA;
    private String ratioB;
    private int ratioC;
    private String ratioD;
    private int ratioE;
    private String ratioF;
    private int ratioG;
    private String highLimit;
    private int highLimitColor;
    private String lowLimit;
    private String lowLimitColor;
    private int lowLimitText;
    private String lowLimitPrice;
    private String upperLimit;
    private int upperLimitColor;
    private String upperLimitText;
    private String sellPrice;
    private int sellPriceColor;
    private String sellPriceText;
    private String buyPrice;
    private int buyPriceColor;
    private String buyVolume;
    private String sellVolume;
    private int sellVolumeColor;
    private String sellVolumeText;
    private String tradeCountText;
    private int tradeCountColor;
    private String tradeCountValue;
    private String tradeVolume;
    private int tradeVolumeColor;
    private String tradeVolumeText;
    private String limitRatioA;
    private int limitRatioB;
    private String limitRatioC;
    private String limitRatioD;
    private String limitRatioE;
    private int limitRatioF;
    private String limitRatioG;
    private String capitalA;
    private String capitalB;
    private String capitalC;
    private String capitalD;
    /**
     * The idx0 to idx9 groups each hold a price string, an int color and a change string, set
     * through three separate setters per number. Numbering starts at 0 here, unlike the depth
     * fields, which start at 1.
     */
    private String idx0Price;
    private int idx0Color;
    private String idx0Change;
    private String idx1Price;
    private int idx1Color;
    private String idx1Change;
    private String idx2Price;
    private int idx2Color;
    private String idx2Change;
    private String idx3Price;
    private int idx3Color;
    private String idx3Change;
    private String idx4Price;
    private int idx4Color;
    private String idx4Change;
    private String idx5Price;
    private int idx5Color;
    private String idx5Change;
    private String idx6Price;
    private int idx6Color;
    private String idx6Change;
    private String idx7Price;
    private int idx7Color;
    private String idx7Change;
    private String idx8Price;
    private int idx8Color;
    private String idx8Change;
    private String idx9Price;
    private int idx9Color;
    private String idx9Change;
    private String minVolume;
    private String changePercentText;
    private String dateLabel;
    private String outstanding;
    private String tradeStatus;
    private String riseCount;
    private String description;
    private String limitUp;
    private String limitDown;
    private String indexValue;
    private boolean yes;
    private String tradeCount;
    /**
     * buyPrice1 to buyPrice5 and sellPrice1 to sellPrice5, with the matching buyVolume and
     * sellVolume strings below, are separate from the depthPrice and depthVolume fields; filling
     * one set does not fill the other.
     */
    private String buyPrice1;
    private String sellPrice1;
    private String limitState;
    private String minPriceUnit;
    private String weightRatio;
    private String roe;
    private String eps;
    private String bps;
    private String cashFlow;
    private String revenue;
    private String profit;
    private String netAsset;
    private String dividend;
    private String yield;
    private String extra;
    private String sector;
    private String city;
    private String province;
    private String country;
    private String auxiliaryInfo;
    private String latestValue;
    private String marketFlag;
    private String recentHigh;
    private String recentLow;
    private String recentClose;
    private String updateDate;
    private String note;
    private String seq;
    private String theme;
    private String rank;
    private String buyPrice2;
    private String buyPrice3;
    private String buyPrice4;
    private String buyPrice5;
    private String sellPrice2;
    private String sellPrice3;
    private String sellPrice4;
    private String sellPrice5;
    private String buyVolume1;
    private String buyVolume2;
    private String buyVolume3;
    private String buyVolume4;
    private String buyVolume5;
    private String sellVolume1;
    private String sellVolume2;
    private String sellVolume3;
    private String sellVolume4;
    private String sellVolume5;
    private String turnoverText;
    private String ratioText;
    private String tag;
    private int recordKey;
    /**
     * symbol is a separate string from code; nothing here keeps the two in step or trims symbol.
     */
    private String symbol;
    private String valuationNumber;
    private String floatValue;
    private String peText;
    private String fiveDayText;
    private String fiveDayChange;
    private String tenDayChange;
    private String twentyDayChange;
    private String yearChange;
    private String sectorE;
    private String registerA;
    private String registerB;
    private String registerE;
    private String registerF;
    private String registerG;
    private String registerH;
    private String registerI;
    private String registerJ;
    private String registerK;
    private String registerL;
    private String registerM;
    private String registerN;
    private String registerO;
    private String registerP;
    private String registerQ;
    private String sectorG;
    private String sectorH;
    private String sectorI;
    private String flagA;
    private String flagB;
    private String flagC;
    private int sectorA;
    private int sectorB;
    private String flagD;
    private int sectorC;
    private int sectorD;
    private String flagE;
    private String flagG;
    private String statusNote;
    private String statusFlag;

    /**
     * The setters in this block store their arguments unchanged, with no trimming, null checks or
     * placeholder substitution, so a value passes through exactly as the caller formatted it.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Sector setters store the argument as declared: sectorA to sectorD take ints and sectorE to
     * sectorI take strings.
     */
    public void setSectorF(String sectorF) {
        this.sectorF = sectorF;
    }

    public void setRegisterC(String registerC) {
        this.registerC = registerC;
    }

    public void setRegisterD(int registerD) {
        this.registerD = registerD;
    }

    public void setA1Text(String a1Text) {
        this.a1Text = a1Text;
    }

    public void setA1Color(int a1Color) {
        this.a1Color = a1Color;
    }

    public void setA2Text(String a2Text) {
        this.a2Text = a2Text;
    }

    public void setA2Color(int a2Color) {
        this.a2Color = a2Color;
    }

    public void setA3Text(String a3Text) {
        this.a3Text = a3Text;
    }

    public void setA3Color(int a3Color) {
        this.a3Color = a3Color;
    }

    public void setA4Text(String a4Text) {
        this.a4Text = a4Text;
    }

    public void setA4Color(int a4Color) {
        this.a4Color = a4Color;
    }

    public void setA5Text(String a5Text) {
        this.a5Text = a5Text;
    }

    public void setA5Color(int a5Color) {
        this.a5Color = a5Color;
    }

    public void setA6Text(String a6Text) {
        this.a6Text = a6Text;
    }

    public void setA6Color(int a6Color) {
        this.a6Color = a6Color;
    }

    public void setFlagF(String flagF) {
        this.flagF = flagF;
    }

    /**
     * Stores the caller's array by reference; later changes to that array show through this quote.
     */
    public void setFlags(int[] flags) {
        this.flags = flags;
    }

    public void setAnswerNoLoaded(boolean answerNoLoaded) {
        this.answerNoLoaded = answerNoLoaded;
    }

    /**
     * unitScale is stored as given; no member here applies it to volume or turnover text.
     */
    public void setUnitScale(int unitScale) {
        this.unitScale = unitScale;
    }

    /**
     * change and changeColor are separate from priceChange and priceChangeColor; setting one pair
     * leaves the other as it was.
     */
    public void setChange(String change) {
        this.change = change;
    }

    public void setChangeColor(int changeColor) {
        this.changeColor = changeColor;
    }

    public void setTurnoverA(String turnoverA) {
        this.turnoverA = turnoverA;
    }

    public void setVolumeText(String volumeText) {
        this.volumeText = volumeText;
    }

    public void setBuyTotal(String buyTotal) {
        this.buyTotal = buyTotal;
    }

    public void setSellTotal(String sellTotal) {
        this.sellTotal = sellTotal;
    }

    public void setBidPriceA(String bidPriceA) {
        this.bidPriceA = bidPriceA;
    }

    /**
     * bidPriceB takes an int. bidRatio has an int setter here plus a String overload at the end of
     * the class that parses its text.
     */
    public void setBidPriceB(int bidPriceB) {
        this.bidPriceB = bidPriceB;
    }

    public void setBidVolumeA(String bidVolumeA) {
        this.bidVolumeA = bidVolumeA;
    }

    /**
     * Stores the int as given; setBidRatio(String) below writes the same field from parsed text,
     * so whichever runs later wins.
     */
    public void setBidRatio(int bidRatio) {
        this.bidRatio = bidRatio;
    }

    public void setVolumeA(String volumeA) {
        this.volumeA = volumeA;
    }

    public void setVolumeB(String volumeB) {
        this.volumeB = volumeB;
    }

    public void setVolumeC(String volumeC) {
        this.volumeC = volumeC;
    }

    public void setLimitRatio(String limitRatio) {
        this.limitRatio = limitRatio;
    }

    public void setBidVolume(String bidVolume) {
        this.bidVolume = bidVolume;
    }

    public void setAskVolume(String askVolume) {
        this.askVolume = askVolume;
    }

    public void setTurnoverC(String turnoverC) {
        this.turnoverC = turnoverC;
    }

    public void setTurnoverB(String turnoverB) {
        this.turnoverB = turnoverB;
    }

    public void setTurnoverD(String turnoverD) {
        this.turnoverD = turnoverD;
    }

    public void setTurnoverE(String turnoverE) {
        this.turnoverE = turnoverE;
    }

    public void setTurnoverF(String turnoverF) {
        this.turnoverF = turnoverF;
    }

    public void setRatioA(String ratioA) {
        this.ratioA = ratioA;
    }

    public void setRatioB(String ratioB) {
        this.ratioB = ratioB;
    }

    public void setRatioC(int ratioC) {
        this.ratioC = ratioC;
    }

    public void setRatioD(String ratioD) {
        this.ratioD = ratioD;
    }

    public void setRatioE(int ratioE) {
        this.ratioE = ratioE;
    }

    public void setRatioF(String ratioF) {
        this.ratioF = ratioF;
    }

    public void setRatioG(int ratioG) {
        this.ratioG = ratioG;
    }

    /**
     * highLimit has both a setter and getHighLimit, so it round-trips; it is a separate field from
     * limitUpPrice and upperLimit.
     */
    public void setHighLimit(String highLimit) {
        this.highLimit = highLimit;
    }

    public void setHighLimitColor(int highLimitColor) {
        this.highLimitColor = highLimitColor;
    }

    public void setLowLimit(String lowLimit) {
        this.lowLimit = lowLimit;
    }

    public void setLowLimitColor(String lowLimitColor) {
        this.lowLimitColor = lowLimitColor;
    }

    public void setLowLimitText(int lowLimitText) {
        this.lowLimitText = lowLimitText;
    }

    public void setLowLimitPrice(String lowLimitPrice) {
        this.lowLimitPrice = lowLimitPrice;
    }

    public void setUpperLimit(String upperLimit) {
        this.upperLimit = upperLimit;
    }

    public void setUpperLimitColor(int upperLimitColor) {
        this.upperLimitColor = upperLimitColor;
    }

    public void setUpperLimitText(String upperLimitText) {
        this.upperLimitText = upperLimitText;
    }

    /**
     * sellPrice, buyPrice and their colors and text are single fields, distinct from sellPrice1 to
     * sellPrice5 and from the depth prices.
     */
    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setSellPriceColor(int sellPriceColor) {
        this.sellPriceColor = sellPriceColor;
    }

    public void setSellPriceText(String sellPriceText) {
        this.sellPriceText = sellPriceText;
    }

    public void setBuyPrice(String buyPrice) {
        this.buyPrice = buyPrice;
    }

    public void setBuyPriceColor(int buyPriceColor) {
        this.buyPriceColor = buyPriceColor;
    }

    public void setBuyVolume(String buyVolume) {
        this.buyVolume = buyVolume;
    }

    public void setSellVolume(String sellVolume) {
        this.sellVolume = sellVolume;
    }

    public void setSellVolumeColor(int sellVolumeColor) {
        this.sellVolumeColor = sellVolumeColor;
    }

    public void setSellVolumeText(String sellVolumeText) {
        this.sellVolumeText = sellVolumeText;
    }

    public void setTradeCountText(String tradeCountText) {
        this.tradeCountText = tradeCountText;
    }

    public void setTradeCountColor(int tradeCountColor) {
        this.tradeCountColor = tradeCountColor;
    }

    public void setTradeCountValue(String tradeCountValue) {
        this.tradeCountValue = tradeCountValue;
    }

    public void setTradeVolume(String tradeVolume) {
        this.tradeVolume = tradeVolume;
    }

    public void setTradeVolumeColor(int tradeVolumeColor) {
        this.tradeVolumeColor = tradeVolumeColor;
    }

    public void setTradeVolumeText(String tradeVolumeText) {
        this.tradeVolumeText = tradeVolumeText;
    }

    /**
     * limitRatioA through limitRatioG mix types: B and F are ints, the rest strings; each setter
     * stores its argument unchanged.
     */
    public void setLimitRatioA(String limitRatioA) {
        this.limitRatioA = limitRatioA;
    }

    public void setLimitRatioB(int limitRatioB) {
        this.limitRatioB = limitRatioB;
    }

    public void setLimitRatioC(String limitRatioC) {
        this.limitRatioC = limitRatioC;
    }

    public void setLimitRatioD(String limitRatioD) {
        this.limitRatioD = limitRatioD;
    }

    public void setLimitRatioE(String limitRatioE) {
        this.limitRatioE = limitRatioE;
    }

    public void setLimitRatioF(int limitRatioF) {
        this.limitRatioF = limitRatioF;
    }

    public void setLimitRatioG(String limitRatioG) {
        this.limitRatioG = limitRatioG;
    }

    /**
     * capitalA to capitalD are strings stored as given, with no number parsing.
     */
    public void setCapitalA(String capitalA) {
        this.capitalA = capitalA;
    }

    public void setCapitalB(String capitalB) {
        this.capitalB = capitalB;
    }

    public void setCapitalC(String capitalC) {
        this.capitalC = capitalC;
    }

    public void setCapitalD(String capitalD) {
        this.capitalD = capitalD;
    }

    /**
     * Each idx setter writes one member of its numbered group; the three members of a group are
     * not checked against each other.
     */
    public void setIdx0Price(String idx0Price) {
        this.idx0Price = idx0Price;
    }

    public void setIdx0Color(int idx0Color) {
        this.idx0Color = idx0Color;
    }

    public void setIdx0Change(String idx0Change) {
        this.idx0Change = idx0Change;
    }

    public void setIdx1Price(String idx1Price) {
        this.idx1Price = idx1Price;
    }

    public void setIdx1Color(int idx1Color) {
        this.idx1Color = idx1Color;
    }

    public void setIdx1Change(String idx1Change) {
        this.idx1Change = idx1Change;
    }

    public void setIdx2Price(String idx2Price) {
        this.idx2Price = idx2Price;
    }

    public void setIdx2Color(int idx2Color) {
        this.idx2Color = idx2Color;
    }

    public void setIdx2Change(String idx2Change) {
        this.idx2Change = idx2Change;
    }

    public void setIdx3Price(String idx3Price) {
        this.idx3Price = idx3Price;
    }

    public void setIdx3Color(int idx3Color) {
        this.idx3Color = idx3Color;
    }

    public void setIdx3Change(String idx3Change) {
        this.idx3Change = idx3Change;
    }

    public void setIdx4Price(String idx4Price) {
        this.idx4Price = idx4Price;
    }

    public void setIdx4Color(int idx4Color) {
        this.idx4Color = idx4Color;
    }

    public void setIdx4Change(String idx4Change) {
        this.idx4Change = idx4Change;
    }

    public void setIdx5Price(String idx5Price) {
        this.idx5Price = idx5Price;
    }

    public void setIdx5Color(int idx5Color) {
        this.idx5Color = idx5Color;
    }

    public void setIdx5Change(String idx5Change) {
        this.idx5Change = idx5Change;
    }

    public void setIdx6Price(String idx6Price) {
        this.idx6Price = idx6Price;
    }

    public void setIdx6Color(int idx6Color) {
        this.idx6Color = idx6Color;
    }

    public void setIdx6Change(String idx6Change) {
        this.idx6Change = idx6Change;
    }

    public void setIdx7Price(String idx7Price) {
        this.idx7Price = idx7Price;
    }

    public void setIdx7Color(int idx7Color) {
        this.idx7Color = idx7Color;
    }

    public void setIdx7Change(String idx7Change) {
        this.idx7Change = idx7Change;
    }

    public void setIdx8Price(String idx8Price) {
        this.idx8Price = idx8Price;
    }

    public void setIdx8Color(int idx8Color) {
        this.idx8Color = idx8Color;
    }

    public void setIdx8Change(String idx8Change) {
        this.idx8Change = idx8Change;
    }

    public void setIdx9Price(String idx9Price) {
        this.idx9Price = idx9Price;
    }

    public void setIdx9Color(int idx9Color) {
        this.idx9Color = idx9Color;
    }

    public void setIdx9Change(String idx9Change) {
        this.idx9Change = idx9Change;
    }

    /**
     * getMinVolume and most getters in this run read fields that no setter in this class writes
     * and that start null; within the shown code, only Gson's field-level deserialization,
     * matching JSON keys to these field names, can give them a value.
     */
    public String getMinVolume() {
        return minVolume;
    }

    public String getChangePercentText() {
        return changePercentText;
    }

    public String getDateLabel() {
        return dateLabel;
    }

    public String getHighLimit() {
        return highLimit;
    }

    public String getOutstanding() {
        return outstanding;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public String getRiseCount() {
        return riseCount;
    }

    public String getDescription() {
        return description;
    }

    public String getLimitUp() {
        return limitUp;
    }

    public String getLimitDown() {
        return limitDown;
    }

    public String getIndexValue() {
        return indexValue;
    }

    /**
     * isYes returns the boolean field yes, which starts false.
     */
    public boolean isYes() {
        return yes;
    }

    /**
     * askVolume and bidVolume have setters earlier in the block, so these two getters return what
     * was last set, or null.
     */
    public String getAskVolume() {
        return askVolume;
    }

    public String getBidVolume() {
        return bidVolume;
    }

    public String getTradeCount() {
        return tradeCount;
    }

    /**
     * buyPrice1 to buyPrice5 and sellPrice1 to sellPrice5 are read through five getters per side,
     * with no index-based form.
     */
    public String getBuyPrice1() {
        return buyPrice1;
    }

    public String getSellPrice1() {
        return sellPrice1;
    }

    public String getLimitState() {
        return limitState;
    }

    public String getMinPriceUnit() {
        return minPriceUnit;
    }

    public String getWeightRatio() {
        return weightRatio;
    }

    public String getRoe() {
        return roe;
    }

    public String getEps() {
        return eps;
    }

    public String getBps() {
        return bps;
    }

    public String getCashFlow() {
        return cashFlow;
    }

    public String getRevenue() {
        return revenue;
    }

    public String getProfit() {
        return profit;
    }

    public String getNetAsset() {
        return netAsset;
    }

    public String getDividend() {
        return dividend;
    }

    public String getYield() {
        return yield;
    }

    public String getExtra() {
        return extra;
    }

    public String getSector() {
        return sector;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getCountry() {
        return country;
    }

    public String getAuxiliaryInfo() {
        return auxiliaryInfo;
    }

    public String getLatestValue() {
        return latestValue;
    }

    public String getMarketFlag() {
        return marketFlag;
    }

    public String getRecentHigh() {
        return recentHigh;
    }

    public String getRecentLow() {
        return recentLow;
    }

    public String getRecentClose() {
        return recentClose;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getNote() {
        return note;
    }

    public String getSeq() {
        return seq;
    }

    public String getTheme() {
        return theme;
    }

    public String getRank() {
        return rank;
    }

    public String getBuyPrice2() {
        return buyPrice2;
    }

    public String getBuyPrice3() {
        return buyPrice3;
    }

    public String getBuyPrice4() {
        return buyPrice4;
    }

    public String getBuyPrice5() {
        return buyPrice5;
    }

    public String getSellPrice2() {
        return sellPrice2;
    }

    public String getSellPrice3() {
        return sellPrice3;
    }

    public String getSellPrice4() {
        return sellPrice4;
    }

    public String getSellPrice5() {
        return sellPrice5;
    }

    public String getBuyVolume1() {
        return buyVolume1;
    }

    public String getBuyVolume2() {
        return buyVolume2;
    }

    public String getBuyVolume3() {
        return buyVolume3;
    }

    public String getBuyVolume4() {
        return buyVolume4;
    }

    public String getBuyVolume5() {
        return buyVolume5;
    }

    public String getSellVolume1() {
        return sellVolume1;
    }

    public String getSellVolume2() {
        return sellVolume2;
    }

    public String getSellVolume3() {
        return sellVolume3;
    }

    public String getSellVolume4() {
        return sellVolume4;
    }

    public String getSellVolume5() {
        return sellVolume5;
    }

    public String getTurnoverText() {
        return turnoverText;
    }

    public String getRatioText() {
        return ratioText;
    }

    /**
     * getTag() with no argument returns the single tag string, unrelated to the tags array read by
     * getTag(int); Java picks between them by the argument list.
     */
    public String getTag() {
        return tag;
    }

    public void setRecordKey(int recordKey) {
        this.recordKey = recordKey;
    }

    /**
     * Stores symbol unchanged; setCode's trimming and empty-check do not apply here.
     */
    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setValuationNumber(String valuationNumber) {
        this.valuationNumber = valuationNumber;
    }

    public void setFloatValue(String floatValue) {
        this.floatValue = floatValue;
    }

    public void setPeText(String peText) {
        this.peText = peText;
    }

    public void setFiveDayText(String fiveDayText) {
        this.fiveDayText = fiveDayText;
    }

    /**
     * fiveDayChange, tenDayChange, twentyDayChange and yearChange are independent strings; none is
     * derived from another or from periodChangePercent.
     */
    public void setFiveDayChange(String fiveDayChange) {
        this.fiveDayChange = fiveDayChange;
    }

    public void setTenDayChange(String tenDayChange) {
        this.tenDayChange = tenDayChange;
    }

    public void setTwentyDayChange(String twentyDayChange) {
        this.twentyDayChange = twentyDayChange;
    }

    public void setYearChange(String yearChange) {
        this.yearChange = yearChange;
    }

    public void setSectorE(String sectorE) {
        this.sectorE = sectorE;
    }

    /**
     * The register setters from A to Q each store one string, except registerD, which setRegisterD
     * writes as an int.
     */
    public void setRegisterA(String registerA) {
        this.registerA = registerA;
    }

    public void setRegisterB(String registerB) {
        this.registerB = registerB;
    }

    public void setRegisterE(String registerE) {
        this.registerE = registerE;
    }

    public void setRegisterF(String registerF) {
        this.registerF = registerF;
    }

    public void setRegisterG(String registerG) {
        this.registerG = registerG;
    }

    public void setRegisterH(String registerH) {
        this.registerH = registerH;
    }

    public void setRegisterI(String registerI) {
        this.registerI = registerI;
    }

    public void setRegisterJ(String registerJ) {
        this.registerJ = registerJ;
    }

    public void setRegisterK(String registerK) {
        this.registerK = registerK;
    }

    public void setRegisterL(String registerL) {
        this.registerL = registerL;
    }

    public void setRegisterM(String registerM) {
        this.registerM = registerM;
    }

    public void setRegisterN(String registerN) {
        this.registerN = registerN;
    }

    public void setRegisterO(String registerO) {
        this.registerO = registerO;
    }

    public void setRegisterP(String registerP) {
        this.registerP = registerP;
    }

    public void setRegisterQ(String registerQ) {
        this.registerQ = registerQ;
    }

    public void setSectorG(String sectorG) {
        this.sectorG = sectorG;
    }

    public void setSectorH(String sectorH) {
        this.sectorH = sectorH;
    }

    public void setSectorI(String sectorI) {
        this.sectorI = sectorI;
    }

    /**
     * Flag setters take strings while sectorA to sectorD take ints; both kinds store the argument
     * unchanged.
     */
    public void setFlagA(String flagA) {
        this.flagA = flagA;
    }

    public void setFlagB(String flagB) {
        this.flagB = flagB;
    }

    public void setFlagC(String flagC) {
        this.flagC = flagC;
    }

    public void setSectorA(int sectorA) {
        this.sectorA = sectorA;
    }

    public void setSectorB(int sectorB) {
        this.sectorB = sectorB;
    }

    public void setFlagD(String flagD) {
        this.flagD = flagD;
    }

    public void setSectorC(int sectorC) {
        this.sectorC = sectorC;
    }

    public void setSectorD(int sectorD) {
        this.sectorD = sectorD;
    }

    public void setFlagE(String flagE) {
        this.flagE = flagE;
    }

    public void setFlagG(String flagG) {
        this.flagG = flagG;
    }

    /**
     * statusNote and statusFlag are separate from statusText and securityStatus; setting one
     * leaves the others alone.
     */
    public void setStatusNote(String statusNote) {
        this.statusNote = statusNote;
    }

    public void setStatusFlag(String statusFlag) {
        this.statusFlag = statusFlag;
    }

    /**
     * changePercentText is separate from changePercent; setting it does not affect the "0.00%"
     * fallback in getChangePercent.
     */
    public void setChangePercentText(String changePercentText) {
        this.changePercentText = changePercentText;
    }

    public void setTradeDate(String tradeDate) {
        // Overload of setTradeDate(int) for text input: the string goes through
        // StockUtils.parseIntSafe and the resulting int is stored, so getTradeDate returns an int
        // whichever overload was used.
        this.tradeDate = StockUtils.parseIntSafe(tradeDate);
    }

    public void setVolume(long volume) {
        // String.valueOf writes plain decimal digits with no grouping or units, so
        // setVolume(12500L) stores "12500" and a negative long keeps its minus sign; it replaces
        // whatever text setVolume(String) stored before.
        this.volume = String.valueOf(volume);
    }

    public void setBidRatio(String bidRatio) {
        // Parses the text with StockUtils.parseIntSafe and stores the int in bidRatio, the same
        // field setBidRatio(int) writes, so the later of the two calls wins.
        this.bidRatio = StockUtils.parseIntSafe(bidRatio);
    }
}
