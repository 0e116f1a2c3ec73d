/*
 * Describes one row of a rights-issue table built with the SmartTable library. The class-level
 * SmartTable annotation names the table, and each SmartColumn field becomes one column with its
 * name as the header, ordered by id. Every column value is a String, so prices, ratios, amounts
 * and dates appear exactly as the caller formatted them. The getters and setters only read and
 * write the fields.
 */
package com.gartalix.gwms_client.api.model.wscgroup;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable(name = "股票配股")
public class AllotModel {

	/**
	 * Ticker, name and ex have no SmartColumn annotation, unlike the fields below. They hold identifying
	 * data next to the annotated columns.
	 */
	private String Ticker;
	
    private String name;
	
	private String ex;
	
	/**
	 * Only this field sets autoMerge = true. Each SmartColumn field carries a distinct id value, running 1 to 9 in
	 * this class.
	 */
	@SmartColumn(name = "股票代码", id = 1, autoMerge = true)
	private String SEC_NAME;
	
	/**
	 * Each column is optional, and a field left unset stays null.
	 */
	@SmartColumn(name = "配股说明书公告日", id = 2)
	private String ALLOT_SHARE_ANNOUNCE_DATE;
	
	@SmartColumn(name = "配股简称", id = 3)
	private String ALLOT_ABBR;
	
	/**
	 * The price and the other numeric columns are text, so comparing or sorting them orders them
	 * by characters, not by value; for example, "10.5" sorts before "9.8".
	 */
	@SmartColumn(name = "配股价",id = 4)
	private String ALLOT_SHARE_PRICE;
	
	@SmartColumn(name = "每股配股比例",id = 5)
	private String ALLOTMENT_RATIO;
	
	@SmartColumn(name = "配股股本基数",id = 6)
	private String BASE_SHARE;
	
	@SmartColumn(name = "配股数量",id = 7)
	private String ALLOT_AMOUNT;
	
	@SmartColumn(name = "募集资金总额(人民币)",id = 8)
	private String RAISED_FUND_TOTAL;
	
	@SmartColumn(name = "配股状态",id = 9)
	private String STATUS;

	
	
	/**
	 * With autoMerge on this column, neighbouring rows that hold the same value are drawn as one
	 * merged cell, so rows for one stock need to be next to each other to merge.
	 */
	public String getSEC_NAME() {
		return SEC_NAME;
	}

	public void setSEC_NAME(String sEC_NAME) {
		SEC_NAME = sEC_NAME;
	}

	public String getALLOT_SHARE_ANNOUNCE_DATE() {
		return ALLOT_SHARE_ANNOUNCE_DATE;
	}

	public void setALLOT_SHARE_ANNOUNCE_DATE(String aLLOT_SHARE_ANNOUNCE_DATE) {
		ALLOT_SHARE_ANNOUNCE_DATE = aLLOT_SHARE_ANNOUNCE_DATE;
	}

	public String getALLOT_ABBR() {
		return ALLOT_ABBR;
	}

	public void setALLOT_ABBR(String aLLOT_ABBR) {
		ALLOT_ABBR = aLLOT_ABBR;
	}

	public String getALLOT_SHARE_PRICE() {
		return ALLOT_SHARE_PRICE;
	}

	public void setALLOT_SHARE_PRICE(String aLLOT_SHARE_PRICE) {
		ALLOT_SHARE_PRICE = aLLOT_SHARE_PRICE;
	}

	public String getALLOTMENT_RATIO() {
		return ALLOTMENT_RATIO;
	}

	public void setALLOTMENT_RATIO(String aLLOTMENT_RATIO) {
		ALLOTMENT_RATIO = aLLOTMENT_RATIO;
	}

	public String getBASE_SHARE() {
		return BASE_SHARE;
	}

	public void setBASE_SHARE(String bASE_SHARE) {
		BASE_SHARE = bASE_SHARE;
	}

	public String getALLOT_AMOUNT() {
		return ALLOT_AMOUNT;
	}

	public void setALLOT_AMOUNT(String aLLOT_AMOUNT) {
		ALLOT_AMOUNT = aLLOT_AMOUNT;
	}

	public String getRAISED_FUND_TOTAL() {
		return RAISED_FUND_TOTAL;
	}

	public void setRAISED_FUND_TOTAL(String rAISED_FUND_TOTAL) {
		RAISED_FUND_TOTAL = rAISED_FUND_TOTAL;
	}

	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}

	/**
	 * Ticker, name and ex are read and written the same way as the columns, but they carry no
	 * SmartColumn, so setting them does not change any column in the table.
	 */
	public String getTicker() {
		return Ticker;
	}

	public void setTicker(String ticker) {
		Ticker = ticker;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEx() {
		return ex;
	}

	public void setEx(String ex) {
		this.ex = ex;
	}
	
}
