/*
 * Collects the inputs of an entry request: client and account identifiers, a session token, a
 * security code, a whole-number quantity, a day count and an own-funds amount. Each setter stores
 * its argument unchanged with no validation, so empty strings, nulls or negative numbers pass
 * straight through.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

public class CodeEntryRequest {
	private String clientId;
	/**
	 * entrustAmount is a long, so only whole quantities fit. A fractional amount must be rounded
	 * or truncated by the caller before calling setEntrustAmount.
	 */
	private long entrustAmount;
	private String exchangeType;
	private String passwordType;
	/**
	 * prodKindDays is a primitive int and reads as 0 when never set.
	 */
	private int prodKindDays;
	/**
	 * selfBalance is a double, so unlike entrustAmount it can carry fractional amounts.
	 */
	private double selfBalance;
	private String soptCode;
	private String stockAccount;
	private String userToken;
	public String getClientId() {
		return clientId;
	}
	public void setClientId(String clientId) {
		this.clientId = clientId;
	}
	public long getEntrustAmount() {
		return entrustAmount;
	}
	public void setEntrustAmount(long entrustAmount) {
		this.entrustAmount = entrustAmount;
	}
	public String getExchangeType() {
		return exchangeType;
	}
	public void setExchangeType(String exchangeType) {
		this.exchangeType = exchangeType;
	}
	public String getPasswordType() {
		return passwordType;
	}
	public void setPasswordType(String passwordType) {
		this.passwordType = passwordType;
	}
	public int getProdKindDays() {
		return prodKindDays;
	}
	public void setProdKindDays(int prodKindDays) {
		this.prodKindDays = prodKindDays;
	}
	public double getSelfBalance() {
		return selfBalance;
	}
	public void setSelfBalance(double selfBalance) {
		this.selfBalance = selfBalance;
	}
	public String getSoptCode() {
		return soptCode;
	}
	public void setSoptCode(String soptCode) {
		this.soptCode = soptCode;
	}
	public String getStockAccount() {
		return stockAccount;
	}
	public void setStockAccount(String stockAccount) {
		this.stockAccount = stockAccount;
	}
	public String getUserToken() {
		return userToken;
	}
	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}
}
