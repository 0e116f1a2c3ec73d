package com.gartalix.gwms_client.api.model.wscgroup;

import com.bin.david.form.a.b_2;
import com.bin.david.form.a.c_2;

@c_2(a = "股票配股")
public class AllotModel {

	/**
	 * Ticker, name and ex have no b_2 annotation, unlike the fields below. They hold identifying
	 * data next to the annotated columns.
	 */
	private String Ticker;
	
    private String name;
	
	private String ex;
	
	/**
	 * Only this field sets j = true. Each b_2 field carries a distinct b value, running 1 to 9 in
	 * this class.
	 */
	@b_2(a = "股票代码", b = 1, j = true)
	private String SEC_NAME;
	
	@b_2(a = "配股说明书公告日", b = 2)
	private String ALLOT_SHARE_ANNOUNCE_DATE;
	
	@b_2(a = "配股简称", b = 3)
	private String ALLOT_ABBR;
	
	@b_2(a = "配股价",b = 4)
	private String ALLOT_SHARE_PRICE;
	
	@b_2(a = "每股配股比例",b = 5)
	private String ALLOTMENT_RATIO;
	
	@b_2(a = "配股股本基数",b = 6)
	private String BASE_SHARE;
	
	@b_2(a = "配股数量",b = 7)
	private String ALLOT_AMOUNT;
	
	@b_2(a = "募集资金总额(人民币)",b = 8)
	private String RAISED_FUND_TOTAL;
	
	@b_2(a = "配股状态",b = 9)
	private String STATUS;

	
	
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
