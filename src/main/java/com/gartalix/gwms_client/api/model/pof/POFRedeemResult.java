/*
 * Holds the result of a redeem call as five strings with getter and setter pairs and no logic. Its
 * fields carry no Gson annotations, so with default Gson binding each JSON key must match the
 * field name exactly.
 */
package com.gartalix.gwms_client.api.model.pof;

public class POFRedeemResult {
	
	/**
	 * errorNo is text, so callers compare it as a string. It stays null until set.
	 */
	private String errorNo;
    
    private String allotNoOut;
    
	private String redeemInfo;
	
    private String errorInfo;
    
    private String serialNo;
    
	public String getErrorNo() {
		return errorNo;
	}
	public void setErrorNo(String errorNo) {
		this.errorNo = errorNo;
	}
	public String getAllotNoOut() {
		return allotNoOut;
	}
	public void setAllotNoOut(String allotNoOut) {
		this.allotNoOut = allotNoOut;
	}
	public String getRedeemInfo() {
		return redeemInfo;
	}
	public void setRedeemInfo(String redeemInfo) {
		this.redeemInfo = redeemInfo;
	}
	public String getErrorInfo() {
		return errorInfo;
	}
	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}
	public String getSerialNo() {
		return serialNo;
	}
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}
}
