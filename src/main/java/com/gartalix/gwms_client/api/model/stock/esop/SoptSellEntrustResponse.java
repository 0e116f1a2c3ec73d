/*
 * Holds the result fields of a sell entrust request: identifiers such as batchNo, entrustNo and
 * reportNo, the entrusted amount and price as doubles, and descriptive codes, dates and times as
 * Strings. Each field has a plain setter and getter that store and return the value with no
 * checks, so the object is filled and read field by field.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

public class SoptSellEntrustResponse {
	
	/**
	 * BatchNo 批号
	 */
	private String batchNo;
	/**
	 * entrustAmount and entrustPrice default to 0.0 and are not multiplied or checked here, so any
	 * total must be computed by the caller; for example, 100 at 10.5 gives 1050.0.
	 */
	private double entrustAmount;
	private String entrustBs;
	/**
	 * entrustNo is a String, so leading zeros or non-digit characters are kept exactly as set.
	 */
	private String entrustNo;
	private double entrustPrice;
	/**
	 * EntrustProp  委托属性
	 */
	private String entrustProp;
	/**
	 * EntrustTime 委托时间
	 */
	private String entrustTime;
	/**
	 * EntrustType 委托方式
	 */
	private String entrustType;
	/**
	 * InitDate 委托日期
	 */
	private String initDate;
	/**
	 * 	ReportNo 申报号
	 */
	private String reportNo;
	/**
	 * 	SeatNo 交易席位
	 */
	private String seatNo;
	/**
	 * 	StockCode 委托代码
	 */
	private String stockCode;
	
	public void setBatchNo(String batchNo){
		this.batchNo = batchNo;
	}
	public String getBatchNo() {
		return this.batchNo;
	}
	public void setEntrustAmount(double entrustAmount){
		this.entrustAmount = entrustAmount;
	}
	public double getEntrustAmount() {
		return this.entrustAmount;
	}
	public void setEntrustBs(String entrustBs){
		this.entrustBs = entrustBs;
	}
	public String getEntrustBs() {
		return this.entrustBs;
	}
	public void setEntrustNo(String entrustNo){
		this.entrustNo = entrustNo;
	}
	public String getEntrustNo() {
		return this.entrustNo;
	}
	public void setEntrustPrice(double entrustPrice){
		this.entrustPrice = entrustPrice;
	}
	public double getEntrustPrice() {
		return this.entrustPrice;
	}
	public void setEntrustProp(String entrustProp){
		this.entrustProp = entrustProp;
	}
	public String getEntrustProp() {
		return this.entrustProp;
	}
	public void setEntrustTime(String entrustTime){
		this.entrustTime = entrustTime;
	}
	public String getEntrustTime() {
		return this.entrustTime;
	}
	public void setEntrustType(String entrustType){
		this.entrustType = entrustType;
	}
	public String getEntrustType() {
		return this.entrustType;
	}
	public void setInitDate(String initDate){
		this.initDate = initDate;
	}
	public String getInitDate() {
		return this.initDate;
	}
	public void setReportNo(String reportNo){
		this.reportNo = reportNo;
	}
	public String getReportNo() {
		return this.reportNo;
	}
	public void setSeatNo(String seatNo){
		this.seatNo = seatNo;
	}
	public String getSeatNo() {
		return this.seatNo;
	}
	public void setStockCode(String stockCode){
		this.stockCode = stockCode;
	}
	public String getStockCode() {
		return this.stockCode;
	}


}
