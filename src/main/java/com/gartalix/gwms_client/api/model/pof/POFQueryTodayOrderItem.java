/*
 * Holds one order record as a plain mutable bean carrying the same fields as the history item plus
 * batchNo, ofRiskName and ofRiskFlag. Each private field has one getter and one setter that store
 * and return the value untouched, with no parsing, validation or derived values. There is only the
 * implicit no-argument constructor, so instances are built empty and filled through setters. Unset
 * String and Object fields read as null and shares reads as 0.0. The two order classes share no
 * supertype, so code handling both must treat them separately or copy between them field by field.
 */
package com.gartalix.gwms_client.api.model.pof;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so the JVM computes one from the class shape.
 * Changing the fields makes streams written earlier unreadable, with InvalidClassException.
 */
public class POFQueryTodayOrderItem implements Serializable{
    private String allotDate1; //配号起始日期
    private String allotDate2; //配号终止日期
    private String allotNo; //配号
    private String balance; //金额
    private String bankAccount; //银行帐号
    /**
     * batchNo exists only on this order item, not on the history item. Copying between the two
     * therefore drops it in one direction and leaves it null in the other.
     */
    private String batchNo; //批次号
    private String bFlagName; //买卖标志名
    private String bonusName; //分红方式名
    private String bonusType; //分红方式
    private String branchNo; //营业部编号
    private String businessFlag; //业务明细
    private String businessName; //业务名称
    private String date; //日期
    private String dealBalance; //成交金额
    private String dealShare; //成交份额
    private String dealShares; //成交数量
    private String entrustName; //委托类型
    private String entrustNo; //委托编号
    private String entrustStatus; //委托状态
    private String exchangeName; //交易所名字
    private String fareSx; //手续费
    private String fundAccount; //客户证券账户
    private String fundCode; //基金代码
    private String fundCompany; //基金公司
    private String fundName; //基金名称
    private String moneyType; //币种
    private String hopeDate1; //委托起始日期
    private String hopeDate2; //委托截至日期
    /**
     * ofRiskName and ofRiskFlag are stored independently; setting one never updates the other, so
     * each must be set on its own.
     */
    private String ofRiskName; //基金风险等级名称
    private String ofRiskFlag; //基金风险等级
    /**
     * A primitive double, as in the history item: it cannot be null, and 0.0 is both the default
     * and a valid count, while balance and the deal figures stay as text.
     */
    private double shares; //委托数量
    private String redeemDate; //赎回到帐日期
    private String statusName; //状态名称
    private String stockType; //股票种类
    private String time; //委托时间
    private String transCode; //交易代码			
    /**
     * Any object may be stored here. Serializing the item throws NotSerializableException if the
     * value is not itself Serializable, and the getter hands back that same reference rather than
     * a copy.
     */
    private Object otherStkAcct; //另一方股东代码
    private String positionStr;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getOfRiskName() {
		return ofRiskName;
	}

	public void setOfRiskName(String ofRiskName) {
		this.ofRiskName = ofRiskName;
	}

	public String getPositionStr() {
		return positionStr;
	}

	public void setPositionStr(String positionStr) {
		this.positionStr = positionStr;
	}

	public String getMoneyType() {
		return moneyType;
	}

	public void setMoneyType(String moneyType) {
		this.moneyType = moneyType;
	}

	public String getHopeDate2() {
		return hopeDate2;
	}

	public void setHopeDate2(String hopeDate2) {
		this.hopeDate2 = hopeDate2;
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

	public String getAllotNo() {
		return allotNo;
	}

	public void setAllotNo(String allotNo) {
		this.allotNo = allotNo;
	}

	public String getDealShare() {
		return dealShare;
	}

	public void setDealShare(String dealShare) {
		this.dealShare = dealShare;
	}

	public double getShares() {
		return shares;
	}

	public void setShares(double shares) {
		this.shares = shares;
	}

	public String getRedeemDate() {
		return redeemDate;
	}

	public void setRedeemDate(String redeemDate) {
		this.redeemDate = redeemDate;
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

	public String getFundCode() {
		return fundCode;
	}

	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public String getTransCode() {
		return transCode;
	}

	public void setTransCode(String transCode) {
		this.transCode = transCode;
	}

	public String getBonusType() {
		return bonusType;
	}

	public void setBonusType(String bonusType) {
		this.bonusType = bonusType;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public String getBatchNo() {
		return batchNo;
	}

	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}

	/**
	 * Accessor names starting with two capitals make java.beans.Introspector report the property
	 * as BFlagName, not bFlagName.
	 */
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

	public String getBonusName() {
		return bonusName;
	}

	public void setBonusName(String bonusName) {
		this.bonusName = bonusName;
	}

	public String getFareSx() {
		return fareSx;
	}

	public void setFareSx(String fareSx) {
		this.fareSx = fareSx;
	}

	public String getBusinessFlag() {
		return businessFlag;
	}

	public void setBusinessFlag(String businessFlag) {
		this.businessFlag = businessFlag;
	}

	public String getDealShares() {
		return dealShares;
	}

	public void setDealShares(String dealShares) {
		this.dealShares = dealShares;
	}

	public String getDealBalance() {
		return dealBalance;
	}

	public void setDealBalance(String dealBalance) {
		this.dealBalance = dealBalance;
	}

	public String getEntrustStatus() {
		return entrustStatus;
	}

	public void setEntrustStatus(String entrustStatus) {
		this.entrustStatus = entrustStatus;
	}

	public Object getOtherStkAcct() {
		return otherStkAcct;
	}

	public void setOtherStkAcct(Object otherStkAcct) {
		this.otherStkAcct = otherStkAcct;
	}

	public String getFundAccount() {
		return fundAccount;
	}

	public void setFundAccount(String fundAccount) {
		this.fundAccount = fundAccount;
	}

	public String getEntrustNo() {
		return entrustNo;
	}

	public void setEntrustNo(String entrustNo) {
		this.entrustNo = entrustNo;
	}

	public String getEntrustName() {
		return entrustName;
	}

	public void setEntrustName(String entrustName) {
		this.entrustName = entrustName;
	}

	public String getExchangeName() {
		return exchangeName;
	}

	public void setExchangeName(String exchangeName) {
		this.exchangeName = exchangeName;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getFundName() {
		return fundName;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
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

	/**
	 * allotDate1 and allotDate2 are plain strings with no format or order check, so a pair stored
	 * with the later date first is returned that way.
	 */
	public void setAllotDate1(String allotDate1) {
		this.allotDate1 = allotDate1;
	}

	public String getBranchNo() {
		return branchNo;
	}

	public void setBranchNo(String branchNo) {
		this.branchNo = branchNo;
	}

	/**
	 * The getter and setter pass the value straight through, and no check ties the stored text to
	 * any set of allowed risk levels or to ofRiskName.
	 */
	public String getOfRiskFlag() {
		return ofRiskFlag;
	}

	public void setOfRiskFlag(String ofRiskFlag) {
		this.ofRiskFlag = ofRiskFlag;
	}

}
