/*
 * Bundles three request inputs, an exchange type, a stock code and an amount, with plain
 * accessors. entrustAmount is a double here, while CodeEntryRequest holds it as a long, so
 * fractions survive only in this bean.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

public class AssureDrawRequest {
	private String exchangeType;
	private double entrustAmount;
	private String stockCode;
	
	public String getExchangeType() {
		return exchangeType;
	}
	public void setExchangeType(String exchangeType) {
		this.exchangeType = exchangeType;
	}
	
	public double getEntrustAmount() {
		return entrustAmount;
	}
	public void setEntrustAmount(double entrustAmount) {
		this.entrustAmount = entrustAmount;
	}
	public String getStockCode() {
		return stockCode;
	}
	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}
}
