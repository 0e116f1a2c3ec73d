/*
 * Holds an account-wide snapshot of balances, market values, interest figures and related codes as
 * flat mutable fields, with a getter and setter for each. Nothing is computed inside: totals such
 * as netAsset, assetBalance and marketValue are stored as delivered rather than derived from the
 * other fields. Changing one field through its setter never updates another. Primitive doubles
 * default to 0.0, so an amount that was not filled in reads the same as a true zero, while the
 * three String fields default to null.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

public class ClientExactFundAllQueryResponse {

	/**
	 * assetBalance is stored independently of fundBalance and marketValue. setAssetBalance touches
	 * neither, so any agreement between them must be checked by the caller.
	 */
	private double assetBalance;
	
	private double beginBalance;
	
	private double correctBalance;
	
	private double currentBalance;
	
	private double enableBalance;
	
	private double entrustBuyBalance;
	
	private double fetchBalance;
	
	private double fetchCash;
	
	private double fineIntegral;
	
	private double foregiftBalance;
	
	/**
	 * frozenBalance and unfrozenBalance are kept as two separate values rather than one net
	 * figure. A caller that wants the net amount has to subtract them itself.
	 */
	private double frozenBalance;
	
	private double fundBalance;
	
	private double hkfundMarketValue;
	
	private double integralBalance;
	
	private double interest;
	
	private double marketValue;
	
	private double marketValueUnfair;
	
	/**
	 * moneyType and rateKind are codes kept as text and are not validated against any set of
	 * allowed values.
	 */
	private String moneyType;
	
	/**
	 * mortgageBalance is typed String while the surrounding amounts are double. It therefore
	 * arrives as text, and any arithmetic on it needs a parse by the caller, which throws
	 * NumberFormatException on non-numeric text.
	 */
	private String mortgageBalance;
	
	private double netAsset;
	
	private double opfundMarketValue;
	
	/**
	 * preFine, preInterest and preInterestTax are held apart from interest, and no field here
	 * combines them. Any total of these must be summed by the caller.
	 */
	private double preFine;
	
	private double preInterest;
	
	private double preInterestTax;
	
	private double prodMarketValue;
	
	private String rateKind;
	
	/**
	 * realBuyBalance and realSellBalance are kept separate from entrustBuyBalance. The bean stores
	 * each figure as sent and links none of them.
	 */
	private double realBuyBalance;
	
	private double realSellBalance;
	
	private double unfrozenBalance;

	public String getMoneyType() {
		return moneyType;
	}

	public void setMoneyType(String moneyType) {
		this.moneyType = moneyType;
	}

	public double getCurrentBalance() {
		return currentBalance;
	}

	public void setCurrentBalance(double currentBalance) {
		this.currentBalance = currentBalance;
	}

	public double getBeginBalance() {
		return beginBalance;
	}

	public void setBeginBalance(double beginBalance) {
		this.beginBalance = beginBalance;
	}

	public double getEnableBalance() {
		return enableBalance;
	}

	public void setEnableBalance(double enableBalance) {
		this.enableBalance = enableBalance;
	}

	public double getForegiftBalance() {
		return foregiftBalance;
	}

	public void setForegiftBalance(double foregiftBalance) {
		this.foregiftBalance = foregiftBalance;
	}

	/**
	 * Returns the stored text, possibly null, with no numeric conversion.
	 */
	public String getMortgageBalance() {
		return mortgageBalance;
	}

	/**
	 * Accepts any String, including empty or non-numeric text, without checking it.
	 */
	public void setMortgageBalance(String mortgageBalance) {
		this.mortgageBalance = mortgageBalance;
	}

	public double getFrozenBalance() {
		return frozenBalance;
	}

	public void setFrozenBalance(double frozenBalance) {
		this.frozenBalance = frozenBalance;
	}

	public double getUnfrozenBalance() {
		return unfrozenBalance;
	}

	public void setUnfrozenBalance(double unfrozenBalance) {
		this.unfrozenBalance = unfrozenBalance;
	}

	public double getFetchBalance() {
		return fetchBalance;
	}

	public void setFetchBalance(double fetchBalance) {
		this.fetchBalance = fetchBalance;
	}

	public double getFetchCash() {
		return fetchCash;
	}

	public void setFetchCash(double fetchCash) {
		this.fetchCash = fetchCash;
	}

	public double getEntrustBuyBalance() {
		return entrustBuyBalance;
	}

	public void setEntrustBuyBalance(double entrustBuyBalance) {
		this.entrustBuyBalance = entrustBuyBalance;
	}

	public double getMarketValue() {
		return marketValue;
	}

	public void setMarketValue(double marketValue) {
		this.marketValue = marketValue;
	}

	public double getAssetBalance() {
		return assetBalance;
	}

	public void setAssetBalance(double assetBalance) {
		this.assetBalance = assetBalance;
	}

	public double getInterest() {
		return interest;
	}

	public void setInterest(double interest) {
		this.interest = interest;
	}

	public double getIntegralBalance() {
		return integralBalance;
	}

	public void setIntegralBalance(double integralBalance) {
		this.integralBalance = integralBalance;
	}

	public double getFineIntegral() {
		return fineIntegral;
	}

	public void setFineIntegral(double fineIntegral) {
		this.fineIntegral = fineIntegral;
	}

	public double getPreInterest() {
		return preInterest;
	}

	public void setPreInterest(double preInterest) {
		this.preInterest = preInterest;
	}

	public double getPreFine() {
		return preFine;
	}

	public void setPreFine(double preFine) {
		this.preFine = preFine;
	}

	public double getPreInterestTax() {
		return preInterestTax;
	}

	public void setPreInterestTax(double preInterestTax) {
		this.preInterestTax = preInterestTax;
	}

	public double getCorrectBalance() {
		return correctBalance;
	}

	public void setCorrectBalance(double correctBalance) {
		this.correctBalance = correctBalance;
	}

	public double getFundBalance() {
		return fundBalance;
	}

	public void setFundBalance(double fundBalance) {
		this.fundBalance = fundBalance;
	}

	public double getOpfundMarketValue() {
		return opfundMarketValue;
	}

	public void setOpfundMarketValue(double opfundMarketValue) {
		this.opfundMarketValue = opfundMarketValue;
	}

	public String getRateKind() {
		return rateKind;
	}

	public void setRateKind(String rateKind) {
		this.rateKind = rateKind;
	}

	public double getRealBuyBalance() {
		return realBuyBalance;
	}

	public void setRealBuyBalance(double realBuyBalance) {
		this.realBuyBalance = realBuyBalance;
	}

	public double getRealSellBalance() {
		return realSellBalance;
	}

	public void setRealSellBalance(double realSellBalance) {
		this.realSellBalance = realSellBalance;
	}

	public double getNetAsset() {
		return netAsset;
	}

	public void setNetAsset(double netAsset) {
		this.netAsset = netAsset;
	}

	public double getProdMarketValue() {
		return prodMarketValue;
	}

	public void setProdMarketValue(double prodMarketValue) {
		this.prodMarketValue = prodMarketValue;
	}

	public double getHkfundMarketValue() {
		return hkfundMarketValue;
	}

	public void setHkfundMarketValue(double hkfundMarketValue) {
		this.hkfundMarketValue = hkfundMarketValue;
	}

	/**
	 * marketValueUnfair is a separate field from marketValue, and setting one leaves the other
	 * unchanged.
	 */
	public double getMarketValueUnfair() {
		return marketValueUnfair;
	}

	public void setMarketValueUnfair(double marketValueUnfair) {
		this.marketValueUnfair = marketValueUnfair;
	}
	
}
