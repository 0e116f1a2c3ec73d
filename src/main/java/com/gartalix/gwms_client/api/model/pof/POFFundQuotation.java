/*
 * Holds one fund quotation record as a mutable bean, where each private field is reached only
 * through its own getter and setter, and no method reads or changes any other field. Apart from
 * fundRiskLevel, an int, and nav, a double, every value is a String. That means amounts, limits,
 * rates and days go in and come out as text, and the caller must parse them before doing
 * arithmetic or ordering. Nothing is validated, derived or synchronized, so an instance filled on
 * one thread and read on another needs outside synchronization.
 */
package com.gartalix.gwms_client.api.model.pof;

/**
 * No constructor is declared, so the compiler supplies a public no-argument one. A new instance
 * starts with every String null, fundRiskLevel 0 and nav 0.0.
 */
public class POFFundQuotation {
	
	/**
	 * The day values closeDay, delayDate, issueDate, modifyDate, navDate and subDay are Strings.
	 * Comparing two of them with compareTo orders them character by character, which matches
	 * calendar order only when both use the same fixed-width layout.
	 */
	private String closeDay;
	
	private String delayDate;
	
	private String econtractVersion;

	/**
	 * The en-prefixed fields are stored exactly as supplied, and no method here checks them
	 * against any set of allowed values.
	 */
	private String enAllowBusin;

	private String enAllowChangeCode;

	private String enAllowFlag;

	private String enBranchNo;

	private String enOtherFlag;

	private String exchangeName;

	private String fundCode;
	
	private String fundCompany;
	
	private String fundName;

	/**
	 * Unlike fundRiskLevelName beside it, this is an int. An unset level reads as 0 and cannot be
	 * told apart from a level set to 0, and this class never keeps the level and its name in step.
	 */
	private int fundRiskLevel;

	private String fundRiskLevelName;

	private String holdMinshare;

	private String income;

	private String incomeRatio;

	private String incomeUnit;

	private String issueDate;

	/**
	 * Several values come in pairs with a 2 suffix: machInvest, machPace, minsize, openShare,
	 * personInvest and personPace. Each member of a pair is its own field, so setting one leaves
	 * its partner unchanged.
	 */
	private String machInvest;

	private String machInvest2;

	private String machPace;

	private String machPace2;

	/**
	 * The limits maxsize, minsize, minsize2 and holdMinshare are text, and comparing them as
	 * Strings misorders numbers of different length. For example, "100".compareTo("99") is
	 * negative because '1' sorts before '9', so parse them before comparing.
	 */
	private String maxsize;

	private String mfundYearRate;

	private String minTimerBalance;

	private String minsize;

	private String minsize2;

	private String modifyDate;

	private String moneyType;

	/**
	 * Held as a double, so decimal values are approximate: 0.1 + 0.2 evaluates to
	 * 0.30000000000000004. Multiplying nav by a share count can carry such error into money
	 * figures, and BigDecimal.valueOf(nav) gives a decimal view of the stored value.
	 */
	private double nav;

	private String navDate;

	/**
	 * Unlike nav, this is text. Double.parseDouble throws NullPointerException when navTotal is
	 * null and NumberFormatException when it is empty or non-numeric, so check it before parsing.
	 */
	private String navTotal;

	private String ofcashBalance;

	private String ofundType;

	private String ofundTypeName;

	private String openShare;

	private String openShare2;

	private String parValue;

	private String personInvest;

	private String personInvest2;

	private String personPace;

	private String personPace2;

	private String positionStr;

	private String rationtimeUnit;

	private String redeemLimitShare;

	/**
	 * status and statusName are independent fields. Setting one never updates the other, so a
	 * caller that changes status must also set statusName if both are shown together.
	 */
	private String status;

	private String statusName;

	private String subDay;

	private String subUnit;

	private String totalShare;

	private String transLimitshare;

	private String typeName;

	/**
	 * Each getter returns the field as stored, giving null for any String never set. Each setter
	 * overwrites its field without checks, so passing null clears a value.
	 */
	public String getCloseDay() {
		return closeDay;
	}

