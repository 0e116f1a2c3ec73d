/*
 * Holds one issue's descriptive data as strings, plus a set of numeric fields and the row index
 * that StockInfoParser assigns from the callback's market numbers. String fields start as empty
 * strings, so readers see "" rather than null until something sets them; issueCode starts null
 * instead. Several accessor pairs share one backing field: getTradeState and getTradeStatus both
 * use tradeStatus, getVolumeGearAlt mirrors volumeGear, getIssueDate reads beginDate, and
 * getVolumeTierCopy returns volumeTierCode. Outside code can change a numeric field only through
 * setVolumeCeil; the others have private setters. As a Serializable class with no transient
 * fields, all of its fields, public ones included, form its serialized state.
 */
package com.gartalix.zzt_module.stock;

import com.gartalix.zzt_module.StockUtils;

import java.io.Serializable;

/**
 * Mutable info bean for an upcoming or tradable stock/bond issue.
 */
public class StockInfo implements Serializable {
    /**
     * Public fields are written both directly and through setters. StockInfoParser fills stockCode
     * and stockName from record columns 0 and 1, and puts "--" in listingDate and lowerPrice.
     */
    public String stockName = "";
    public String stockCode = "";
    public String listingDate = "";
    public String subscribeDate = "";
    public String upperPrice = "";
    public String lowerPrice = "";
    public String maxVolume = "";
    public String minVolume = "";
    /**
     * beginDate backs the issue-date accessors, so setIssueDate and getIssueDate read and write
     * this field.
     */
    public String beginDate = "";
    public String endDate = "";
    public String subscriptionCode = "";
    /**
     * tradeStatus is shared by two getter/setter pairs, getTradeState and getTradeStatus, so a
     * write through either pair is seen by both.
     */
    public String tradeStatus = "";
    public String issueVolume = "";
    public String priceGear = "";
    /**
     * volumeGear is also reached through getVolumeGearAlt and setVolumeGearAlt.
     */
    public String volumeGear = "";
    public String pervalue = "";
    public String sharePar = "";
    public String underlyingCode = "";
    /**
     * issuerCode receives the raw StockProp entry for the row. issueCode receives the label that
     * ProtocolUtils.getTypeLabel derives from that same entry.
     */
    public String issuerCode = "";
    public String underlyingName = "";
    // Numeric fields default to StockUtils.N_VALUE
    private int volumeFloor = StockUtils.N_VALUE;
    /**
     * Each numeric field keeps StockUtils.N_VALUE until one of the setters below assigns it, so a
     * getter returning that constant means no value has been stored.
     */
    private int priceCeil = StockUtils.N_VALUE;
    private int priceFloor = StockUtils.N_VALUE;
    private int stateNum = StockUtils.N_VALUE;
    private int shareCount = StockUtils.N_VALUE;
    private int pervalueNum = StockUtils.N_VALUE;
    private int volumeGearLevel = StockUtils.N_VALUE;
    private int priceGearLevel = StockUtils.N_VALUE;
    private int beginDateNum = StockUtils.N_VALUE;
    private int totalIssue = StockUtils.N_VALUE;
    private int issueDateNum = StockUtils.N_VALUE;
    private int priceTier = StockUtils.N_VALUE;
    private int endDateNum = StockUtils.N_VALUE;
    private int volumeTier = StockUtils.N_VALUE;
    private int tradeStateCode = StockUtils.N_VALUE;
    /**
     * volumeTierCode is returned by both getVolumeTierCode and getVolumeTierCopy.
     */
    private int volumeTierCode = StockUtils.N_VALUE;
    private int pricePrecision = StockUtils.N_VALUE;
    /**
     * volumeCeil is the only numeric field with a public setter.
     */
    private int volumeCeil = StockUtils.N_VALUE;
    /**
     * It has no initializer, so unlike the String fields above it is null until setIssueCode runs.
     * The parser sets it only when StockProp has an entry at the record's position.
     */
    public String issueCode;
    /**
     * Row index
     */
    public int rowIndex;

