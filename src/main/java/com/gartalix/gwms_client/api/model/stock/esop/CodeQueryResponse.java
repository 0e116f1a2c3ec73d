/*
 * Holds one per-security row with text identifiers, two parallel sets of four margin ratios, a
 * concentration ratio, a status and a positionStr string. Each field has a plain setter and getter
 * with no checks. Unset numeric fields read as 0.0 and unset text fields as null.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

public class CodeQueryResponse {

	private String exchangeType;
	
	/**
	 * The four execv-prefixed ratios match the four plain margin ratios by name, but each is
	 * stored on its own. Setting marginAlertRatio, for example, changes neither
	 * execvMarginAlertRatio nor any other field.
	 */
	private double execvMarginAlertRatio;
	
	private double execvMarginDrawRatio;
	
	private double execvMarginFocusRatio;
	
	private double execvMarginTreatRatio;
	
	private double marginAlertRatio;
	
	private double marginDrawRatio;
	
	private double marginFocusRatio;
	
	private double marginTreatRatio;
	
	/**
	 * positionStr is kept as opaque text. The bean neither parses nor builds it, so it is returned
	 * exactly as it was set.
	 */
	private String positionStr;
	
	private String stockCode;
	
	/**
	 * stockConcRatio is independent of the margin ratios, and no limit or range is enforced on it.
	 */
	private double stockConcRatio;
	
	private String stockName;
	
	/**
	 * underlyStatus is held as a double, so comparing it with an integer code is a floating-point
	 * comparison. For example, 1.0 == 1 is true in Java because the int is widened to double
	 * first.
	 */
	private double underlyStatus;
	
	public void setExchangeType(String exchangeType){
	this.exchangeType = exchangeType;
	}
	public String getExchangeType(){
	return this.exchangeType;
	}
	public void setExecvMarginAlertRatio(double execvMarginAlertRatio){
	this.execvMarginAlertRatio = execvMarginAlertRatio;
	}
	public double getExecvMarginAlertRatio(){
	return this.execvMarginAlertRatio;
	}
	public void setExecvMarginDrawRatio(double execvMarginDrawRatio){
	this.execvMarginDrawRatio = execvMarginDrawRatio;
	}
	public double getExecvMarginDrawRatio(){
	return this.execvMarginDrawRatio;
	}
	public void setExecvMarginFocusRatio(double execvMarginFocusRatio){
	this.execvMarginFocusRatio = execvMarginFocusRatio;
	}
	public double getExecvMarginFocusRatio(){
	return this.execvMarginFocusRatio;
	}
	public void setExecvMarginTreatRatio(double execvMarginTreatRatio){
	this.execvMarginTreatRatio = execvMarginTreatRatio;
	}
	public double getExecvMarginTreatRatio(){
	return this.execvMarginTreatRatio;
	}
	public void setMarginAlertRatio(double marginAlertRatio){
	this.marginAlertRatio = marginAlertRatio;
	}
	public double getMarginAlertRatio(){
	return this.marginAlertRatio;
	}
	public void setMarginDrawRatio(double marginDrawRatio){
	this.marginDrawRatio = marginDrawRatio;
	}
	public double getMarginDrawRatio(){
	return this.marginDrawRatio;
	}
	public void setMarginFocusRatio(double marginFocusRatio){
	this.marginFocusRatio = marginFocusRatio;
	}
	public double getMarginFocusRatio(){
	return this.marginFocusRatio;
	}
	public void setMarginTreatRatio(double marginTreatRatio){
	this.marginTreatRatio = marginTreatRatio;
	}
	public double getMarginTreatRatio(){
	return this.marginTreatRatio;
	}
	public void setPositionStr(String positionStr){
	this.positionStr = positionStr;
	}
	public String getPositionStr(){
	return this.positionStr;
	}
	public void setStockCode(String stockCode){
	this.stockCode = stockCode;
	}
	public String getStockCode(){
	return this.stockCode;
	}
	public void setStockConcRatio(double stockConcRatio){
	this.stockConcRatio = stockConcRatio;
	}
	public double getStockConcRatio(){
	return this.stockConcRatio;
	}
	public void setStockName(String stockName){
	this.stockName = stockName;
	}
	public String getStockName(){
	return this.stockName;
	}
	/**
	 * Accepts any double, including fractional values or NaN, with no range check.
	 */
	public void setUnderlyStatus(double underlyStatus){
	this.underlyStatus = underlyStatus;
	}
	public double getUnderlyStatus(){
	return this.underlyStatus;
	}
}
