/*
 * Holds one row of a fund deal history as a mutable bean of private fields, each read and written
 * only through its own getter and setter. Most values are Strings, while shares is a double and
 * rebuyTypeName, bankAccount and rebuyType are typed Object. Callers must therefore parse the text
 * and check the Object types before using them, and no method validates, combines or derives
 * values.
 */
package com.gartalix.gwms_client.api.model.pof;

public class POFQueryHistoryDealItem {
	
	/**
	 * date and time are separate Strings, so building a single moment from a row needs both.
	 * Sorting on date alone does not order the rows that fall within one day.
	 */
	private String date;

    private String chargeTypeName;

    private String positionStr;

    /**
     * The fields with 1 and 2 suffixes (hopeDate, stampTax, otherFare, taFare, fundName and
     * allotDate) are separate values, and writing one member of a pair never changes the other.
     */
    private String hopeDate2;

    private String moneyType;

    private String deliverNo;

    private String businessName;

    private String hopeDate1;

    private String chargeType;

    private String allotNo;

    /**
     * A double, so share counts are binary approximations: adding 0.1 and 0.2 yields
     * 0.30000000000000004. Round the value or convert it to BigDecimal before displaying or
     * comparing totals.
     */
    private double shares;

    private String balance;

    private String fundCompany;

    /**
     * Typed Object, so any value or null can be stored here, and a caller must test it with
     * instanceof before casting or risk a ClassCastException. The same holds for bankAccount and
     * rebuyType.
     */
    private Object rebuyTypeName;

    private String fundCode;

    private String transCode;

    private String stampTax1;

    private String stampTax2;

    private Object bankAccount;

    /**
     * Text here, while POFFundQuotation keeps nav as a double, so moving a value between the two
     * classes needs Double.parseDouble one way and String.valueOf the other.
     */
    private String nav;

    /**
     * The accessors are named getBFlagName and setBFlagName. Under java.beans.Introspector rules
     * the bean property is therefore BFlagName, because a name whose first two letters are
     * capitals is not decapitalized. The field itself is bFlagName, so property-based and
     * field-based tools see different names.
     */
    private String bFlagName;

    private String stockType;

    private Object rebuyType;

    private String fareSx;

    private String otherFare1;

    private String businessFlag;

    private String otherFare2;

    private String fundAccount;

    private String taFare2;

    private String taFare1;

    /**
     * Kept as text while shares is a double, so comparing the two needs parsing first.
     */
    private String currentShare;

    private String fundName1;

    private String exchangeName;

    private String fundName2;

    private String time;

    private String allotDate2;

    private String allotDate1;

    private String branchNo;
    
	/**
	 * Each getter returns the stored value, giving null for a reference field never set and 0.0
	 * for shares. Each setter overwrites its field without checks.
	 */
	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getChargeTypeName() {
		return chargeTypeName;
	}

	public void setChargeTypeName(String chargeTypeName) {
		this.chargeTypeName = chargeTypeName;
	}

	public String getPositionStr() {
		return positionStr;
	}

	public void setPositionStr(String positionStr) {
		this.positionStr = positionStr;
	}

	public String getHopeDate2() {
		return hopeDate2;
	}

	public void setHopeDate2(String hopeDate2) {
		this.hopeDate2 = hopeDate2;
	}

	public String getMoneyType() {
		return moneyType;
	}

	public void setMoneyType(String moneyType) {
		this.moneyType = moneyType;
	}

	public String getDeliverNo() {
		return deliverNo;
	}

	public void setDeliverNo(String deliverNo) {
		this.deliverNo = deliverNo;
	}

	public String getBusinessName() {
		return businessName;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	public String getHopeDate1() {
		return hopeDate1;
	}

	public void setHopeDate1(String hopeDate1) {
		this.hopeDate1 = hopeDate1;
	}

	public String getChargeType() {
		return chargeType;
	}

	public void setChargeType(String chargeType) {
		this.chargeType = chargeType;
	}

	public String getAllotNo() {
		return allotNo;
	}

	public void setAllotNo(String allotNo) {
		this.allotNo = allotNo;
	}

	public double getShares() {
		return shares;
	}

	public void setShares(double shares) {
		this.shares = shares;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getFundCompany() {
		return fundCompany;
	}

	public void setFundCompany(String fundCompany) {
		this.fundCompany = fundCompany;
	}

	public Object getRebuyTypeName() {
		return rebuyTypeName;
	}

	public void setRebuyTypeName(Object rebuyTypeName) {
		this.rebuyTypeName = rebuyTypeName;
	}

	public String getFundCode() {
		return fundCode;
	}

	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	public String getTransCode() {
		return transCode;
	}

	public void setTransCode(String transCode) {
		this.transCode = transCode;
	}

	public String getStampTax1() {
		return stampTax1;
	}

	public void setStampTax1(String stampTax1) {
		this.stampTax1 = stampTax1;
	}

	public String getStampTax2() {
		return stampTax2;
	}

	public void setStampTax2(String stampTax2) {
		this.stampTax2 = stampTax2;
	}

	public Object getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(Object bankAccount) {
		this.bankAccount = bankAccount;
	}

	public String getNav() {
		return nav;
	}

	public void setNav(String nav) {
		this.nav = nav;
	}

	public String getBFlagName() {
		return bFlagName;
	}

	public void setBFlagName(String bFlagName) {
		this.bFlagName = bFlagName;
	}

	public String getStockType() {
		return stockType;
	}

	public void setStockType(String stockType) {
		this.stockType = stockType;
	}

	public Object getRebuyType() {
		return rebuyType;
	}

	public void setRebuyType(Object rebuyType) {
		this.rebuyType = rebuyType;
	}

	public String getFareSx() {
		return fareSx;
	}

	public void setFareSx(String fareSx) {
		this.fareSx = fareSx;
	}

	public String getOtherFare1() {
		return otherFare1;
	}

	public void setOtherFare1(String otherFare1) {
		this.otherFare1 = otherFare1;
	}

	public String getBusinessFlag() {
		return businessFlag;
	}

	public void setBusinessFlag(String businessFlag) {
		this.businessFlag = businessFlag;
	}

	public String getOtherFare2() {
		return otherFare2;
	}

	public void setOtherFare2(String otherFare2) {
		this.otherFare2 = otherFare2;
	}

	public String getFundAccount() {
		return fundAccount;
	}

	public void setFundAccount(String fundAccount) {
		this.fundAccount = fundAccount;
	}

	public String getTaFare2() {
		return taFare2;
	}

	public void setTaFare2(String taFare2) {
		this.taFare2 = taFare2;
	}

	public String getTaFare1() {
		return taFare1;
	}

	public void setTaFare1(String taFare1) {
		this.taFare1 = taFare1;
	}

	public String getFundName1() {
		return fundName1;
	}

	public void setFundName1(String fundName1) {
		this.fundName1 = fundName1;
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

	public String getFundName2() {
		return fundName2;
	}

	public void setFundName2(String fundName2) {
		this.fundName2 = fundName2;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getAllotDate2() {
		return allotDate2;
	}

	public void setAllotDate2(String allotDate2) {
		this.allotDate2 = allotDate2;
	}

	public String getAllotDate1() {
		return allotDate1;
	}

	public void setAllotDate1(String allotDate1) {
		this.allotDate1 = allotDate1;
	}

	public String getBranchNo() {
		return branchNo;
	}

	public void setBranchNo(String branchNo) {
		this.branchNo = branchNo;
	}
}
