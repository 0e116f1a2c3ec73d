/*
 * Mutable holder for the figures of one stock's detail view: prices and volumes as longs, display
 * settings, table headings, trend, order book, fundamentals and history. It neither checks nor
 * computes anything; each setter stores its argument and each getter returns it, arrays and
 * objects by reference. Six setters in the last block write into fields that earlier accessors
 * also use: setMaxCount, setDates, setTradeTimes, setSessionMinutes, setTotalVolume and
 * setMarketNo share lotSize, rowNames, columnNames, sortKeys, volume and marketType. Whichever
 * setter of a pair runs last decides what the getter returns.
 */
package com.gartalix.zzt_module.detail;

import com.gartalix.zzt_module.detail.model.OrderBook;
import com.gartalix.zzt_module.detail.model.QuoteSeries;
import com.gartalix.zzt_module.quote.StockQuote;

/**
 * 股票详情数据模型
 */
public class StockDetail {
    // 标题
    private String title = "";
    // 小数精度
    private int precision = 2;
    // 周期
    private int period;
    // 最高价
    private long highPrice = 0;
    // 最低价
    private long lowPrice = 0;
    // 开盘价
    private long openPrice = 0;
    // 昨收价
    private long prevClose;
    // 成交额
    private long turnover;
    // 成交量
    private long volume;
    // 金额
    private long amount;
    // 买量
    private long bidVolume = 0;
    // 卖量
    private long askVolume = 0;
    // 上涨数量
    private int riseCount;
    // 下跌数量
    private int fallCount;
    // 是否停牌
    private boolean suspended;
    // 开始时间
    private long openTime;
    // 结束时间
    private long closeTime;
    // 状态文本
    private String statusText = "--";

    private int level; // 深度等级
    private int depth; // 深度数据档数

    // 标签
    private String[] tags;

    /**
     * Written both by setMarketType and by setMarketNo; neither checks the value, and the later
     * call replaces the earlier one.
     */
    private int marketType;
    /**
     * Kept apart from suspended: setting one flag leaves the other as it was, so code that needs
     * either state must read both.
     */
    private boolean halted;

    /**
     * Starts at 0 and is independent of precision, which starts at 2; no setter copies one into
     * the other.
     */
    private int decimals;
    /**
     * Written by setLotSize and by setMaxCount alike; it stays 0 until one of them runs.
     */
    private int lotSize;

    // 表格列名
    private String[] columnNames;
    // 表格行名
    private String[] rowNames;
    /**
     * Set by setSortKeys or setSessionMinutes; like columnNames and rowNames it is null until one
     * of its setters runs.
     */
    private int[] sortKeys;

    // 走势数据
    private QuoteSeries trend;

    private OrderBook orderBook;

    // 时间轴
    private long[] timestamps;

    /**
     * Stored as the given StockQuote object, not a copy, so later changes to that object show
     * through getFundamentals.
     */
    private StockQuote fundamentals;

    // 历史走势数据
    private long[][] history;

    public int getMarketType() {
        return marketType;
    }

    public void setMarketType(int marketType) {
        this.marketType = marketType;
    }

    public boolean isHalted() {
        return halted;
    }

    public void setHalted(boolean halted) {
        this.halted = halted;
    }

    public int getDecimals() {
        return decimals;
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }

    public int getLotSize() {
        return lotSize;
    }

    public void setLotSize(int lotSize) {
        this.lotSize = lotSize;
    }

    /**
     * Returns the stored array itself, which may have come from setColumnNames or setTradeTimes;
     * editing its entries changes this detail.
     */
    public String[] getColumnNames() {
        return columnNames;
    }

    public void setColumnNames(String[] columnNames) {
        this.columnNames = columnNames;
    }

    public String[] getRowNames() {
        return rowNames;
    }

    public void setRowNames(String[] rowNames) {
        this.rowNames = rowNames;
    }

    public int[] getSortKeys() {
        return sortKeys;
    }

    public void setSortKeys(int[] sortKeys) {
        this.sortKeys = sortKeys;
    }

    /**
     * Empty string rather than null until setTitle is called; passing null to setTitle makes it
     * null.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getOpenTime() {
        return openTime;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public long getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(long closeTime) {
        this.closeTime = closeTime;
    }

    /**
     * Defaults to 2 until setPrecision runs.
     */
    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    /**
     * High, low and open prices start at 0, and nothing marks whether a 0 was set or is the
     * default.
     */
    public long getHighPrice() {
        return highPrice;
    }

    public void setHighPrice(long highPrice) {
        this.highPrice = highPrice;
    }

    public long getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(long lowPrice) {
        this.lowPrice = lowPrice;
    }

    public long getOpenPrice() {
        return openPrice;
    }

    public void setOpenPrice(long openPrice) {
        this.openPrice = openPrice;
    }

    public long getPrevClose() {
        return prevClose;
    }

    public void setPrevClose(long prevClose) {
        this.prevClose = prevClose;
    }

    public long getTurnover() {
        return turnover;
    }

