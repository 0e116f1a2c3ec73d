/*
 * Holds one response record of eight values (three text codes, one whole-number day count and four
 * rates), each reached through its own public setter and getter with no checks or derived values,
 * so callers fill it field by field and read it back in any order.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

public class KindrateQueryResponse {
	
	private String exchangeType;
	private String executivesFlag;
	/**
	 * The doubles here start at 0.0 and prodKindDays starts at 0 when never set, so an absent
	 * value reads the same as an explicit zero.
	 */
	private double fineRate;
	private int prodKindDays;
	private String prodKindName;
	private double recoupRate;
	private String soptCode;
	private double yearRate;
	
	public void setExchangeType(String exchangeType){
		this.exchangeType = exchangeType;
	}
	public String getExchangeType(){
		return this.exchangeType;
	}
	public void setExecutivesFlag(String executivesFlag){
		this.executivesFlag = executivesFlag;
	}
	public String getExecutivesFlag(){
		return this.executivesFlag;
	}
	public void setFineRate(double fineRate){
		this.fineRate = fineRate;
	}
	public double getFineRate(){
		return this.fineRate;
	}
	public void setProdKindDays(int prodKindDays){
		this.prodKindDays = prodKindDays;
	}
	public int getProdKindDays(){
		return this.prodKindDays;
	}
	public void setProdKindName(String prodKindName){
		this.prodKindName = prodKindName;
	}
	public String getProdKindName(){
		return this.prodKindName;
	}
	public void setRecoupRate(double recoupRate){
		this.recoupRate = recoupRate;
	}
	public double getRecoupRate(){
		return this.recoupRate;
	}
	public void setSoptCode(String soptCode){
		this.soptCode = soptCode;
	}
	public String getSoptCode(){
		return this.soptCode;
	}
	public void setYearRate(double yearRate){
		this.yearRate = yearRate;
	}
	public double getYearRate(){
		return this.yearRate;
	}
	

}