	public void setCloseDay(String closeDay) {
		this.closeDay = closeDay;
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

	public String getEnAllowBusin() {
		return enAllowBusin;
	}

	public void setEnAllowBusin(String enAllowBusin) {
		this.enAllowBusin = enAllowBusin;
	}

	public String getEnAllowChangeCode() {
		return enAllowChangeCode;
	}

	public void setEnAllowChangeCode(String enAllowChangeCode) {
		this.enAllowChangeCode = enAllowChangeCode;
	}

	public String getEnAllowFlag() {
		return enAllowFlag;
	}

	public void setEnAllowFlag(String enAllowFlag) {
		this.enAllowFlag = enAllowFlag;
	}

	public String getEnBranchNo() {
		return enBranchNo;
	}

	public void setEnBranchNo(String enBranchNo) {
		this.enBranchNo = enBranchNo;
	}

	public String getEnOtherFlag() {
		return enOtherFlag;
	}

	public void setEnOtherFlag(String enOtherFlag) {
		this.enOtherFlag = enOtherFlag;
	}

	public String getExchangeName() {
		return exchangeName;
	}

	public void setExchangeName(String exchangeName) {
		this.exchangeName = exchangeName;
	}

	public String getFundCode() {
		return fundCode;
	}

	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	public String getFundCompany() {
		return fundCompany;
	}

	public void setFundCompany(String fundCompany) {
		this.fundCompany = fundCompany;
	}

	public String getFundName() {
		return fundName;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public int getFundRiskLevel() {
		return fundRiskLevel;
	}

	public void setFundRiskLevel(int fundRiskLevel) {
		this.fundRiskLevel = fundRiskLevel;
	}

	public String getFundRiskLevelName() {
		return fundRiskLevelName;
	}

	public void setFundRiskLevelName(String fundRiskLevelName) {
		this.fundRiskLevelName = fundRiskLevelName;
	}

	public String getHoldMinshare() {
		return holdMinshare;
	}

	public void setHoldMinshare(String holdMinshare) {
		this.holdMinshare = holdMinshare;
	}

	public String getIncome() {
		return income;
	}

	public void setIncome(String income) {
		this.income = income;
	}

	public String getIncomeRatio() {
		return incomeRatio;
	}

	public void setIncomeRatio(String incomeRatio) {
		this.incomeRatio = incomeRatio;
	}

	public String getIncomeUnit() {
		return incomeUnit;
	}

	public void setIncomeUnit(String incomeUnit) {
		this.incomeUnit = incomeUnit;
	}

	public String getIssueDate() {
		return issueDate;
	}

	public void setIssueDate(String issueDate) {
		this.issueDate = issueDate;
	}

	public String getMachInvest() {
		return machInvest;
	}

	public void setMachInvest(String machInvest) {
		this.machInvest = machInvest;
	}

	public String getMachInvest2() {
		return machInvest2;
	}

	public void setMachInvest2(String machInvest2) {
		this.machInvest2 = machInvest2;
	}

	public String getMachPace() {
		return machPace;
	}

	public void setMachPace(String machPace) {
		this.machPace = machPace;
	}

	public String getMachPace2() {
		return machPace2;
	}

	public void setMachPace2(String machPace2) {
		this.machPace2 = machPace2;
	}

	public String getMaxsize() {
		return maxsize;
	}

	public void setMaxsize(String maxsize) {
		this.maxsize = maxsize;
	}

	public String getMfundYearRate() {
		return mfundYearRate;
	}

	public void setMfundYearRate(String mfundYearRate) {
		this.mfundYearRate = mfundYearRate;
	}

	public String getMinTimerBalance() {
		return minTimerBalance;
	}

	public void setMinTimerBalance(String minTimerBalance) {
		this.minTimerBalance = minTimerBalance;
	}

	public String getMinsize() {
		return minsize;
	}

	public void setMinsize(String minsize) {
		this.minsize = minsize;
	}

	public String getMinsize2() {
		return minsize2;
	}

	public void setMinsize2(String minsize2) {
		this.minsize2 = minsize2;
	}

	public String getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(String modifyDate) {
		this.modifyDate = modifyDate;
	}

	public String getMoneyType() {
		return moneyType;
	}

	public void setMoneyType(String moneyType) {
		this.moneyType = moneyType;
	}

	/**
	 * Returns 0.0 when setNav was never called, which is indistinguishable from a stored 0.0.
	 */
	public double getNav() {
		return nav;
	}

	public void setNav(double nav) {
		this.nav = nav;
	}

	public String getNavDate() {
		return navDate;
	}

	public void setNavDate(String navDate) {
		this.navDate = navDate;
	}

	public String getNavTotal() {
		return navTotal;
	}

	public void setNavTotal(String navTotal) {
		this.navTotal = navTotal;
	}

	public String getOfcashBalance() {
		return ofcashBalance;
	}

	public void setOfcashBalance(String ofcashBalance) {
		this.ofcashBalance = ofcashBalance;
	}

	public String getOfundType() {
		return ofundType;
	}

	public void setOfundType(String ofundType) {
		this.ofundType = ofundType;
	}

	public String getOfundTypeName() {
		return ofundTypeName;
	}

	public void setOfundTypeName(String ofundTypeName) {
		this.ofundTypeName = ofundTypeName;
	}

	public String getOpenShare() {
		return openShare;
	}

	public void setOpenShare(String openShare) {
		this.openShare = openShare;
	}

	public String getOpenShare2() {
		return openShare2;
	}

	public void setOpenShare2(String openShare2) {
		this.openShare2 = openShare2;
	}

	public String getParValue() {
		return parValue;
	}

	public void setParValue(String parValue) {
		this.parValue = parValue;
	}

	public String getPersonInvest() {
		return personInvest;
	}

	public void setPersonInvest(String personInvest) {
		this.personInvest = personInvest;
	}

	public String getPersonInvest2() {
		return personInvest2;
	}

	public void setPersonInvest2(String personInvest2) {
		this.personInvest2 = personInvest2;
	}

	public String getPersonPace() {
		return personPace;
	}

	public void setPersonPace(String personPace) {
		this.personPace = personPace;
	}

	public String getPersonPace2() {
		return personPace2;
	}

	public void setPersonPace2(String personPace2) {
		this.personPace2 = personPace2;
	}

	public String getPositionStr() {
		return positionStr;
	}

	public void setPositionStr(String positionStr) {
		this.positionStr = positionStr;
	}

	public String getRationtimeUnit() {
		return rationtimeUnit;
	}

	public void setRationtimeUnit(String rationtimeUnit) {
		this.rationtimeUnit = rationtimeUnit;
	}

	public String getRedeemLimitShare() {
		return redeemLimitShare;
	}

	public void setRedeemLimitShare(String redeemLimitShare) {
		this.redeemLimitShare = redeemLimitShare;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public String getSubDay() {
		return subDay;
	}

	public void setSubDay(String subDay) {
		this.subDay = subDay;
	}

	public String getSubUnit() {
		return subUnit;
	}

	public void setSubUnit(String subUnit) {
		this.subUnit = subUnit;
	}

	public String getTotalShare() {
		return totalShare;
	}

	public void setTotalShare(String totalShare) {
		this.totalShare = totalShare;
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
  
}