    public void setTurnover(long turnover) {
        this.turnover = turnover;
    }

    public long getVolume() {
        return volume;
    }

    /**
     * Shares volume with setTotalVolume; the later of the two calls wins.
     */
    public void setVolume(long volume) {
        this.volume = volume;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public QuoteSeries getTrend() {
        return trend;
    }

    public void setTrend(QuoteSeries trend) {
        this.trend = trend;
    }

    public OrderBook getOrderBook() {
        return orderBook;
    }

    public void setOrderBook(OrderBook orderBook) {
        this.orderBook = orderBook;
    }

    /**
     * Returns the stored two-dimensional array itself, null until setHistory runs; its inner rows
     * are shared as well.
     */
    public long[][] getHistory() {
        return history;
    }

    public void setHistory(long[][] history) {
        this.history = history;
    }

    public long[] getTimestamps() {
        return timestamps;
    }

    public void setTimestamps(long[] timestamps) {
        this.timestamps = timestamps;
    }

    public int getRiseCount() {
        return riseCount;
    }

    public void setRiseCount(int riseCount) {
        this.riseCount = riseCount;
    }

    public int getFallCount() {
        return fallCount;
    }

    public void setFallCount(int fallCount) {
        this.fallCount = fallCount;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    /**
     * Level and depth are separate fields with no link between them, and neither is tied to the
     * level2 flag.
     */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public StockQuote getFundamentals() {
        return fundamentals;
    }

    public void setFundamentals(StockQuote fundamentals) {
        this.fundamentals = fundamentals;
    }

    /**
     * Bid and ask volumes start at 0 until set.
     */
    public long getBidVolume() { return bidVolume; }
    public void setBidVolume(long bidVolume) { this.bidVolume = bidVolume; }

    public long getAskVolume() { return askVolume; }
    public void setAskVolume(long askVolume) { this.askVolume = askVolume; }

    /**
     * Reads "--" until setStatusText replaces it.
     */
    public String getStatusText() { return statusText; }
    public void setStatusText(String statusText) { this.statusText = statusText; }

    // Fields QuoteParser.buildSnapshot fills in.
    private String quoteAdd;
    private int totalCount;
    private String warningMessage;
    private long basePrice;
    private long maxVolume;
    private long maxPositions;
    private long minPositions;
    private long[] historyVolumes;
    private int endIndex;
    private boolean level2;
    private int dataState;
    private int offset;
    private long upperBound;
    private long lowerBound;

    public String getQuoteAdd() {
        return quoteAdd;
    }

    public void setQuoteAdd(String quoteAdd) {
        this.quoteAdd = quoteAdd;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /** The minutes of one trading day, which buildResult reads back as the lot size. */
    public void setMaxCount(int maxCount) {
        // Because setLotSize writes the same field, a setLotSize call after this one replaces the
        // minute count, and the reverse.
        this.lotSize = maxCount;
    }

    /** The dates of a multi-day chart, which buildResult reads back as the row names. */
    public void setDates(String[] dates) {
        // Replaces whatever setRowNames stored, keeping the caller's array itself.
        this.rowNames = dates;
    }

    /** The begin/end times of the trading sessions, which buildResult reads back as the column names. */
    public void setTradeTimes(String[] tradeTimes) {
        // Replaces whatever setColumnNames stored; both setters hold the same array reference.
        this.columnNames = tradeTimes;
    }

    /** The minutes of each trading session, which buildResult reads back as the sort keys. */
    public void setSessionMinutes(int[] sessionMinutes) {
        // Replaces whatever setSortKeys stored, and a later setSortKeys call replaces these
        // minutes.
        this.sortKeys = sessionMinutes;
    }

    public void setWarningMessage(String warningMessage) {
        this.warningMessage = warningMessage;
    }

    public void setBasePrice(long basePrice) {
        this.basePrice = basePrice;
    }

    public void setMaxVolume(long maxVolume) {
        this.maxVolume = maxVolume;
    }

    public void setTotalVolume(long totalVolume) {
        // Writes the same volume field as setVolume, so getVolume returns this total after the
        // call.
        this.volume = totalVolume;
    }

    public void setMaxPositions(long maxPositions) {
        this.maxPositions = maxPositions;
    }

    public void setMinPositions(long minPositions) {
        this.minPositions = minPositions;
    }

    public void setHistoryVolumes(long[] historyVolumes) {
        this.historyVolumes = historyVolumes;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public void setMarketNo(int marketNo) {
        // Writes marketType, the same field setMarketType writes and getMarketType reads.
        this.marketType = marketNo;
    }

    public void setLevel2(boolean level2) {
        // Only this boolean changes; getLevel and getDepth keep their own values.
        this.level2 = level2;
    }

    public void setDataState(int dataState) {
        this.dataState = dataState;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setUpperBound(long upperBound) {
        this.upperBound = upperBound;
    }

    public void setLowerBound(long lowerBound) {
        this.lowerBound = lowerBound;
    }
}
