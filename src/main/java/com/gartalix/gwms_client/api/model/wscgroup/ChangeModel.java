/*
 * Describes one row of a table of executive changes, rendered by the SmartTable library from the
 * SmartColumn annotations. Each annotated field is one column, headed by its name and ordered by
 * its id, and each object is one person's change record for one stock. Dates, gender, education
 * and nationality are free Strings, so any formatting or mapping to display text must happen
 * before the setters are called. The accessors read and write the fields and nothing else.
 */
package com.gartalix.gwms_client.api.model.wscgroup;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable(name = "高管变化")
public class ChangeModel {

	/**
	 * Ticker, name and ex have no SmartColumn annotation, unlike the fields below.
	 */
	private String Ticker;
	
	private String name;
	
	private String ex;
	
	/**
	 * Only this field sets autoMerge = true. The id values run 1 to 11 without gaps.
	 */
	@SmartColumn(name = "股票代码", id = 1, autoMerge = true)
	private String SEC_NAME;
	
	@SmartColumn(name = "姓名", id = 2)
	private String EXECUTIVE_NAME;
	
	@SmartColumn(name = "公告日期", id = 3)
	private String ANNOUNCE_DATE;
	
	@SmartColumn(name = "管理层类别",id = 4)
	private String MANAGEMENT_LAYER;
	
	@SmartColumn(name = "公布职务名称",id = 5)
	private String DUTY;
	
	@SmartColumn(name = "任职日期",id = 6)
	private String APPOINTMENT_DATE;
	
	/**
	 * The appointment and leave dates are independent String columns: either one can be null, and
	 * nothing checks that one comes before the other.
	 */
	@SmartColumn(name = "离职日期",id = 7)
	private String LEAVE_DATE;
	
	@SmartColumn(name = "性别",id = 8)
	private String GENDER;
	
	@SmartColumn(name = "学历",id = 9)
	private String EDUCATION;
	
	@SmartColumn(name = "国籍",id = 10)
	private String NATIONALITY;
	
	/**
	 * This column has the highest id, 11, so a new column given id 12 is placed after it.
	 */
	@SmartColumn(name = "出生日期",id = 11)
	private String BIRTH_DATE;

	/**
	 * The first column merges neighbouring cells that hold the same value, which groups
	 * consecutive executives of one stock under a single merged cell.
	 */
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

	/**
	 * Ticker, name and ex have no column annotation, so they can carry extra data for a row
	 * without changing what the table shows.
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
