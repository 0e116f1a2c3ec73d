/*
 * Holds one holder-level option record as a plain mutable bean. Every field has a setter that
 * stores the argument as given and a getter that returns it, with no checks or derived values.
 * Unlike OptionsHold, it carries holder identity fields (idNo, idKind, holderName) and
 * limitsellDays. It lacks the name, report-code, enableAmount, positionStr and nested response
 * fields. It is not Serializable, so it cannot go through Java serialization as OptionsHold can.
 */
package com.gartalix.gwms_client.api.model.stock.option;

/**
 * Neither equals nor hashCode is overridden, so two instances with identical field values are
 * distinct keys in a HashMap or HashSet. Comparing records needs field-by-field checks.
 */
public class OptionsShareHold {
    private String exchangeType;
    private String stockAccount;
    private String idNo;
    private String idKind;
    private String holderName;
    private String soptCode;
    private String seatNo;
    private String executivesFlag;
    private String soptregStatus;
    /**
     * limitsellDays and sopttaxKind are int and read 0 when unset. sopttaxKind is an int here but
     * a double in OptionsHold, so copying from that class needs a narrowing cast that truncates:
     * 3.9 becomes 3.
     */
    private int limitsellDays;
    private int sopttaxKind;
    private String soptmatchFlag;
    /**
     * The four amount fields are doubles that read 0.0 when unset. Nothing here checks them
     * against each other, so nothing keeps them consistent or non-negative.
     */
    private double registerAmount;
    private double confirmAmount;
    private double usedAmount;
    private double frozenAmount;
    private int taxMonths;
    private double sumPayableTax;
    private double sumPaidTax;
    /**
     * drawTax is a String rather than a number or boolean, matching OptionsHold, and is null until
     * set.
     */
    private String drawTax;

    public void setConfirmAmount(double confirmAmount) {
        this.confirmAmount = confirmAmount;
    }

    public double getConfirmAmount() {
        return confirmAmount;
    }

    public void setDrawTax(String drawTax) {
        this.drawTax = drawTax;
    }

    public String getDrawTax() {
        return drawTax;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExecutivesFlag(String executivesFlag) {
        this.executivesFlag = executivesFlag;
    }

    public String getExecutivesFlag() {
        return executivesFlag;
    }

    public void setFrozenAmount(double frozenAmount) {
        this.frozenAmount = frozenAmount;
    }

    public double getFrozenAmount() {
        return frozenAmount;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public String getHolderName() {
        return holderName;
    }

    public void setIdKind(String idKind) {
        this.idKind = idKind;
    }

    public String getIdKind() {
        return idKind;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setLimitsellDays(int limitsellDays) {
        this.limitsellDays = limitsellDays;
    }

    public int getLimitsellDays() {
        return limitsellDays;
    }

    public void setRegisterAmount(double registerAmount) {
        this.registerAmount = registerAmount;
    }

    public double getRegisterAmount() {
        return registerAmount;
    }

    public void setSeatNo(String seatNo) {
        this.seatNo = seatNo;
    }

    public String getSeatNo() {
        return seatNo;
    }

    public void setSoptCode(String soptCode) {
        this.soptCode = soptCode;
    }

    public String getSoptCode() {
        return soptCode;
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

    public void setSopttaxKind(int sopttaxKind) {
        this.sopttaxKind = sopttaxKind;
    }

    public int getSopttaxKind() {
        return sopttaxKind;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    public String getStockAccount() {
        return stockAccount;
    }

    public void setSumPaidTax(double sumPaidTax) {
        this.sumPaidTax = sumPaidTax;
    }

    public double getSumPaidTax() {
        return sumPaidTax;
    }

    public void setSumPayableTax(double sumPayableTax) {
        this.sumPayableTax = sumPayableTax;
    }

    public double getSumPayableTax() {
        return sumPayableTax;
    }

    public void setTaxMonths(int taxMonths) {
        this.taxMonths = taxMonths;
    }

    public int getTaxMonths() {
        return taxMonths;
    }

    public void setUsedAmount(double usedAmount) {
        this.usedAmount = usedAmount;
    }

    public double getUsedAmount() {
        return usedAmount;
    }
}
