/*
 * Flattens either a held position or a recommended fund into one record, so both kinds can sit in
 * a single list of allocation products. Each of the two constructors copies the fields its source
 * type offers and leaves the rest null. fundClass, fundName and constDisplayName are filled from
 * either source. The int flag passed to both constructors is the one value the caller chooses
 * rather than copies, and it is stored unchanged. Every field also has a plain getter and setter,
 * so values can be changed after construction.
 */
package com.gartalix.gwms_client.api.model.robo;

import java.io.Serializable;
import java.util.List;

/**
 * No no-argument constructor is declared, so in plain Java code every instance comes from one of
 * the two copying constructors.
 */
public class RoboAllocationCombinedProduct implements Serializable{
    //positionProduct
    private String businessFrozenShare;
    private String constDisplayName;
    private String frozenShare;
    private String moneyType;
    private String enableShares;
    private String marketValue;
    private String allotno;
    private String allotDate;
    private String fundClass;
    private String fundCode;
    private String currentShare;

    private String exchangeName;
    private String fundName;
    private String enableRedeemShare;

    //RecommendProduct
    private String fundId;
    /**
     * Fields from fundId to rsFee are filled only by the RecommendProduct constructor, apart from
     * fundClass and fundName, which both constructors set. The rest stay null on a record built
     * from a PositionProduct.
     */
    private String taCode;
    private String maxScore;
    private String taFullName;
    private String taShortName;
    private String subIndi;
    private String subsInst;
    private String bidsIndi;
    private String bidsInst;
    private String subUnit;
    private String status;
    private String valueItem;
    /**
     * Holds the list reference that the source's getRsFee returned, so it is null whenever the
     * source gave null.
     */
    private List<RsFee> rsFee;
    /**
     * Primitive, so it is never null and starts at 0. Both constructors take it as an argument
     * rather than reading it from the source object.
     */
    private int cbProductFlag;

    /**
     * Reads every position-side value through the source's getters. A null argument fails with a
     * NullPointerException on the first getter call, before any field is assigned.
     */
    public RoboAllocationCombinedProduct(PositionProduct one, int cbProductFlag){
        this.businessFrozenShare = one.getBusinessFrozenShare();
        this.constDisplayName = one.getConstDisplayName();
        this.frozenShare = one.getFrozenShare();
        this.moneyType = one.getMoneyType();
        this.enableShares = one.getEnableShares();
        this.marketValue = one.getMarketValue();
        this.allotno = one.getAllotno();
        this.allotDate = one.getAllotDate();
        this.fundClass = one.getFundClass();
        this.fundCode = one.getFundCode();
        this.currentShare = one.getCurrentShare();

        this.exchangeName = one.getExchangeName();
        this.fundName = one.getFundName();
        this.enableRedeemShare = one.getEnableRedeemShare();
        this.cbProductFlag = cbProductFlag;
    }

    /**
     * Mirror of the position constructor for recommended funds. fundCode, marketValue and all
     * share fields stay null, so code that reads them must handle a record of this origin. A null
     * argument again fails on the first getter call.
     */
    public RoboAllocationCombinedProduct(RecommendProduct one, int cbProductFlag){
        this.fundId = one.getFundId();
        this.taCode = one.getTaCode();
        // fundClass is the same field for either origin, so getFundClass needs no check of which
        // constructor built the record.
        this.fundClass = one.getFundClass();
        this.maxScore = one.getMaxScore();
        this.fundName = one.getFundName();
        this.taFullName = one.getTaFullName();
        this.taShortName = one.getTaShortName();
        this.constDisplayName = one.getConstDisplayName();
        this.subIndi = one.getSubIndi();
        this.subsInst = one.getSubsInst();
        this.bidsIndi = one.getBidsIndi();
        this.bidsInst = one.getBidsInst();
        this.subUnit = one.getSubUnit();
        this.status = one.getStatus();
        this.valueItem = one.getValueItem();
        this.rsFee = one.getRsFee();
        this.cbProductFlag = cbProductFlag;
    }

    public String getBusinessFrozenShare() {
        return businessFrozenShare;
    }

    public void setBusinessFrozenShare(String businessFrozenShare) {
        this.businessFrozenShare = businessFrozenShare;
    }

    public String getConstDisplayName() {
        return constDisplayName;
    }

    public void setConstDisplayName(String constDisplayName) {
        this.constDisplayName = constDisplayName;
    }

    public String getFrozenShare() {
        return frozenShare;
    }

    public void setFrozenShare(String frozenShare) {
        this.frozenShare = frozenShare;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public String getEnableShares() {
        return enableShares;
    }

    public void setEnableShares(String enableShares) {
        this.enableShares = enableShares;
    }

    public String getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(String marketValue) {
        this.marketValue = marketValue;
    }

    public String getAllotno() {
        return allotno;
    }

    public void setAllotno(String allotno) {
        this.allotno = allotno;
    }

    public String getAllotDate() {
        return allotDate;
    }

    public void setAllotDate(String allotDate) {
        this.allotDate = allotDate;
    }

    public String getFundClass() {
        return fundClass;
    }

    public void setFundClass(String fundClass) {
        this.fundClass = fundClass;
    }

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public String getCurrentShare() {
        return currentShare;
    }

    public void setCurrentShare(String currentShare) {
        this.currentShare = currentShare;
    }

    public String getExchangeName() {
        return exchangeName;
    }

    public void setExchangeName(String exchangeName) {
        this.exchangeName = exchangeName;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getEnableRedeemShare() {
        return enableRedeemShare;
    }

    public void setEnableRedeemShare(String enableRedeemShare) {
        this.enableRedeemShare = enableRedeemShare;
    }

    public String getFundId() {
        return fundId;
    }

    public void setFundId(String fundId) {
        this.fundId = fundId;
    }

    public String getTaCode() {
        return taCode;
    }

    public void setTaCode(String taCode) {
        this.taCode = taCode;
    }

    public String getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(String maxScore) {
        this.maxScore = maxScore;
    }

    public String getTaFullName() {
        return taFullName;
    }

    public void setTaFullName(String taFullName) {
        this.taFullName = taFullName;
    }

    public String getTaShortName() {
        return taShortName;
    }

    public void setTaShortName(String taShortName) {
        this.taShortName = taShortName;
    }

    public String getSubIndi() {
        return subIndi;
    }

    public void setSubIndi(String subIndi) {
        this.subIndi = subIndi;
    }

    public String getSubsInst() {
        return subsInst;
    }

    public void setSubsInst(String subsInst) {
        this.subsInst = subsInst;
    }

    public String getBidsIndi() {
        return bidsIndi;
    }

    public void setBidsIndi(String bidsIndi) {
        this.bidsIndi = bidsIndi;
    }

    public String getBidsInst() {
        return bidsInst;
    }

    public void setBidsInst(String bidsInst) {
        this.bidsInst = bidsInst;
    }

    public String getSubUnit() {
        return subUnit;
    }

    public void setSubUnit(String subUnit) {
        this.subUnit = subUnit;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getValueItem() {
        return valueItem;
    }

    public void setValueItem(String valueItem) {
        this.valueItem = valueItem;
    }

    public List<RsFee> getRsFee() {
        return rsFee;
    }

    public void setRsFee(List<RsFee> rsFee) {
        this.rsFee = rsFee;
    }

    /**
     * Returns the flag given at construction unless setCbProductFlag has replaced it since.
     */
    public int getCbProductFlag() {
        return cbProductFlag;
    }

    public void setCbProductFlag(int cbProductFlag) {
        this.cbProductFlag = cbProductFlag;
    }
}
