/*
 * Holds a user's risk level record with getters and setters and no logic. Its dates and flag are
 * kept as unparsed text.
 */
package com.gartalix.gwms_client.api.model.pof;

public class POFUserRiskLevel {
	private String beginDate;
    
    private String validFlag;
    
    private String validDate;
    
    /**
     * As a primitive int, clientRiskLevel reads 0 when never set or absent from the input. So 0
     * cannot be told apart from a missing level, unlike the String fields, which stay null.
     */
    private int clientRiskLevel;
    
	private String clientRiskLevelName;
	

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getValidFlag() {
		return validFlag;
	}

	public void setValidFlag(String validFlag) {
		this.validFlag = validFlag;
	}

	public String getValidDate() {
		return validDate;
	}

	public void setValidDate(String validDate) {
		this.validDate = validDate;
	}

	public int getClientRiskLevel() {
		return clientRiskLevel;
	}

	public void setClientRiskLevel(int clientRiskLevel) {
		this.clientRiskLevel = clientRiskLevel;
	}

	public String getClientRiskLevelName() {
		return clientRiskLevelName;
	}

	public void setClientRiskLevelName(String clientRiskLevelName) {
		this.clientRiskLevelName = clientRiskLevelName;
	}

	
}
