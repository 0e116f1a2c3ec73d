/*
 * Gathers the parameters of a contract query: client, account and contract identifiers, a status
 * filter, exchange and contract-type codes, a password type, a session token and a paging object.
 * Fields are declared in two groups separated by accessors, but declaration order has no effect on
 * behaviour. Each getter and setter pair simply stores and returns its value.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

public class ContractQueryBody {
	private String clientId;
	private String contractId;
	/**
	 * enContractStatus is held as a single String that the bean neither splits nor validates.
	 */
	private String enContractStatus;
	
	public String getEnContractStatus() {
		return enContractStatus;
	}
	public void setEnContractStatus(String enContractStatus) {
		this.enContractStatus = enContractStatus;
	}
	public String getClientId() {
		return clientId;
	}
	public void setClientId(String clientId) {
		this.clientId = clientId;
	}
	public String getContractId() {
		return contractId;
	}
	public void setContractId(String contractId) {
		this.contractId = contractId;
	}
	public String getExchangeType() {
		return exchangeType;
	}
	public void setExchangeType(String exchangeType) {
		this.exchangeType = exchangeType;
	}
	public String getFinexeContractType() {
		return finexeContractType;
	}
	public void setFinexeContractType(String finexeContractType) {
		this.finexeContractType = finexeContractType;
	}
	public String getPasswordType() {
		return passwordType;
	}
	public void setPasswordType(String passwordType) {
		this.passwordType = passwordType;
	}
	/**
	 * These fields are declared below the accessors that read them. Java allows a method body to
	 * refer to a field declared later in the class, so this compiles and behaves as usual.
	 */
	private String exchangeType;
	private String finexeContractType;
	private String passwordType;
	private String stockAccount;
	private String userToken;
	/**
	 * pageRequest is typed FinancingPageRequest, not the PageRequestBean that
	 * CrdtHengShengTradeBean uses, so a paging object from that request cannot be assigned here
	 * directly. It stays null until setPageRequest is called.
	 */
	private FinancingPageRequest pageRequest;
	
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
    public FinancingPageRequest getPageRequest() {
        return pageRequest;
    }

    public void setPageRequest(FinancingPageRequest pageRequest) {
        this.pageRequest = pageRequest;
    }
}
