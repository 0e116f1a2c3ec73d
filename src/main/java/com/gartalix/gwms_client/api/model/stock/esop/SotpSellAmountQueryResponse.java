/*
 * Wraps a single String enableAmount with a setter and getter, so callers must parse it before
 * arithmetic.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

public class SotpSellAmountQueryResponse {
	
	private String enableAmount;
	
	public void setEnableAmount(String enableAmount){
		this.enableAmount = enableAmount;
	}
	public String getEnableAmount(){
		return this.enableAmount;
	}
	

}
