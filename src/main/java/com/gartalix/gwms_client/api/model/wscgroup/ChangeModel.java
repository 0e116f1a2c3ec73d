package com.gartalix.gwms_client.api.model.wscgroup;

import com.bin.david.form.a.b_2;
import com.bin.david.form.a.c_2;

@c_2(a = "高管变化")
public class ChangeModel {

	/**
	 * Ticker, name and ex have no b_2 annotation, unlike the fields below.
	 */
	private String Ticker;
	
	private String name;
	
	private String ex;
	
	/**
	 * Only this field sets j = true. The b values run 1 to 11 without gaps.
	 */
	@b_2(a = "股票代码", b = 1, j = true)
	private String SEC_NAME;
	
	@b_2(a = "姓名", b = 2)
	private String EXECUTIVE_NAME;
	
	@b_2(a = "公告日期", b = 3)
	private String ANNOUNCE_DATE;
	
	@b_2(a = "管理层类别",b = 4)
	private String MANAGEMENT_LAYER;
	
	@b_2(a = "公布职务名称",b = 5)
	private String DUTY;
	
	@b_2(a = "任职日期",b = 6)
	private String APPOINTMENT_DATE;
	
	/**
	 * May be empty for an executive still in office, so treat it as optional.
	 */
	@b_2(a = "离职日期",b = 7)
	private String LEAVE_DATE;
	
	@b_2(a = "性别",b = 8)
	private String GENDER;
	
	@b_2(a = "学历",b = 9)
	private String EDUCATION;
	
	@b_2(a = "国籍",b = 10)
	private String NATIONALITY;
	
	@b_2(a = "出生日期",b = 11)
	private String BIRTH_DATE;

	public String getSEC_NAME() {
		return SEC_NAME;
	}

	public void setSEC_NAME(String sEC_NAME) {
		SEC_NAME = sEC_NAME;
	}

	public String getEXECUTIVE_NAME() {
		return EXECUTIVE_NAME;
	}

	public void setEXECUTIVE_NAME(String eXECUTIVE_NAME) {
		EXECUTIVE_NAME = eXECUTIVE_NAME;
	}

	public String getANNOUNCE_DATE() {
		return ANNOUNCE_DATE;
	}

	public void setANNOUNCE_DATE(String aNNOUNCE_DATE) {
		ANNOUNCE_DATE = aNNOUNCE_DATE;
	}

	public String getMANAGEMENT_LAYER() {
		return MANAGEMENT_LAYER;
	}

	public void setMANAGEMENT_LAYER(String mANAGEMENT_LAYER) {
		MANAGEMENT_LAYER = mANAGEMENT_LAYER;
	}

	public String getDUTY() {
		return DUTY;
	}

	public void setDUTY(String dUTY) {
		DUTY = dUTY;
	}

	public String getAPPOINTMENT_DATE() {
		return APPOINTMENT_DATE;
	}

	public void setAPPOINTMENT_DATE(String aPPOINTMENT_DATE) {
		APPOINTMENT_DATE = aPPOINTMENT_DATE;
	}

	public String getLEAVE_DATE() {
		return LEAVE_DATE;
	}

	public void setLEAVE_DATE(String lEAVE_DATE) {
		LEAVE_DATE = lEAVE_DATE;
	}

	public String getGENDER() {
		return GENDER;
	}

	public void setGENDER(String gENDER) {
		GENDER = gENDER;
	}

	public String getEDUCATION() {
		return EDUCATION;
	}

	public void setEDUCATION(String eDUCATION) {
		EDUCATION = eDUCATION;
	}

	public String getNATIONALITY() {
		return NATIONALITY;
	}

	public void setNATIONALITY(String nATIONALITY) {
		NATIONALITY = nATIONALITY;
	}

	public String getBIRTH_DATE() {
		return BIRTH_DATE;
	}

	public void setBIRTH_DATE(String bIRTH_DATE) {
		BIRTH_DATE = bIRTH_DATE;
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
