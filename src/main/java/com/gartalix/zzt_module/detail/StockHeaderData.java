/*
 * A mutable bag of header values for one stock. Each setter stores its argument as given, with no
 * parsing, rounding or checks, so prices, volumes and ratios stay in whatever text form the caller
 * supplies. Only two methods hold logic: getChangeColor parses changeRate to choose a StockUtils
 * colour, and clearStatus resets the status pair. Many fields look alike but are kept apart, such
 * as bidPrice and buyPrice1, askPrice and sellPrice1, or highLimit and limitUp. Nothing here keeps
 * them in step, so each has to be set on its own.
 */
package com.gartalix.zzt_module.detail;

import com.gartalix.cicc_chartview.chartview.CiccTradeType;
import com.gartalix.zzt_module.StockUtils;

/**
 * The header of a stock's quote page: names, prices, volumes and the fundamentals of the stock,
 * as QuoteParser copies them from the quote answer, with the trade type the code implies.
 */
public class StockHeaderData {
    /**
     * Paired with status; clearStatus resets both together.
     */
    private String statusText;
    private String code;
    private String fullName;
    private String shortName;
    /**
     * The only field getChangeColor reads; its text may carry a sign, a plus and a percent sign,
     * which are stripped before parsing.
     */
    private String changeRate;
    private String minVolume;
    private String bidPrice;
    /**
     * Held apart from changeRate and never read by getChangeColor, so the colour is decided by
     * changeRate alone whatever this text says.
     */
    private String changePercentText;
    private String dateLabel;
    private String amplitude;
    private String highLimit;
    private String name;
    private String openPrice;
    private String averagePrice;
    private String closePrice;
    private String volumeText;
    private String outstanding;
    /**
     * Not touched by clearStatus, which resets only status and statusText.
     */
    private String tradeStatus;
    /**
     * A count for an index, held with fallCount and flatCount as separate texts; no method sums or
     * checks them.
     */
    private String riseCount;
    private String description;
    private String turnoverText;
    private String exchangeName;
    private String limitUp;
    private String limitDown;
    private String listDate;
    /**
     * Starts at 0 and goes back to 0 after clearStatus.
     */
    private int status;
    private String currency;
    private String indexValue;
    /**
     * A bare int with no constants here; it starts at 0.
     */
    private int type;
    /**
     * The three Hong Kong trade fields are independent strings; setting the flag does not fill
     * either label.
     */
    private String hkCanTradeFlag;
    private String hkCanTradeLabel;
    private String hkStatusLabel;
    /**
     * False until setYes is called.
     */
    private boolean yes;
    /**
     * lastPrice, latestValue and indexValue are separate fields, and getChangeColor reads none of
     * them.
     */
    private String lastPrice;
    private String askPrice;
    private String askVolume;
    private String bidVolume;
    private String tradeCount;
    private String volumeRatio;
    private String lowPrice;
    private String highPrice;
    private String marketValue;
    private String buyPrice1;
    private String sellPrice1;
    /**
     * A text kept apart from limitUp and limitDown; no method compares a price with them to set
     * it.
     */
    private String limitState;
    private String minPriceUnit;
    private String turnoverRate;
    private String weightRatio;
    /**
     * roe through yield are kept as the given text; no method here computes, formats or compares
     * them.
     */
    private String roe;
    private String eps;
    private String bps;
    private String cashFlow;
    private String revenue;
    private String profit;
    private String totalShares;
    private String floatShares;
    private String optionType;
    private String netAsset;
    private String dividend;
    private String yield;
    private String extra;
    /**
     * Location and classification texts that no method here reads.
     */
    private String industry;
    private String region;
    private String sector;
    private String city;
    private String province;
    private String country;
    /**
     * The array is stored and returned by reference, so changes made through the setter's argument
     * or the getter's result are shared with this object.
     */
    private int[] bitmap;
    private String auxiliaryInfo;
    private String latestValue;
    private String marketFlag;
    /**
     * Null until setTradeType is called; no method here derives it from the code or any other
     * field.
     */
    private CiccTradeType tradeType;
    /**
     * Independent of highPrice, lowPrice and closePrice; nothing copies values between the two
     * groups.
     */
    private String recentHigh;
    private String recentLow;
    private String recentClose;
    private String updateDate;
    /**
     * An int, unlike the string date fields listDate and updateDate, so it starts at 0.
     */
    private int tradeDate;
    private String note;
    private String tag;
    private String remark;
    private String seq;
    private String theme;
    private String rank;
    /**
     * A number kept apart from exchangeName; setting one does not change the other.
     */
    private int exchange;
    /**
     * A flag set on its own: giving priceA, priceH or premium a value does not set it, and
     * clearing it does not drop them.
     */
    private boolean ah;
    /**
     * Separate from tradeStatus and status; clearStatus leaves it untouched.
     */
    private String tradeMode;
    private String fallCount;
    private String flatCount;
    private String actualDays;
    private String priceA;
    private String priceH;
    private String premium;

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getChangeRate() {
        return changeRate;
    }

