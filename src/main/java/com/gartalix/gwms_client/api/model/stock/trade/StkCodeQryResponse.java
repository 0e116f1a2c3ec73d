/*
 * Carries the attributes of one stock code as returned by a code query: identifiers and name,
 * trading units and price step, price limits, flags and status codes. It is a plain mutable bean
 * whose fields are read and written only through paired getters and setters, with no validation or
 * derived values. Numeric fields use primitives, so a value never set reads as 0 rather than null.
 * Two fields are typed Object and hold whatever value was set.
 */
package com.gartalix.gwms_client.api.model.stock.trade;

public class StkCodeQryResponse {
    /**
     * String identifiers are stored as given, and each getter returns the same reference its
     * setter received.
     */
    private String internalCode;
    private String stockCode;
    private String exchangeType;
    private String stockName;
    /**
     * Primitive int, so an unset unit reads as 0, which cannot be told apart from a real 0; any
     * caller that divides by buyUnit or storeUnit has to guard against zero itself.
     */
    private int buyUnit;
    /**
     * priceStep is an int, so a fractional step cannot be held here, and a value of 0 also means
     * unset.
     */
    private int priceStep;
    private int storeUnit;
    /**
     * Price limits are doubles and carry binary floating point rounding, so compare them with a
     * tolerance rather than exact equality.
     */
    private double upPrice;
    private double downPrice;
    private double highAmount;
    private String fundRealBack;
    private String stockRealBack;
    private String tradePlat;
    /**
     * Kept as an opaque string; nothing here parses or compares it.
     */
    private String positionStr;
    private String stockType;
    private String delistFlag;
    /**
     * Stored as an int, so with no setter call it reads as 0, and 0 cannot be told apart from a
     * missing date.
     */
    private int delistDate;
    private double parValue;
    private String stbtransType;
    private String stkcodeStatus;
    /**
     * Typed Object, so any value type can be stored; callers must check its runtime type before
     * casting, and it may be null.
     */
    private Object stkcodeStatusName;
    /**
     * Also Object, so the same runtime type check applies, and unlike the primitive fields it
     * stays null when unset.
     */
    private Object bondinvFlag;
    /**
     * A double that reads as 0.0 when never set.
     */
    private double marketmakerAmount;
    private String stbtransStatus;
    private String exdividendFlag;
    private String stkcodeCtrlstr;

    public String getInternalCode() {
        return internalCode;
    }

    public void setInternalCode(String internalCode) {
        this.internalCode = internalCode;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public int getBuyUnit() {
        return buyUnit;
    }

    public void setBuyUnit(int buyUnit) {
        this.buyUnit = buyUnit;
    }

    public int getPriceStep() {
        return priceStep;
    }

    public void setPriceStep(int priceStep) {
        this.priceStep = priceStep;
    }

    public int getStoreUnit() {
        return storeUnit;
    }

    public void setStoreUnit(int storeUnit) {
        this.storeUnit = storeUnit;
    }

    public double getUpPrice() {
        return upPrice;
    }

    public void setUpPrice(double upPrice) {
        this.upPrice = upPrice;
    }

    public double getDownPrice() {
        return downPrice;
    }

    public void setDownPrice(double downPrice) {
        this.downPrice = downPrice;
    }

    public double getHighAmount() {
        return highAmount;
    }

    public void setHighAmount(double highAmount) {
        this.highAmount = highAmount;
    }

    public String getFundRealBack() {
        return fundRealBack;
    }

    public void setFundRealBack(String fundRealBack) {
        this.fundRealBack = fundRealBack;
    }

    public String getStockRealBack() {
        return stockRealBack;
    }

    public void setStockRealBack(String stockRealBack) {
        this.stockRealBack = stockRealBack;
    }

    public String getTradePlat() {
        return tradePlat;
    }

    public void setTradePlat(String tradePlat) {
        this.tradePlat = tradePlat;
    }

    public String getPositionStr() {
        return positionStr;
    }

    public void setPositionStr(String positionStr) {
        this.positionStr = positionStr;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public String getDelistFlag() {
        return delistFlag;
    }

    public void setDelistFlag(String delistFlag) {
        this.delistFlag = delistFlag;
    }

    public int getDelistDate() {
        return delistDate;
    }

    public void setDelistDate(int delistDate) {
        this.delistDate = delistDate;
    }

    public double getParValue() {
        return parValue;
    }

    public void setParValue(double parValue) {
        this.parValue = parValue;
    }

    public String getStbtransType() {
        return stbtransType;
    }

    public void setStbtransType(String stbtransType) {
        this.stbtransType = stbtransType;
    }

    public String getStkcodeStatus() {
        return stkcodeStatus;
    }

    public void setStkcodeStatus(String stkcodeStatus) {
        this.stkcodeStatus = stkcodeStatus;
    }

    public Object getStkcodeStatusName() {
        return stkcodeStatusName;
    }

    public void setStkcodeStatusName(Object stkcodeStatusName) {
        this.stkcodeStatusName = stkcodeStatusName;
    }

    public Object getBondinvFlag() {
        return bondinvFlag;
    }

    public void setBondinvFlag(Object bondinvFlag) {
        this.bondinvFlag = bondinvFlag;
    }

    public double getMarketmakerAmount() {
        return marketmakerAmount;
    }

    public void setMarketmakerAmount(double marketmakerAmount) {
        this.marketmakerAmount = marketmakerAmount;
    }

    public String getStbtransStatus() {
        return stbtransStatus;
    }

    public void setStbtransStatus(String stbtransStatus) {
        this.stbtransStatus = stbtransStatus;
    }

    public String getExdividendFlag() {
        return exdividendFlag;
    }

    public void setExdividendFlag(String exdividendFlag) {
        this.exdividendFlag = exdividendFlag;
    }

    public String getStkcodeCtrlstr() {
        return stkcodeCtrlstr;
    }

    public void setStkcodeCtrlstr(String stkcodeCtrlstr) {
        this.stkcodeCtrlstr = stkcodeCtrlstr;
    }
}
