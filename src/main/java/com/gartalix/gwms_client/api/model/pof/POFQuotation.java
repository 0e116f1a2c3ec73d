/*
 * Holds one quotation record that Gson reads from or writes to JSON. Each field is bound to the
 * JSON key named in its SerializedName annotation and has a plain getter and setter pair. The
 * class has no logic of its own. Every field is a String, so values that look numeric or date-like
 * stay as the exact text received, and any parsing, comparison or formatting happens in the code
 * that reads them. PofOrderDetail keeps one instance of it beside the other data for an order.
 */
package com.gartalix.gwms_client.api.model.pof;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No field has an initializer, so a field whose key is absent from the JSON keeps its default of
 * null after Gson fills the object. Callers must null-check before parsing or comparing any value.
 */
public class POFQuotation {
	/**
	 * Every field carries Expose with default settings, so it is both serialized and deserialized.
	 * The annotation only takes effect when the Gson instance is built with
	 * excludeFieldsWithoutExposeAnnotation. In that case a newly added field without it is skipped
	 * in both directions.
	 */
	@Expose
	@SerializedName("chargeType")
	private String				 chargeType;
	/**
	 * Each SerializedName value equals its field's name, and that value fixes the JSON key.
	 * Renaming the Java field keeps the key unchanged, while editing the annotation string changes
	 * what is read and written. machInvest2 and machInvest are bound to two distinct keys and
	 * filled independently, and neither falls back to the other.
	 */
	@Expose
	@SerializedName("machInvest2")
	private String				 machInvest2;
	@Expose
	@SerializedName("openShare2")
	private String openShare2;
	@Expose
	@SerializedName("investDays")
	private String				 investDays;
	@Expose
	@SerializedName("machPace2")
	private String				 machPace2;
	@Expose
	@SerializedName("redeemLimitShare")
	private String				 redeemLimitShare;
	@Expose
	@SerializedName("fundCompany")
	private String				 fundCompany;
	@Expose
	@SerializedName("fundCode")
	private String				 fundCode;
	@Expose
	@SerializedName("rationtimeUnit")
	private String				 rationtimeUnit;
	@Expose
	@SerializedName("minTimerBalance")
	private String				 minTimerBalance;
	/**
	 * A decimal such as "1.2345" is stored unchanged, keeping its scale and any leading or
	 * trailing zeros. Converting it with Double.parseDouble or new BigDecimal is left to the
	 * caller. Either call throws NumberFormatException on an empty or non-numeric string, and a
	 * null value fails too.
	 */
	@Expose
	@SerializedName("nav")
	private String				 nav;
	/**
	 * Dates are held as the raw JSON text with no pattern enforced. Any format the sender uses
	 * passes through untouched, and two dates can only be ordered here by comparing their strings.
	 */
	@Expose
	@SerializedName("modifyDate")
	private String				 modifyDate;
	/**
	 * closeDay, subDay and investDays are separate keys held as text, so no arithmetic between
	 * them happens in this class.
	 */
	@Expose
	@SerializedName("closeDay")
	private String				 closeDay;
	/**
	 * minsize, minsize2 and maxsize are independent strings. Nothing here checks any ordering or
	 * relation between them, so a caller that needs one must parse and compare them itself.
	 */
	@Expose
	@SerializedName("minsize")
	private String				 minsize;
	@Expose
	@SerializedName("enAllowChangeCode")
	private String				 enAllowChangeCode;
	/**
	 * fundRiskLevel and fundRiskLevelName are stored separately, and setting one never updates the
	 * other. Code that changes the level must set the name as well, or the two can disagree.
	 */
	@Expose
	@SerializedName("fundRiskLevel")
	private String				 fundRiskLevel;
	@Expose
	@SerializedName("minsize2")
	private String				 minsize2;
	@Expose
	@SerializedName("maxsize")
	private String				 maxsize;
	@Expose
	@SerializedName("fundName")
	private String				 fundName;
	@Expose
	@SerializedName("totalShare")
	private String				 totalShare;
	/**
	 * status and statusName, like ofundType and ofundTypeName, are independent pairs with no link
	 * kept between code and name.
	 */
	@Expose
	@SerializedName("status")
	private String				 status;
	@Expose
	@SerializedName("income")
	private String				 income;
	@Expose
	@SerializedName("holdMinshare")
	private String				 holdMinshare;
	@Expose
	@SerializedName("subUnit")
	private String				 subUnit;
	@Expose
	@SerializedName("machPace")
	private String				 machPace;
	@Expose
	@SerializedName("moneyType")
	private String 				 moneyType;
	@Expose
	@SerializedName("transLimitshare")
	private String				 transLimitshare;
	@Expose
	@SerializedName("typeName")
	private String				 typeName;
	/**
	 * openShare and openShare2 are two distinct keys, each filled only from its own JSON value.
	 */
	@Expose
	@SerializedName("openShare")
	private String				 openShare;
	@Expose
	@SerializedName("enOtherFlag")
	private String				 enOtherFlag;
	@Expose
	@SerializedName("navTotal")
	private String				 navTotal;
	@Expose
	@SerializedName("enAllowFlag")
	private String				 enAllowFlag;
	@Expose
	@SerializedName("delayDate")
	private String				 delayDate;
	@Expose
	@SerializedName("econtractVersion")
	private String				 econtractVersion;
	@Expose
	@SerializedName("ofundTypeName")
	private String				 ofundTypeName;
	@Expose
	@SerializedName("statusName")
	private String				 statusName;
	@Expose
	@SerializedName("issueDate")
	private String				 issueDate;
	@Expose
	@SerializedName("parValue")
	private String				 parValue;
	@Expose
	@SerializedName("navDate")
	private String				 navDate;
	@Expose
	@SerializedName("fundRiskLevelName")
	private String				 fundRiskLevelName;
	@Expose
	@SerializedName("positionStr")
	private String				 positionStr;
	@Expose
	@SerializedName("incomeRatio")
	private String				 incomeRatio;
	@Expose
	@SerializedName("personInvest")
	private String				 personInvest;
	@Expose
	@SerializedName("subDay")
	private String				 subDay;
	@Expose
	@SerializedName("ofcashBalance")
	private String				 ofcashBalance;
	@Expose
	@SerializedName("machInvest")
	private String				 machInvest;
	@Expose
	@SerializedName("incomeUnit")
	private String				 incomeUnit;
	@Expose
	@SerializedName("personPace2")
	private String				 personPace2;
	@Expose
	@SerializedName("enBranchNo")
	private String				 enBranchNo;
	@Expose
	@SerializedName("ofundType")
	private String				 ofundType;
	@Expose
	@SerializedName("personPace")
	private String				 personPace;
	@Expose
	@SerializedName("exchangeName")
	private String				 exchangeName;
	@Expose
	@SerializedName("mfundYearRate")
	private String				 mfundYearRate;
	@Expose
	@SerializedName("enAllowBusin")
	private String				 enAllowBusin;
	/**
	 * personInvest2 is filled separately from personInvest, just as personPace2 is from
	 * personPace.
	 */
	@Expose
	@SerializedName("personInvest2")
	private String personInvest2;
	/**
	 * Accessor order does not follow field order, so the positionStr pair comes first. The order
	 * has no effect on Gson, which binds through the fields themselves, not these methods.
	 */
	public String getPositionStr() {
		return positionStr;
	}
	/**
	 * Setters assign without any check, so null, empty or blank strings are accepted as given. On
	 * output, Gson leaves null fields out unless the instance was built with serializeNulls.
	 */
	public void setPositionStr(String positionStr) {
		this.positionStr = positionStr;
	}
	public String getChargeType() {
		return chargeType;
	}
	public void setChargeType(String chargeType) {
		this.chargeType = chargeType;
	}
	public String getMachInvest2() {
		return machInvest2;
	}
	public void setMachInvest2(String machInvest2) {
		this.machInvest2 = machInvest2;
	}
	public String getOpenShare2() {
		return openShare2;
	}
	public void setOpenShare2(String openShare2) {
		this.openShare2 = openShare2;
	}
	public String getInvestDays() {
		return investDays;
	}
	public void setInvestDays(String investDays) {
		this.investDays = investDays;
	}
	public String getMachPace2() {
		return machPace2;
	}
	public void setMachPace2(String machPace2) {
		this.machPace2 = machPace2;
	}
	public String getRedeemLimitShare() {
		return redeemLimitShare;
	}
	public void setRedeemLimitShare(String redeemLimitShare) {
		this.redeemLimitShare = redeemLimitShare;
	}
	public String getFundCompany() {
		return fundCompany;
	}
	public void setFundCompany(String fundCompany) {
		this.fundCompany = fundCompany;
	}
	public String getFundCode() {
		return fundCode;
	}
	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}
	public String getRationtimeUnit() {
		return rationtimeUnit;
	}
	public void setRationtimeUnit(String rationtimeUnit) {
		this.rationtimeUnit = rationtimeUnit;
	}
	public String getMinTimerBalance() {
		return minTimerBalance;
	}
	public void setMinTimerBalance(String minTimerBalance) {
		this.minTimerBalance = minTimerBalance;
	}
	/**
	 * Returns the raw text as stored, or null when the key was missing, so callers should test for
	 * null before parsing.
	 */
	public String getNav() {
		return nav;
	}
	public void setNav(String nav) {
		this.nav = nav;
	}
	public String getModifyDate() {
		return modifyDate;
	}
	public void setModifyDate(String modifyDate) {
		this.modifyDate = modifyDate;
	}
	public String getCloseDay() {
		return closeDay;
	}
	public void setCloseDay(String closeDay) {
		this.closeDay = closeDay;
	}
	public String getMinsize() {
		return minsize;
	}
	public void setMinsize(String minsize) {
		this.minsize = minsize;
	}
	public String getEnAllowChangeCode() {
		return enAllowChangeCode;
	}
	public void setEnAllowChangeCode(String enAllowChangeCode) {
		this.enAllowChangeCode = enAllowChangeCode;
	}
	public String getFundRiskLevel() {
		return fundRiskLevel;
	}
	public void setFundRiskLevel(String fundRiskLevel) {
		this.fundRiskLevel = fundRiskLevel;
	}
	public String getMinsize2() {
		return minsize2;
	}
	public void setMinsize2(String minsize2) {
		this.minsize2 = minsize2;
	}
	public String getMaxsize() {
		return maxsize;
	}
	public void setMaxsize(String maxsize) {
		this.maxsize = maxsize;
	}
	public String getFundName() {
		return fundName;
	}
	public void setFundName(String fundName) {
		this.fundName = fundName;
	}
	public String getTotalShare() {
		return totalShare;
	}
	public void setTotalShare(String totalShare) {
		this.totalShare = totalShare;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getIncome() {
		return income;
	}
	public void setIncome(String income) {
		this.income = income;
	}
	public String getHoldMinshare() {
		return holdMinshare;
	}
	public void setHoldMinshare(String holdMinshare) {
		this.holdMinshare = holdMinshare;
	}
	public String getSubUnit() {
		return subUnit;
	}
	public void setSubUnit(String subUnit) {
		this.subUnit = subUnit;
	}
	public String getMachPace() {
		return machPace;
	}
	public void setMachPace(String machPace) {
		this.machPace = machPace;
	}
	public String getMoneyType() {
		return moneyType;
	}
	public void setMoneyType(String moneyType) {
		this.moneyType = moneyType;
	}
	public String getTransLimitshare() {
		return transLimitshare;
	}
	public void setTransLimitshare(String transLimitshare) {
		this.transLimitshare = transLimitshare;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public String getOpenShare() {
		return openShare;
	}
	public void setOpenShare(String openShare) {
		this.openShare = openShare;
	}
	public String getEnOtherFlag() {
		return enOtherFlag;
	}
	public void setEnOtherFlag(String enOtherFlag) {
		this.enOtherFlag = enOtherFlag;
	}
	public String getNavTotal() {
		return navTotal;
	}
	public void setNavTotal(String navTotal) {
		this.navTotal = navTotal;
	}
	public String getEnAllowFlag() {
		return enAllowFlag;
	}
	public void setEnAllowFlag(String enAllowFlag) {
		this.enAllowFlag = enAllowFlag;
	}
	public String getDelayDate() {
		return delayDate;
	}
	public void setDelayDate(String delayDate) {
		this.delayDate = delayDate;
	}
	public String getEcontractVersion() {
		return econtractVersion;
	}
	public void setEcontractVersion(String econtractVersion) {
		this.econtractVersion = econtractVersion;
	}
	public String getOfundTypeName() {
		return ofundTypeName;
	}
	public void setOfundTypeName(String ofundTypeName) {
		this.ofundTypeName = ofundTypeName;
	}
	public String getStatusName() {
		return statusName;
	}
	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}
	public String getIssueDate() {
		return issueDate;
	}
	public void setIssueDate(String issueDate) {
		this.issueDate = issueDate;
	}
	public String getParValue() {
		return parValue;
	}
	public void setParValue(String parValue) {
		this.parValue = parValue;
	}
	public String getNavDate() {
		return navDate;
	}
	public void setNavDate(String navDate) {
		this.navDate = navDate;
	}
	public String getFundRiskLevelName() {
		return fundRiskLevelName;
	}
	public void setFundRiskLevelName(String fundRiskLevelName) {
		this.fundRiskLevelName = fundRiskLevelName;
	}
	public String getIncomeRatio() {
		return incomeRatio;
	}
	public void setIncomeRatio(String incomeRatio) {
		this.incomeRatio = incomeRatio;
	}
	public String getPersonInvest() {
		return personInvest;
	}
	public void setPersonInvest(String personInvest) {
		this.personInvest = personInvest;
	}
	public String getSubDay() {
		return subDay;
	}
	public void setSubDay(String subDay) {
		this.subDay = subDay;
	}
	public String getOfcashBalance() {
		return ofcashBalance;
	}
	public void setOfcashBalance(String ofcashBalance) {
		this.ofcashBalance = ofcashBalance;
	}
	public String getMachInvest() {
		return machInvest;
	}
	public void setMachInvest(String machInvest) {
		this.machInvest = machInvest;
	}
	public String getIncomeUnit() {
		return incomeUnit;
	}
	public void setIncomeUnit(String incomeUnit) {
		this.incomeUnit = incomeUnit;
	}
	public String getPersonPace2() {
		return personPace2;
	}
	public void setPersonPace2(String personPace2) {
		this.personPace2 = personPace2;
	}
	public String getEnBranchNo() {
		return enBranchNo;
	}
	public void setEnBranchNo(String enBranchNo) {
		this.enBranchNo = enBranchNo;
	}
	public String getOfundType() {
		return ofundType;
	}
	public void setOfundType(String ofundType) {
		this.ofundType = ofundType;
	}
	public String getPersonPace() {
		return personPace;
	}
	public void setPersonPace(String personPace) {
		this.personPace = personPace;
	}
	public String getExchangeName() {
		return exchangeName;
	}
	public void setExchangeName(String exchangeName) {
		this.exchangeName = exchangeName;
	}
	public String getMfundYearRate() {
		return mfundYearRate;
	}
	public void setMfundYearRate(String mfundYearRate) {
		this.mfundYearRate = mfundYearRate;
	}
	public String getEnAllowBusin() {
		return enAllowBusin;
	}
	public void setEnAllowBusin(String enAllowBusin) {
		this.enAllowBusin = enAllowBusin;
	}
	public String getPersonInvest2() {
		return personInvest2;
	}
	public void setPersonInvest2(String personInvest2) {
		this.personInvest2 = personInvest2;
	}
}