    /**
     * The next getChangeColor call reads the new text, since no colour is cached.
     */
    public void setChangeRate(String changeRate) {
        this.changeRate = changeRate;
    }

    public String getMinVolume() {
        return minVolume;
    }

    public void setMinVolume(String minVolume) {
        this.minVolume = minVolume;
    }

    public String getBidPrice() {
        return bidPrice;
    }

    public void setBidPrice(String bidPrice) {
        this.bidPrice = bidPrice;
    }

    public String getChangePercentText() {
        return changePercentText;
    }

    public void setChangePercentText(String changePercentText) {
        this.changePercentText = changePercentText;
    }

    public String getDateLabel() {
        return dateLabel;
    }

    public void setDateLabel(String dateLabel) {
        this.dateLabel = dateLabel;
    }

    public String getAmplitude() {
        return amplitude;
    }

    public void setAmplitude(String amplitude) {
        this.amplitude = amplitude;
    }

    public String getHighLimit() {
        return highLimit;
    }

    public void setHighLimit(String highLimit) {
        this.highLimit = highLimit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOpenPrice() {
        return openPrice;
    }

    public void setOpenPrice(String openPrice) {
        this.openPrice = openPrice;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    public String getClosePrice() {
        return closePrice;
    }

    public void setClosePrice(String closePrice) {
        this.closePrice = closePrice;
    }

    public String getVolumeText() {
        return volumeText;
    }

    public void setVolumeText(String volumeText) {
        this.volumeText = volumeText;
    }

    public String getOutstanding() {
        return outstanding;
    }

    public void setOutstanding(String outstanding) {
        this.outstanding = outstanding;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public String getRiseCount() {
        return riseCount;
    }

    public void setRiseCount(String riseCount) {
        this.riseCount = riseCount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTurnoverText() {
        return turnoverText;
    }

    public void setTurnoverText(String turnoverText) {
        this.turnoverText = turnoverText;
    }

    public String getExchangeName() {
        return exchangeName;
    }

    public void setExchangeName(String exchangeName) {
        this.exchangeName = exchangeName;
    }

    public String getLimitUp() {
        return limitUp;
    }

    public void setLimitUp(String limitUp) {
        this.limitUp = limitUp;
    }

    public String getLimitDown() {
        return limitDown;
    }

    public void setLimitDown(String limitDown) {
        this.limitDown = limitDown;
    }

    public String getListDate() {
        return listDate;
    }

    public void setListDate(String listDate) {
        this.listDate = listDate;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any int is kept as given; clearStatus puts it back to 0.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getIndexValue() {
        return indexValue;
    }

    public void setIndexValue(String indexValue) {
        this.indexValue = indexValue;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHkCanTradeFlag() {
        return hkCanTradeFlag;
    }

    public void setHkCanTradeFlag(String hkCanTradeFlag) {
        this.hkCanTradeFlag = hkCanTradeFlag;
    }

    public String getHkCanTradeLabel() {
        return hkCanTradeLabel;
    }

    public void setHkCanTradeLabel(String hkCanTradeLabel) {
        this.hkCanTradeLabel = hkCanTradeLabel;
    }

    public String getHkStatusLabel() {
        return hkStatusLabel;
    }

    public void setHkStatusLabel(String hkStatusLabel) {
        this.hkStatusLabel = hkStatusLabel;
    }

    public boolean isYes() {
        return yes;
    }

    public void setYes(boolean yes) {
        this.yes = yes;
    }

    public String getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(String lastPrice) {
        this.lastPrice = lastPrice;
    }

    public String getAskPrice() {
        return askPrice;
    }

    public void setAskPrice(String askPrice) {
        this.askPrice = askPrice;
    }

    public String getAskVolume() {
        return askVolume;
    }

    public void setAskVolume(String askVolume) {
        this.askVolume = askVolume;
    }

    public String getBidVolume() {
        return bidVolume;
    }

    public void setBidVolume(String bidVolume) {
        this.bidVolume = bidVolume;
    }

    public String getTradeCount() {
        return tradeCount;
    }

    public void setTradeCount(String tradeCount) {
        this.tradeCount = tradeCount;
    }

    public String getVolumeRatio() {
        return volumeRatio;
    }

    public void setVolumeRatio(String volumeRatio) {
        this.volumeRatio = volumeRatio;
    }

    public String getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(String lowPrice) {
        this.lowPrice = lowPrice;
    }

    public String getHighPrice() {
        return highPrice;
    }

    public void setHighPrice(String highPrice) {
        this.highPrice = highPrice;
    }

    public String getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(String marketValue) {
        this.marketValue = marketValue;
    }

    public String getBuyPrice1() {
        return buyPrice1;
    }

    public void setBuyPrice1(String buyPrice1) {
        this.buyPrice1 = buyPrice1;
    }

    public String getSellPrice1() {
        return sellPrice1;
    }

    public void setSellPrice1(String sellPrice1) {
        this.sellPrice1 = sellPrice1;
    }

    public String getLimitState() {
        return limitState;
    }

    public void setLimitState(String limitState) {
        this.limitState = limitState;
    }

    public String getMinPriceUnit() {
        return minPriceUnit;
    }

    public void setMinPriceUnit(String minPriceUnit) {
        this.minPriceUnit = minPriceUnit;
    }

    public String getTurnoverRate() {
        return turnoverRate;
    }

    public void setTurnoverRate(String turnoverRate) {
        this.turnoverRate = turnoverRate;
    }

    public String getWeightRatio() {
        return weightRatio;
    }

    public void setWeightRatio(String weightRatio) {
        this.weightRatio = weightRatio;
    }

    public String getRoe() {
        return roe;
    }

    public void setRoe(String roe) {
        this.roe = roe;
    }

    public String getEps() {
        return eps;
    }

    public void setEps(String eps) {
        this.eps = eps;
    }

    public String getBps() {
        return bps;
    }

    public void setBps(String bps) {
        this.bps = bps;
    }

    public String getCashFlow() {
        return cashFlow;
    }

    public void setCashFlow(String cashFlow) {
        this.cashFlow = cashFlow;
    }

    public String getRevenue() {
        return revenue;
    }

    public void setRevenue(String revenue) {
        this.revenue = revenue;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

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

    public String getOptionType() {
        return optionType;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public String getNetAsset() {
        return netAsset;
    }

    public void setNetAsset(String netAsset) {
        this.netAsset = netAsset;
    }

    public String getDividend() {
        return dividend;
    }

    public void setDividend(String dividend) {
        this.dividend = dividend;
    }

    public String getYield() {
        return yield;
    }

    public void setYield(String yield) {
        this.yield = yield;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getSector() {
        return sector;
    }

    public void setSector(String sector) {
        this.sector = sector;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int[] getBitmap() {
        return bitmap;
    }

    public void setBitmap(int[] bitmap) {
        this.bitmap = bitmap;
    }

    public String getAuxiliaryInfo() {
        return auxiliaryInfo;
    }

    public void setAuxiliaryInfo(String auxiliaryInfo) {
        this.auxiliaryInfo = auxiliaryInfo;
    }

    public String getLatestValue() {
        return latestValue;
    }

    public void setLatestValue(String latestValue) {
        this.latestValue = latestValue;
    }

    public String getMarketFlag() {
        return marketFlag;
    }

    public void setMarketFlag(String marketFlag) {
        this.marketFlag = marketFlag;
    }

    public CiccTradeType getTradeType() {
        return tradeType;
    }

    public void setTradeType(CiccTradeType tradeType) {
        this.tradeType = tradeType;
    }

    public String getRecentHigh() {
        return recentHigh;
    }

    public void setRecentHigh(String recentHigh) {
        this.recentHigh = recentHigh;
    }

    public String getRecentLow() {
        return recentLow;
    }

    public void setRecentLow(String recentLow) {
        this.recentLow = recentLow;
    }

    public String getRecentClose() {
        return recentClose;
    }

    public void setRecentClose(String recentClose) {
        this.recentClose = recentClose;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public int getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(int tradeDate) {
        this.tradeDate = tradeDate;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public int getExchange() {
        return exchange;
    }

    public void setExchange(int exchange) {
        this.exchange = exchange;
    }

    public boolean isAh() {
        return ah;
    }

    public void setAh(boolean ah) {
        this.ah = ah;
    }

    public String getTradeMode() {
        return tradeMode;
    }

    public void setTradeMode(String tradeMode) {
        this.tradeMode = tradeMode;
    }

    /** Rise colour for a positive change (changeRate), fall colour for a negative one, else unchanged. */
    public int getChangeColor() {
        // null becomes empty text, and every % and + anywhere is removed before trim, so " +1.25%
        // " becomes "1.25" and " -1%" becomes "-1".
        String change = changeRate == null ? "" : changeRate.replace("%", "").replace("+", "").trim();
        // A single leading minus gives the fall colour without parsing, so "-0.50%" and even
        // "-0.00%" show as falls; text starting with "--" skips this test and goes on to parsing.
        if (change.startsWith("-") && !change.startsWith("--")) {
            return StockUtils.colorDown;
        }
        // Only a value above zero gets the rise colour: "1.25" does, while "0.00" takes the
        // unchanged colour once it parses to 0.
        return StockUtils.parseFloatSafe(change) > 0 ? StockUtils.colorUp : StockUtils.colorUnchanged;
    }

    /** Drops the trading status (code and text) before the header is shown again. */
    public void clearStatus() {
        // Only the status code and text change; prices, tradeStatus and every other field stay as
        // they were.
        status = 0;
        statusText = null;
    }

    /** 下跌家数 of an index. */
    public String getFallCount() {
        return fallCount;
    }

    public void setFallCount(String fallCount) {
        this.fallCount = fallCount;
    }

    /** 平盘家数 of an index. */
    public String getFlatCount() {
        return flatCount;
    }

    public void setFlatCount(String flatCount) {
        this.flatCount = flatCount;
    }

    /** 实际占款天数 of a pledged repo (the quote's additional field). */
    public String getActualDays() {
        return actualDays;
    }

    public void setActualDays(String actualDays) {
        this.actualDays = actualDays;
    }

    /** Price of the A share of an AH pair. */
    public String getPriceA() {
        return priceA;
    }

    public void setPriceA(String priceA) {
        this.priceA = priceA;
    }

    /** Price of the H share of an AH pair. */
    public String getPriceH() {
        return priceH;
    }

    public void setPriceH(String priceH) {
        this.priceH = priceH;
    }

    /** A/H premium of an AH pair. */
    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }
}
