/*
 * Gathers the data for one order into a single holder. It contains a POFUserInfo, a POFQuotation,
 * objects of CounterMatchResult, FundDetail and PofSignDoc, an order id, an amount and five
 * boolean flags. It only stores and returns values, and whatever fills it decides what they mean.
 * Nothing here checks that the parts are consistent with one another, so a caller must set each
 * part itself.
 */
package com.gartalix.gwms_client.api.model.pof;

import com.gartalix.gwms_client.api.model.CounterMatchResult;
import com.gartalix.gwms_client.api.model.FundDetail;
import com.gartalix.gwms_client.api.model.PofSignDoc;

public class PofOrderDetail {

	private PofSignDoc signDoc;
	
	private CounterMatchResult matchResult;
	
	private POFUserInfo user;

	private POFQuotation quotation;

	private FundDetail fund;

	/**
	 * A boxed Double, so null, meaning not set, stays distinct from 0.0. Unboxing it into a double
	 * while it is null throws NullPointerException.
	 */
	private Double usableAmt;

	private String orderId;
	
	/**
	 * The five flags are primitive booleans that start as false, so a flag that was never set
	 * reads the same as one set to false.
	 */
	private boolean fundCompanyOpened;
	
	private boolean clientRatingAvailable;
	
	private boolean digitalSignFlag;
	
	private boolean highestRisk;
	
	private boolean proFlag;

	public PofSignDoc getSignDoc() {
		return signDoc;
	}

	/**
	 * Each setter stores the given reference itself, without copying. Later changes made through
	 * that reference, or through the object a getter returns, show up in this detail.
	 */
	public void setSignDoc(PofSignDoc signDoc) {
		this.signDoc = signDoc;
	}

	public POFUserInfo getUser() {
		return user;
	}

	public void setUser(POFUserInfo user) {
		this.user = user;
	}

	public POFQuotation getQuotation() {
		return quotation;
	}

	public void setQuotation(POFQuotation quotation) {
		this.quotation = quotation;
	}

	public FundDetail getFund() {
		return fund;
	}

	public void setFund(FundDetail fund) {
		this.fund = fund;
	}

	public CounterMatchResult getMatchResult() {
		return matchResult;
	}

	public void setMatchResult(CounterMatchResult matchResult) {
		this.matchResult = matchResult;
	}

	public Double getUsableAmt() {
		return usableAmt;
	}

	public void setUsableAmt(Double usableAmt) {
		this.usableAmt = usableAmt;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public boolean isFundCompanyOpened() {
		return fundCompanyOpened;
	}

	public void setFundCompanyOpened(boolean fundCompanyOpened) {
		this.fundCompanyOpened = fundCompanyOpened;
	}	

	public boolean isClientRatingAvailable() {
		return clientRatingAvailable;
	}

	public void setClientRatingAvailable(boolean clientRatingAvailable) {
		this.clientRatingAvailable = clientRatingAvailable;
	}

	public boolean isDigitalSignFlag() {
		return digitalSignFlag;
	}

	public void setDigitalSignFlag(boolean digitalSignFlag) {
		this.digitalSignFlag = digitalSignFlag;
	}

	public boolean isHighestRisk() {
		return highestRisk;
	}

	public void setHighestRisk(boolean highestRisk) {
		this.highestRisk = highestRisk;
	}

	public boolean isProFlag() {
		return proFlag;
	}

	public void setProFlag(boolean proFlag) {
		this.proFlag = proFlag;
	}

}
