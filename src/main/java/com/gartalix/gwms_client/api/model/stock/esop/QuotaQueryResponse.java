/*
 * Holds nine double values of a quota query response, each stored and returned as given by its own
 * setter and getter, with no validation or cross-field logic.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

public class QuotaQueryResponse {
	
	/**
	 * Every field starts at 0.0, so a ratio or scale that was never set cannot be told apart from
	 * a real zero.
	 */
	private double clientConcRatio;
	private double finexeActualScale;
	private double finexeEntrustScale;
	/**
	 * Day counts such as finexeMaxDays and minInterestDays, and also interestCycle, are typed
	 * double rather than int, so a fractional value like 2.5 is kept as set; callers needing whole
	 * days must round or truncate themselves, and (int) 2.5 yields 2.
	 */
	private double finexeMaxDays;
	private double finexeUncomeScale;
	private double interestCycle;
	private double minInterestDays;
	private double netCapital;
	private double stockConcRatio; 
	
	public void setClientConcRatio(double clientConcRatio){
		this.clientConcRatio = clientConcRatio;
	}
	public double getClientConcRatio(){
		return this.clientConcRatio;
	}
	public void setFinexeActualScale(double finexeActualScale){
		this.finexeActualScale = finexeActualScale;
	}
	public double getFinexeActualScale(){
		return this.finexeActualScale;
	}
	public void setFinexeEntrustScale(double finexeEntrustScale){
		this.finexeEntrustScale = finexeEntrustScale;
	}
	public double getFinexeEntrustScale(){
		return this.finexeEntrustScale;
	}
	public void setFinexeMaxDays(double finexeMaxDays){
		this.finexeMaxDays = finexeMaxDays;
	}
	public double getFinexeMaxDays(){
		return this.finexeMaxDays;
	}
	public void setFinexeUncomeScale(double finexeUncomeScale){
		this.finexeUncomeScale = finexeUncomeScale;
	}
	public double getFinexeUncomeScale(){
		return this.finexeUncomeScale;
	}
	public void setInterestCycle(double interestCycle){
		this.interestCycle = interestCycle;
	}
	public double getInterestCycle(){
		return this.interestCycle;
	}
	public void setMinInterestDays(double minInterestDays){
		this.minInterestDays = minInterestDays;
	}
	public double getMinInterestDays(){
		return this.minInterestDays;
	}
	public void setNetCapital(double netCapital){
		this.netCapital = netCapital;
	}
	public double getNetCapital(){
		return this.netCapital;
	}
	public void setStockConcRatio(double stockConcRatio){
		this.stockConcRatio = stockConcRatio;
	}
	public double getStockConcRatio(){
		return this.stockConcRatio;
	}
	


}
