package com.gartalix.gwms_client.api.model.wscgroup;

import com.bin.david.form.a.b_2;
import com.bin.david.form.a.c_2;

@c_2(a = "大宗交易")
public class BlockModel {
	
	/**
	 * Ticker, name and ex have no b_2 annotation, unlike the fields below.
	 */
	private String Ticker;
	
	private String name;
	
	private String ex;
	
	/**
	 * Only this field sets j = true. The b values run 1 to 8 without gaps here.
	 */
	@b_2(a = "股票代码", b = 1, j = true)
	private String SEC_NAME;
	
	@b_2(a = "交易日期", b = 2)
	private String TRADING_DATE;
	
	@b_2(a = "成交价",b = 3)
	private String PRICE;
	
    @b_2(a = "成交量",b = 4)
	private String VOLUME;
	
	@b_2(a = "成交金额",b = 5)
	private String AMOUNT;
	
	@b_2(a = "买方营业部",b = 6)
	private String DEPARTMENT_BUY;
	
	@b_2(a = "卖方营业部",b = 7)
	private String DEPARTMENT_SELL;
	
	/**
	 * The label says trade count although the field is named PURCHASE_TIME. Keep the name as it
	 * stands for any mapping by field name.
	 */
	@b_2(a = "笔数",b = 8)
	private String PURCHASE_TIME;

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
