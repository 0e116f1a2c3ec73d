/*
 * Holds the result of a sell withdrawal as twelve String fields, each set and read through a plain
 * setter and getter with no conversion. Several names pair a current value with an old or original
 * one, such as entrustNo with entrustNoOld and orderId with origOrderId, alongside reportNoOld and
 * entrustStatusOld. The class keeps all of them as separate strings and never compares or links
 * them, so a caller matching them does so itself.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

public class SoptSellWithdrawResponse {
	
	private String entrustNo;
	private String entrustNoOld;
	private String entrustStatusOld;
	private String exchangeType;
	/**
	 * initDate is a String, so any date format is kept as set, with no parsing or range check
	 * here; an unset value is null.
	 */
	private String initDate;
	private String moneyType;
	private String orderId;
	private String origOrderId;
	private String reportNoOld;
	private String seatNo;
	private String stockAccount;
	private String stockCode;	
	
	public void setEntrustNo(String entrustNo){
		this.entrustNo = entrustNo;
	}
	public String getEntrustNo(){
		return this.entrustNo;
	}
	public void setEntrustNoOld(String entrustNoOld){
		this.entrustNoOld = entrustNoOld;
	}
	public String getEntrustNoOld(){
		return this.entrustNoOld;
	}
	public void setEntrustStatusOld(String entrustStatusOld){
		this.entrustStatusOld = entrustStatusOld;
	}
	public String getEntrustStatusOld(){
		return this.entrustStatusOld;
	}
	public void setExchangeType(String exchangeType){
		this.exchangeType = exchangeType;
	}
	public String getExchangeType(){
		return this.exchangeType;
	}
	public void setInitDate(String initDate){
		this.initDate = initDate;
	}
	public String getInitDate(){
		return this.initDate;
	}
	public void setMoneyType(String moneyType){
		this.moneyType = moneyType;
	}
	public String getMoneyType(){
		return this.moneyType;
	}
	public void setOrderId(String orderId){
		this.orderId = orderId;
	}
	public String getOrderId(){
		return this.orderId;
	}
	public void setOrigOrderId(String origOrderId){
		this.origOrderId = origOrderId;
	}
	public String getOrigOrderId(){
		return this.origOrderId;
	}
	public void setReportNoOld(String reportNoOld){
		this.reportNoOld = reportNoOld;
	}
	public String getReportNoOld(){
		return this.reportNoOld;
	}
	public void setSeatNo(String seatNo){
		this.seatNo = seatNo;
	}
	public String getSeatNo(){
		return this.seatNo;
	}
	public void setStockAccount(String stockAccount){
		this.stockAccount = stockAccount;
	}
	public String getStockAccount(){
		return this.stockAccount;
	}
	public void setStockCode(String stockCode){
		this.stockCode = stockCode;
	}
	public String getStockCode(){
		return this.stockCode;
	}
	

}
