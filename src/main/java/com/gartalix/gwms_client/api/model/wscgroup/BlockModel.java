/*
 * Describes one row of a block-trade table rendered by the SmartTable library. Each SmartColumn
 * field is one column, headed by its name and ordered by its id, and each object is one row. All
 * values are Strings, so prices, volumes and amounts are shown exactly as the caller formatted
 * them, and the accessors do nothing beyond plain reads and writes.
 */
package com.gartalix.gwms_client.api.model.wscgroup;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable(name = "大宗交易")
public class BlockModel {
	
	/**
	 * Ticker, name and ex have no SmartColumn annotation, unlike the fields below.
	 */
	private String Ticker;
	
	private String name;
	
	private String ex;
	
	/**
	 * Only this field sets autoMerge = true. The id values run 1 to 8 without gaps here.
	 */
	@SmartColumn(name = "股票代码", id = 1, autoMerge = true)
	private String SEC_NAME;
	
	@SmartColumn(name = "交易日期", id = 2)
	private String TRADING_DATE;
	
	@SmartColumn(name = "成交价",id = 3)
	private String PRICE;
	
    /**
     * Volume and amount are stored separately, and nothing here checks that the amount equals
     * price times volume.
     */
    @SmartColumn(name = "成交量",id = 4)
	private String VOLUME;
	
	@SmartColumn(name = "成交金额",id = 5)
	private String AMOUNT;
	
	@SmartColumn(name = "买方营业部",id = 6)
	private String DEPARTMENT_BUY;
	
	@SmartColumn(name = "卖方营业部",id = 7)
	private String DEPARTMENT_SELL;
	
	/**
	 * Despite the field name, this column is headed as a number of trades; the header text, not
	 * the field name, is what the table shows.
	 */
	@SmartColumn(name = "笔数",id = 8)
	private String PURCHASE_TIME;

	/**
	 * The first column merges cells across neighbouring rows that hold the same value, so sorting
	 * rows by stock keeps each stock's trades in one merged group.
	 */
	public String getSEC_NAME() {
		return SEC_NAME;
	}

	public void setSEC_NAME(String sEC_NAME) {
		SEC_NAME = sEC_NAME;
	}

	public String getTRADING_DATE() {
		return TRADING_DATE;
	}

	public void setTRADING_DATE(String tRADING_DATE) {
		TRADING_DATE = tRADING_DATE;
	}

	public String getPRICE() {
		return PRICE;
	}

	public void setPRICE(String pRICE) {
		PRICE = pRICE;
	}

	public String getVOLUME() {
		return VOLUME;
	}

	public void setVOLUME(String vOLUME) {
		VOLUME = vOLUME;
	}

	public String getAMOUNT() {
		return AMOUNT;
	}

	public void setAMOUNT(String aMOUNT) {
		AMOUNT = aMOUNT;
	}

	public String getDEPARTMENT_BUY() {
		return DEPARTMENT_BUY;
	}

	public void setDEPARTMENT_BUY(String dEPARTMENT_BUY) {
		DEPARTMENT_BUY = dEPARTMENT_BUY;
	}

	public String getDEPARTMENT_SELL() {
		return DEPARTMENT_SELL;
	}

	public void setDEPARTMENT_SELL(String dEPARTMENT_SELL) {
		DEPARTMENT_SELL = dEPARTMENT_SELL;
	}

	public String getPURCHASE_TIME() {
		return PURCHASE_TIME;
	}

	public void setPURCHASE_TIME(String pURCHASE_TIME) {
		PURCHASE_TIME = pURCHASE_TIME;
	}

	/**
	 * The three fields without annotations are plain holders, and changing them changes no column
	 * in the table.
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
