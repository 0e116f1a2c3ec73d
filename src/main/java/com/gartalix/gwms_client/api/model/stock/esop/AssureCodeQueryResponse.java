/*
 * Holds one per-security row that pairs the text fields stockCode, stockName, stockType and
 * exchangeType with four double values. Each setter stores its argument unchanged and each getter
 * returns it. Numeric fields default to 0.0 and text fields to null when not set.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

public class AssureCodeQueryResponse {
	
	private double assetPrice;
	
	private double assureRatio;
	
	private String exchangeType;
	
	/**
	 * execvAssureRatio is stored apart from assureRatio, and nothing here derives one from the
	 * other.
	 */
	private double execvAssureRatio;
	
	private double liftLimitRatio;
	
	private String stockCode;
	
	private String stockName;
	
	private String stockType;
	 
	public void setAssetPrice(double assetPrice){
	this.assetPrice = assetPrice;
	}
	public double getAssetPrice(){
	return this.assetPrice;
	}
	public void setAssureRatio(double assureRatio){
	this.assureRatio = assureRatio;
	}
	public double getAssureRatio(){
	return this.assureRatio;
	}
	public void setExchangeType(String exchangeType){
	this.exchangeType = exchangeType;
	}
	public String getExchangeType(){
	return this.exchangeType;
	}
	public void setExecvAssureRatio(double execvAssureRatio){
	this.execvAssureRatio = execvAssureRatio;
	}
	public double getExecvAssureRatio(){
	return this.execvAssureRatio;
	}
	public void setLiftLimitRatio(double liftLimitRatio){
	this.liftLimitRatio = liftLimitRatio;
	}
	public double getLiftLimitRatio(){
	return this.liftLimitRatio;
	}
	public void setStockCode(String stockCode){
	this.stockCode = stockCode;
	}
	public String getStockCode(){
	return this.stockCode;
	}
	public void setStockName(String stockName){
	this.stockName = stockName;
	}
	public String getStockName(){
	return this.stockName;
	}
	public void setStockType(String stockType){
	this.stockType = stockType;
	}
	public String getStockType(){
	return this.stockType;
	}
}
