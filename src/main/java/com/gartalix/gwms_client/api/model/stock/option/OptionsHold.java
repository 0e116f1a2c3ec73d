/*
 * Holds one option-holding record as a mutable bean. Each private field has a matching setter and
 * getter that store and return the value unchanged, with no validation, derived values or
 * cross-field checks. String fields start as null and numeric fields as 0 until set, so an unset
 * amount reads 0.0 and cannot be told apart from a real zero. The object can also carry a nested
 * ExerciseCodeQryResponse, which is written out along with it when the holding is serialized.
 */
package com.gartalix.gwms_client.api.model.stock.option;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the runtime derives the id from
 * the class's structure. Adding, removing or retyping a field changes that id, and previously
 * serialized instances then fail to deserialize. Every non-null field must itself be serializable,
 * which for the nested response field depends on that class.
 */
public class OptionsHold implements Serializable {
    private String exchangeType;
    private String stockAccount;
    private String soptCode;
    private String soptName;
    private String soptReportCode;
    private String sourceCode;
    private String stockName;
    /**
     * The quantity fields from here through enableAmount are doubles, so arithmetic on them is
     * binary floating point. For example, 0.1 + 0.2 yields 0.30000000000000004, so compare results
     * with a tolerance rather than ==.
     */
    private double registerAmount;
    private double confirmAmount;
    private double usedAmount;
    private double frozenAmount;
    private double enableAmount;
    /**
     * Declared as double here, whereas OptionsShareHold declares a field of the same name as int.
     * Moving the value from here to there needs an explicit cast, which drops any fraction: 2.7
     * becomes 2.
     */
    private double sopttaxKind;
    private String seatNo;
    private String executivesFlag;
    private String soptmatchFlag;
    private String soptregStatus;
    private int taxMonths;
    private double sumPayableTax;
    private double sumPaidTax;
    private String positionStr;
    private String drawTax;
    /**
     * The getter and setter pass this object by reference, so a caller that changes the returned
     * object changes what this holding sees. It stays null until set.
     */
    private ExerciseCodeQryResponse exerciseCodeQryResponse;

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    public String getStockAccount() {
        return stockAccount;
    }

    public void setSoptCode(String soptCode) {
        this.soptCode = soptCode;
    }

    public String getSoptCode() {
        return soptCode;
    }

    public void setSoptName(String soptName) {
        this.soptName = soptName;
    }

    public String getSoptName() {
        return soptName;
    }

    public void setSoptReportCode(String soptReportCode) {
        this.soptReportCode = soptReportCode;
    }

    public String getSoptReportCode() {
        return soptReportCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockName() {
        return stockName;
    }

    public void setRegisterAmount(double registerAmount) {
        this.registerAmount = registerAmount;
    }

    public double getRegisterAmount() {
        return registerAmount;
    }

    public void setConfirmAmount(double confirmAmount) {
        this.confirmAmount = confirmAmount;
    }

    public double getConfirmAmount() {
        return confirmAmount;
    }

    public void setUsedAmount(double usedAmount) {
        this.usedAmount = usedAmount;
    }

    public double getUsedAmount() {
        return usedAmount;
    }

    public void setFrozenAmount(double frozenAmount) {
        this.frozenAmount = frozenAmount;
    }

    public double getFrozenAmount() {
        return frozenAmount;
    }

    public void setEnableAmount(double enableAmount) {
        this.enableAmount = enableAmount;
    }

    public double getEnableAmount() {
        return enableAmount;
    }

    public void setSopttaxKind(double sopttaxKind) {
        this.sopttaxKind = sopttaxKind;
    }

    public double getSopttaxKind() {
        return sopttaxKind;
    }

    public void setSeatNo(String seatNo) {
        this.seatNo = seatNo;
    }

    public String getSeatNo() {
        return seatNo;
    }

    public void setExecutivesFlag(String executivesFlag) {
        this.executivesFlag = executivesFlag;
    }

    public String getExecutivesFlag() {
        return executivesFlag;
    }

    public void setSoptmatchFlag(String soptmatchFlag) {
        this.soptmatchFlag = soptmatchFlag;
    }

    public String getSoptmatchFlag() {
        return soptmatchFlag;
    }

    public void setSoptregStatus(String soptregStatus) {
        this.soptregStatus = soptregStatus;
    }

    public String getSoptregStatus() {
        return soptregStatus;
    }

    public void setTaxMonths(int taxMonths) {
        this.taxMonths = taxMonths;
    }

    public int getTaxMonths() {
        return taxMonths;
    }

    public void setSumPayableTax(double sumPayableTax) {
        this.sumPayableTax = sumPayableTax;
    }

    public double getSumPayableTax() {
        return sumPayableTax;
    }

    public void setSumPaidTax(double sumPaidTax) {
        this.sumPaidTax = sumPaidTax;
    }

    public double getSumPaidTax() {
        return sumPaidTax;
    }

    public void setPositionStr(String positionStr) {
        this.positionStr = positionStr;
    }

    public String getPositionStr() {
        return this.positionStr;
    }

    public void setDrawTax(String drawTax) {
        this.drawTax = drawTax;
    }

    public String getDrawTax() {
        return this.drawTax;
    }

    public ExerciseCodeQryResponse getExerciseCodeQryResponse() {
        return exerciseCodeQryResponse;
    }

    public void setExerciseCodeQryResponse(ExerciseCodeQryResponse exerciseCodeQryResponse) {
        this.exerciseCodeQryResponse = exerciseCodeQryResponse;
    }
}
