/*
 * Request bean for querying trade orders. A caller fills in paging, the direction and sort
 * settings, and the filters: account, security code, order number, market type, order status and a
 * date range. The caller then passes the object on as one unit. Every field starts as null until
 * its setter runs. Unset filters therefore stay null in the object rather than holding defaults.
 */
package com.gartalix.gwms_client.api.model.stock;

/**
 * Plain mutable holder with no validation, so every field keeps whatever value was last set, null
 * included.
 */
public class OMSTradeBean {

	/**
	 * Paging settings for the query, of the same type that StockBaseRequestBean carries. Unlike
	 * the other fields it has no description of its own.
	 */
	private PageRequestBean pageRequest;

	/**
	 * 查询方向
	 */
	private String queryDirection;

	/**
	 * 股东代码
	 */
	private String stockAccount;

	/**
	 * 证券代码
	 */
	private String stockCode;

	/**
	 * 合同编号
	 */
	private String entrustNo;

	/**
	 * Undocumented String flag, stored and returned exactly as given with no check on its value.
	 */
	private String etfFlag;

	/**
	 * 交易市场类型
	 */
	private String exchangeType;

	/**
	 * Undocumented String field, kept as given; its getter and setter are the first accessors
	 * below.
	 */
	private String actionIn;

	/**
	 * 委托状态
	 */
	private String enEntrustStatus;

	/**
	 * 起始日期
	 */
	private Integer startDate;

	/**
	 * 结束日期
	 */
	private Integer endDate;

	/**
	 * 定位 合同编号
	 */
	private String locateEntrustNo;

	/**
	 * 排序规则
	 */
	private String sortDirection;

	/**
	 * 查询类型
	 */
	private String queryType;

	public String getActionIn() {
		return actionIn;
	}

	public void setActionIn(String actionIn) {
		this.actionIn = actionIn;
	}

	public String getEnEntrustStatus() {
		return enEntrustStatus;
	}

	public void setEnEntrustStatus(String enEntrustStatus) {
		this.enEntrustStatus = enEntrustStatus;
	}

	public String getEtfFlag() {
		return etfFlag;
	}

	public void setEtfFlag(String etfFlag) {
		this.etfFlag = etfFlag;
	}

	public String getLocateEntrustNo() {
		return locateEntrustNo;
	}

	public void setLocateEntrustNo(String locateEntrustNo) {
		this.locateEntrustNo = locateEntrustNo;
	}

	public String getSortDirection() {
		return sortDirection;
	}

	public void setSortDirection(String sortDirection) {
		this.sortDirection = sortDirection;
	}

	public Integer getEndDate() {
		return endDate;
	}

	/**
	 * Boxed Integer, so null means no end date. Nothing here checks that it falls on or after
	 * startDate, so callers must keep the range ordered themselves.
	 */
	public void setEndDate(Integer endDate) {
		this.endDate = endDate;
	}

	public String getQueryType() {
		return queryType;
	}

	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}

	public Integer getStartDate() {
		return startDate;
	}

	/**
	 * Boxed Integer, so null means no start date. Its format is not checked here, so the caller
	 * decides how the number encodes a date.
	 */
	public void setStartDate(Integer startDate) {
		this.startDate = startDate;
	}

	public String getExchangeType() {
		return exchangeType;
	}

	public void setExchangeType(String exchangeType) {
		this.exchangeType = exchangeType;
	}

	public PageRequestBean getPageRequest() {
		return pageRequest;
	}

	/**
	 * Stores the given reference itself. Later changes to that PageRequestBean show up through
	 * getPageRequest.
	 */
	public void setPageRequest(PageRequestBean pageRequest) {
		this.pageRequest = pageRequest;
	}

	public String getQueryDirection() {
		return queryDirection;
	}

	public void setQueryDirection(String queryDirection) {
		this.queryDirection = queryDirection;
	}

	public String getStockAccount() {
		return stockAccount;
	}

	public void setStockAccount(String stockAccount) {
		this.stockAccount = stockAccount;
	}

	public String getStockCode() {
		return stockCode;
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	public String getEntrustNo() {
		return entrustNo;
	}

	public void setEntrustNo(String entrustNo) {
		this.entrustNo = entrustNo;
	}

}
