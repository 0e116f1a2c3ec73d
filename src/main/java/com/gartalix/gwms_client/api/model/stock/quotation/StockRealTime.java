/*
 * Holds one real-time quote snapshot for a security: timing and status integers, exchange and
 * ticker strings, prices as doubles, volume and turnover as longs, and four lists for the ask and
 * bid sides. Every field is set and read through its own accessor, with no validation or derived
 * values. Primitive fields start at 0, so an unset price cannot be told apart from a real zero,
 * while the String and List fields start as null.
 */
package com.gartalix.gwms_client.api.model.stock.quotation;

import java.util.List;

public class StockRealTime {
    private long lSerialnum;
    /**
     * iTradingDay, iTime and iLocalTime are plain ints. Nothing here says how a date or time is
     * packed into them, so read them only with the encoding the sender uses.
     */
    private int  iTradingDay;
    private int  iTime;
    private int  iLocalTime;
    private int  iStatus;
    private String ticker;
    private String strExchId;
    /**
     * Prices are doubles, so a value such as 10.1 is stored in binary floating point and sums can
     * show rounding error. Round the result, or use BigDecimal where exact money values matter.
     */
    private double  fPreClose;
    private double  fTdClose;
    private double  fOpen;
    private double  fHigh;
    private double  fLow;
    private double  fLast;
    /**
     * Unlike the other fields, the four depth lists have no access modifier, so code in this
     * package can read them directly as well as through the accessors. Prices and volumes sit in
     * separate lists and nothing enforces equal length. Code that pairs fAskPrice with iAskVol by
     * index must check both sizes, and a null Integer element throws when unboxed to int.
     */
    List<Double> fAskPrice;
    List<Integer> iAskVol;
    List<Integer> iBidVol;
    List<Double> fBidPrice;
    private long lVolume;
    private long lTurnover;
    private double fHighLimited;
    private double fLowLimited;
    private String strCloseFlag;
    private double fPreDelta;

    public long getlSerialnum() {
        return lSerialnum;
    }

    public void setlSerialnum(long lSerialnum) {
        this.lSerialnum = lSerialnum;
    }

    public int getiTradingDay() {
        return iTradingDay;
    }

    public void setiTradingDay(int iTradingDay) {
        this.iTradingDay = iTradingDay;
    }

    public int getiTime() {
        return iTime;
    }

    public void setiTime(int iTime) {
        this.iTime = iTime;
    }

    public int getiLocalTime() {
        return iLocalTime;
    }

    public void setiLocalTime(int iLocalTime) {
        this.iLocalTime = iLocalTime;
    }

    public int getiStatus() {
        return iStatus;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public String getTicker() {
        return ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public String getStrExchId() {
        return strExchId;
    }

    public void setStrExchId(String strExchId) {
        this.strExchId = strExchId;
    }

    public double getfPreClose() {
        return fPreClose;
    }

    public void setfPreClose(double fPreClose) {
        this.fPreClose = fPreClose;
    }

    public double getfTdClose() {
        return fTdClose;
    }

    public void setfTdClose(double fTdClose) {
        this.fTdClose = fTdClose;
    }

    public double getfOpen() {
        return fOpen;
    }

    public void setfOpen(double fOpen) {
        this.fOpen = fOpen;
    }

    public double getfHigh() {
        return fHigh;
    }

    public void setfHigh(double fHigh) {
        this.fHigh = fHigh;
    }

    public double getfLow() {
        return fLow;
    }

    public void setfLow(double fLow) {
        this.fLow = fLow;
    }

    public double getfLast() {
        return fLast;
    }

    public void setfLast(double fLast) {
        this.fLast = fLast;
    }

    public List<Double> getfAskPrice() {
        return fAskPrice;
    }

    /**
     * Stores the caller's list itself, so later changes to that list are visible through
     * getfAskPrice. The same holds for the other three list setters.
     */
    public void setfAskPrice(List<Double> fAskPrice) {
        this.fAskPrice = fAskPrice;
    }

    public List<Integer> getiAskVol() {
        return iAskVol;
    }

    public void setiAskVol(List<Integer> iAskVol) {
        this.iAskVol = iAskVol;
    }

    public List<Integer> getiBidVol() {
        return iBidVol;
    }

    public void setiBidVol(List<Integer> iBidVol) {
        this.iBidVol = iBidVol;
    }

    public List<Double> getfBidPrice() {
        return fBidPrice;
    }

    public void setfBidPrice(List<Double> fBidPrice) {
        this.fBidPrice = fBidPrice;
    }

    public long getlVolume() {
        return lVolume;
    }

    public void setlVolume(long lVolume) {
        this.lVolume = lVolume;
    }

    public long getlTurnover() {
        return lTurnover;
    }

    public void setlTurnover(long lTurnover) {
        this.lTurnover = lTurnover;
    }

    public double getfHighLimited() {
        return fHighLimited;
    }

    public void setfHighLimited(double fHighLimited) {
        this.fHighLimited = fHighLimited;
    }

    public double getfLowLimited() {
        return fLowLimited;
    }

    public void setfLowLimited(double fLowLimited) {
        this.fLowLimited = fLowLimited;
    }

    public String getStrCloseFlag() {
        return strCloseFlag;
    }

    public void setStrCloseFlag(String strCloseFlag) {
        this.strCloseFlag = strCloseFlag;
    }

    public double getfPreDelta() {
        return fPreDelta;
    }

    public void setfPreDelta(double fPreDelta) {
        this.fPreDelta = fPreDelta;
    }

    /**
     * These accessors use fields declared further down. Java allows this because field order in a
     * class does not matter to method bodies.
     */
    public double getfCurrDelta() {
        return fCurrDelta;
    }

    public void setfCurrDelta(double fCurrDelta) {
        this.fCurrDelta = fCurrDelta;
    }

    public double getfPreSettlePrice() {
        return fPreSettlePrice;
    }

    public void setfPreSettlePrice(double fPreSettlePrice) {
        this.fPreSettlePrice = fPreSettlePrice;
    }

    public double getfSettlePrice() {
        return fSettlePrice;
    }

    public void setfSettlePrice(double fSettlePrice) {
        this.fSettlePrice = fSettlePrice;
    }

    public String getStrTradeStatus() {
        return strTradeStatus;
    }

    public void setStrTradeStatus(String strTradeStatus) {
        this.strTradeStatus = strTradeStatus;
    }

    private double  fCurrDelta;
    private double  fPreSettlePrice;
    private double  fSettlePrice;
    private String  strTradeStatus;
    /**
     * stockName is kept apart from ticker and strExchId, and nothing here fills it from them.
     */
    private String stockName;

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }
}
