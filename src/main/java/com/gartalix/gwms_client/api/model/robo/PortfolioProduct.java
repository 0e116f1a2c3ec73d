/*
 * Holds the attributes of one fund within a portfolio: starting-point amounts, a product amount,
 * fee text and an RsFee list, fund identifiers and classification, a weight, return and volitality
 * figures, several indicator strings, a unit and a status. Apart from productAmt every value is
 * kept as a String. Any numeric use therefore means parsing in the caller, and a blank or
 * malformed string fails there, not here. Every accessor stores or returns the field directly with
 * no checks.
 */
package com.gartalix.gwms_client.api.model.robo;

import java.io.Serializable;
import java.util.List;

/**
 * With no declared serialVersionUID, Java computes one from the class structure. Any field change
 * alters it and breaks reading of previously serialized instances.
 */
public class PortfolioProduct implements Serializable {


    /**
     * Both starting points are Strings, so compare them only after parsing: as text "500" sorts
     * after "1000".
     */
    private String startingPoint;//产品的起投点金额
    private String minStartingPoint;//产品的最低起投点金额


    public String getMinStartingPoint() {
        return minStartingPoint;
    }

    public void setMinStartingPoint(String minStartingPoint) {
        this.minStartingPoint = minStartingPoint;
    }

    public String getStartingPoint() {
        return startingPoint;
    }

    public void setStartingPoint(String startingPoint) {
        this.startingPoint = startingPoint;
    }

    /**
     * productAmt is a primitive double, so an amount that was never set reads as 0.0 and looks the
     * same as a real zero.
     */
    public double getProductAmt() {
        return productAmt;
    }

    public void setProductAmt(double productAmt) {
        this.productAmt = productAmt;
    }

    public String getProductFee() {
        return productFee;
    }

    public void setProductFee(String productFee) {
        this.productFee = productFee;
    }


    /**
     * Declared below the accessors that use them; Java resolves fields wherever they sit in the
     * class body.
     */
    private double productAmt;
    private String productFee;

    private String fundCode;//基金代码

    private String valueItem;//投顾自定义属性
    private String volitality;//波动率
    /**
     * rsFee stays null until setRsFee is called, and the setter keeps the caller's list reference.
     */
    private List<RsFee> rsFee;

    private String fundClass;
    private String score;
    private String fundType;
    /**
     * Held as text like the other figures. Double.parseDouble("0.35") gives 0.35, while a null
     * value throws NullPointerException and an empty one throws NumberFormatException.
     */
    private String componentWeight;
    private String taCode;
    private String fundName;
    private String taShortName;
    private String return3month;
    private String volitality1year;
    private String return1month;
    private String dd1year;
    private String subsIndi;
    private String bidsInst;
    private String bidsIndi;
    private String subsInst;
    private String subUnit;
    private String status;


    public List<RsFee> getRsFee() {
        return rsFee;
    }

    public void setRsFee(List<RsFee> rsFee) {
        this.rsFee = rsFee;
    }

    /**
     * The explicit no-arg constructor keeps new PortfolioProduct() and reflection-based creation
     * working even if other constructors are added. Every field starts null, except productAmt,
     * which starts at 0.0.
     */
    public PortfolioProduct() {
    }


    public String getValueItem() {
        return valueItem;
    }

    public void setValueItem(String valueItem) {
        this.valueItem = valueItem;
    }

    public String getVolitality() {
        return volitality;
    }

    public void setVolitality(String volitality) {
        this.volitality = volitality;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public String getFundCode() {
        return fundCode;
    }

    public void setFundClass(String fundClass) {
        this.fundClass = fundClass;
    }

    public String getFundClass() {
        return fundClass;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScore() {
        return score;
    }

    public void setFundType(String fundType) {
        this.fundType = fundType;
    }

    public String getFundType() {
        return fundType;
    }

    public void setComponentWeight(String componentWeight) {
        this.componentWeight = componentWeight;
    }

    public String getComponentWeight() {
        return componentWeight;
    }

    public void setTaCode(String taCode) {
        this.taCode = taCode;
    }

    public String getTaCode() {
        return taCode;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getFundName() {
        return fundName;
    }

    public void setTaShortName(String taShortName) {
        this.taShortName = taShortName;
    }

    public String getTaShortName() {
        return taShortName;
    }

    public void setReturn3month(String return3month) {
        this.return3month = return3month;
    }

    public String getReturn3month() {
        return return3month;
    }

    public void setVolitality1year(String volitality1year) {
        this.volitality1year = volitality1year;
    }

    public String getVolitality1year() {
        return volitality1year;
    }

    public void setReturn1month(String return1month) {
        this.return1month = return1month;
    }

    public String getReturn1month() {
        return return1month;
    }

    public void setDd1year(String dd1year) {
        this.dd1year = dd1year;
    }

    public String getDd1year() {
        return dd1year;
    }

    public void setSubsIndi(String subsIndi) {
        this.subsIndi = subsIndi;
    }

    public String getSubsIndi() {
        return subsIndi;
    }

    public void setBidsInst(String bidsInst) {
        this.bidsInst = bidsInst;
    }

    public String getBidsInst() {
        return bidsInst;
    }

    public void setBidsIndi(String bidsIndi) {
        this.bidsIndi = bidsIndi;
    }

    public String getBidsIndi() {
        return bidsIndi;
    }

    public void setSubsInst(String subsInst) {
        this.subsInst = subsInst;
    }

    public String getSubsInst() {
        return subsInst;
    }

    public void setSubUnit(String subUnit) {
        this.subUnit = subUnit;
    }

    public String getSubUnit() {
        return subUnit;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }


}