    public void setRowIndex(int value) {
        rowIndex = value;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    /**
     * The numeric fields are set only through these private setters, which can be called only from
     * inside this class.
     */
    private void setPricePrecision(int value) {
        pricePrecision = value;
    }

    private void setVolumeTierCode(int value) {
        volumeTierCode = value;
    }

    private void setTradeStateCode(int value) {
        tradeStateCode = value;
    }

    private void setVolumeTier(int value) {
        volumeTier = value;
    }

    private void setPriceTier(int value) {
        priceTier = value;
    }

    private void setEndDateNum(int value) {
        endDateNum = value;
    }

    private void setIssueDateNum(int value) {
        issueDateNum = value;
    }

    private void setTotalIssue(int value) {
        totalIssue = value;
    }

    private void setBeginDateNum(int value) {
        beginDateNum = value;
    }

    private void setPriceGearLevel(int value) {
        priceGearLevel = value;
    }

    private void setVolumeGearLevel(int value) {
        volumeGearLevel = value;
    }

    private void setPervalueNum(int value) {
        pervalueNum = value;
    }

    private void setShareCount(int value) {
        shareCount = value;
    }

    private void setStateNum(int value) {
        stateNum = value;
    }

    private void setPriceFloor(int value) {
        priceFloor = value;
    }

    private void setPriceCeil(int value) {
        priceCeil = value;
    }

    private void setVolumeFloor(int value) {
        volumeFloor = value;
    }

    // Trade state getters/setters
    public String getTradeState() {
        return tradeStatus;
    }

    /**
     * Writes tradeStatus, the same field that setTradeStatus writes.
     */
    public void setTradeState(String value) {
        tradeStatus = value;
    }

    public int getVolumeCeil() {
        return volumeCeil;
    }

    public void setVolumeCeil(int value) {
        volumeCeil = value;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(String value) {
        tradeStatus = value;
    }

    public String getVolumeGear() {
        return volumeGear;
    }

    public void setVolumeGear(String value) {
        volumeGear = value;
    }

    public int getVolumeGearLevel() {
        return volumeGearLevel;
    }

    public int getPriceGearLevel() {
        return priceGearLevel;
    }

    public String getIssueCode() {
        return issueCode;
    }

    public void setIssueCode(String value) {
        issueCode = value;
    }

    public String getUnderlyingName() {
        return underlyingName;
    }

    public void setUnderlyingName(String value) {
        underlyingName = value;
    }

    /**
     * Returns volumeGear, the same value as getVolumeGear.
     */
    public String getVolumeGearAlt() {
        return volumeGear;
    }

    public void setVolumeGearAlt(String value) {
        volumeGear = value;
    }

    public String getPriceGear() {
        return priceGear;
    }

    public void setPriceGear(String value) {
        priceGear = value;
    }

    public String getSubscribeDate() {
        return subscribeDate;
    }

    public void setSubscribeDate(String value) {
        subscribeDate = value;
    }

    public String getSubscriptionCode() {
        return subscriptionCode;
    }

    public void setSubscriptionCode(String value) {
        subscriptionCode = value;
    }

    /**
     * Reads the pervalue string. pervalueNum is a separate field and nothing in this class derives
     * it from this string.
     */
    public String getPervalueCode() {
        return pervalue;
    }

    public void setPervalueCode(String value) {
        pervalue = value;
    }

    public String getSharePar() {
        return sharePar;
    }

    public void setSharePar(String value) {
        sharePar = value;
    }

    public String getUnderlyingCode() {
        return underlyingCode;
    }

    public void setUnderlyingCode(String value) {
        underlyingCode = value;
    }

    public String getIssuerCode() {
        return issuerCode;
    }

    public void setIssuerCode(String value) {
        issuerCode = value;
    }

    public int getTotalIssue() {
        return totalIssue;
    }

    public String getMaxVolume() {
        return maxVolume;
    }

    public void setMaxVolume(String value) {
        maxVolume = value;
    }

    public String getMinVolume() {
        return minVolume;
    }

    public void setMinVolume(String value) {
        minVolume = value;
    }

    public String getUpperPrice() {
        return upperPrice;
    }

    public void setUpperPrice(String value) {
        upperPrice = value;
    }

    public String getLowerPrice() {
        return lowerPrice;
    }

    public void setLowerPrice(String value) {
        lowerPrice = value;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String value) {
        stockName = value;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String value) {
        stockCode = value;
    }

    public void setListingDate(String value) {
        listingDate = value;
    }

    public String getListingDate() {
        return listingDate;
    }

    public int getPriceTier() {
        return priceTier;
    }

    public int getVolumeTier() {
        return volumeTier;
    }

    public int getTradeStateCode() {
        return tradeStateCode;
    }

    public int getVolumeTierCode() {
        return volumeTierCode;
    }

    public int getIssueDateNum() {
        return issueDateNum;
    }

    public int getBeginDateNum() {
        return beginDateNum;
    }

    public int getEndDateNum() {
        return endDateNum;
    }

    public int getPervalueNum() {
        return pervalueNum;
    }

    public int getShareCount() {
        return shareCount;
    }

    public int getStateNum() {
        return stateNum;
    }

    public int getVolumeFloor() {
        return volumeFloor;
    }

    public int getPriceCeil() {
        return priceCeil;
    }

    public int getPriceFloor() {
        return priceFloor;
    }

    // Issue date getters/setters
    public String getIssueDate() {
        return beginDate;
    }

    /**
     * Writes beginDate; there is no separate issue-date string, so the issue date and the begin
     * date are one value.
     */
    public void setIssueDate(String value) {
        beginDate = value;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String value) {
        endDate = value;
    }

    public String getIssueVolume() {
        return issueVolume;
    }

    public void setIssueVolume(String value) {
        issueVolume = value;
    }

    /**
     * Returns volumeTierCode, the same field that getVolumeTierCode returns.
     */
    public int getVolumeTierCopy() {
        return volumeTierCode;
    }
}
