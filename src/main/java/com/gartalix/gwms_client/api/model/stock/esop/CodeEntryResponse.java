/*
 * Holds the figures returned for an entry request: amounts, a rate, a tax, minimum thresholds and
 * a date kept as text. Every numeric field is a primitive double that defaults to 0.0. The class
 * computes nothing from these values; for example, entrustBalance is not derived from
 * entrustAmount.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

public class CodeEntryResponse {

	private double backBalance;
	
	private double bfareBalance;
	
	/**
	 * dateBack is a String rather than a date type, so its format is whatever the sender supplied,
	 * and callers must parse it themselves.
	 */
	private String dateBack;
	
	/**
	 * entrustAmount here is a double, whereas the same-named field in CodeEntryRequest is a long.
	 * Moving a value from this bean into a request needs an explicit cast, which drops any
	 * fraction: 1500.7 becomes 1500L.
	 */
	private double entrustAmount;
	
	private double entrustBalance;
	
	private double expireYearRate;
	
	private double finBalance;
	
	/**
	 * minSelfBalance and minSupplyAsset are only stored. Nothing here compares selfBalance against
	 * minSelfBalance, so any such check is left to the caller.
	 */
	private double minSelfBalance;
	
	private double minSupplyAsset;
	
	private double selfBalance;
	
	private double soptTax;
	
	private double sumMarketValue;
	public void setBackBalance(double backBalance){
	this.backBalance = backBalance;
	}
	public double getBackBalance(){
	return this.backBalance;
	}
	public void setBfareBalance(double bfareBalance){
	this.bfareBalance = bfareBalance;
	}
	public double getBfareBalance(){
	return this.bfareBalance;
	}
	public void setDateBack(String dateBack){
	this.dateBack = dateBack;
	}
	public String getDateBack(){
	return this.dateBack;
	}
	public void setEntrustAmount(double entrustAmount){
	this.entrustAmount = entrustAmount;
	}
	public double getEntrustAmount(){
	return this.entrustAmount;
	}
	public void setEntrustBalance(double entrustBalance){
	this.entrustBalance = entrustBalance;
	}
	public double getEntrustBalance(){
	return this.entrustBalance;
	}
	public void setExpireYearRate(double expireYearRate){
	this.expireYearRate = expireYearRate;
	}
	public double getExpireYearRate(){
	return this.expireYearRate;
	}
	public void setFinBalance(double finBalance){
	this.finBalance = finBalance;
	}
	public double getFinBalance(){
	return this.finBalance;
	}
	public void setMinSelfBalance(double minSelfBalance){
	this.minSelfBalance = minSelfBalance;
	}
	public double getMinSelfBalance(){
	return this.minSelfBalance;
	} 
	public void setMinSupplyAsset(double minSupplyAsset){
	this.minSupplyAsset = minSupplyAsset;
	}
	public double getMinSupplyAsset(){
	return this.minSupplyAsset;
	}
	public void setSelfBalance(double selfBalance){
	this.selfBalance = selfBalance;
	}
	public double getSelfBalance(){
	return this.selfBalance;
	}
	public void setSoptTax(double soptTax){
	this.soptTax = soptTax;
	}
	public double getSoptTax(){
	return this.soptTax;
	}
	public void setSumMarketValue(double sumMarketValue){
	this.sumMarketValue = sumMarketValue;
	}
	public double getSumMarketValue(){
	return this.sumMarketValue;
	}
}
