/*
 * Carries three double values (debit balance, margin ratio and market value) through plain setters
 * and getters; nothing here computes the ratio from the other two, so the three need not agree.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

public class MarginratioQueryResponse {
	
	private double debitBalance;
	private double marginRatio;
	private double marketValue;
	
	public void setDebitBalance(double debitBalance){
		this.debitBalance = debitBalance;
	}
	public double getDebitBalance(){
		return this.debitBalance;
	}
	public void setMarginRatio(double marginRatio){
		this.marginRatio = marginRatio;
	}
	public double getMarginRatio(){
		return this.marginRatio;
	}
	public void setMarketValue(double marketValue){
		this.marketValue = marketValue;
	}
	public double getMarketValue(){
		return this.marketValue;
	}
	

}
