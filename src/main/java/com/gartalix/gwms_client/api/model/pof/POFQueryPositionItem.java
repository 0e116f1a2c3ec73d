/*
 * Holds one holding record as a plain mutable bean: each private field has one getter and one
 * setter that store and return the value untouched, with no validation or derived values.
 * currentShare, enableShares and enableRedeemShare are primitive doubles that read 0.0 until set,
 * while the other fields are text that reads null until set. Unlike the two order item classes, it
 * does not implement Serializable.
 */
package com.gartalix.gwms_client.api.model.pof;

public class POFQueryPositionItem {
    private  String allotDate; //配号日期
    private  String allotno; //配号
    private String businessFrozenShare;//业务冻结份额
    private double currentShare;//当前份额
    private double enableRedeemShare;//可赎回份额
    private double enableShares;//可用数量
    private String exchangeName;//交易所名字
    /**
     * frozenShare and businessFrozenShare stay as text while the other share figures are doubles,
     * so working out currentShare minus frozenShare needs frozenShare parsed first.
     */
    private String frozenShare;//冻结份额
    private String fundCode;//基金代码
    private String fundName;//基金名字
    private String moneyType;//币种

	public String getBusinessFrozenShare() {
		return businessFrozenShare;
	}

	public void setBusinessFrozenShare(String businessFrozenShare) {
		this.businessFrozenShare = businessFrozenShare;
	}

	public String getFrozenShare() {
		return frozenShare;
	}

	public void setFrozenShare(String frozenShare) {
		this.frozenShare = frozenShare;
	}

	public String getFundCode() {
		return fundCode;
	}

	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	public String getMoneyType() {
		return moneyType;
	}

	public void setMoneyType(String moneyType) {
		this.moneyType = moneyType;
	}

	public double getEnableShares() {
		return enableShares;
	}

	public void setEnableShares(double enableShares) {
		this.enableShares = enableShares;
	}

	public double getCurrentShare() {
		return currentShare;
	}

	public void setCurrentShare(double currentShare) {
		this.currentShare = currentShare;
	}

	/**
	 * This accessor pair yields a bean property named allotno, whereas the order items expose
	 * allotNo, so name-based mapping between the classes does not line up for this field.
	 */
	public String getAllotno() {
		return allotno;
	}

	public void setAllotno(String allotno) {
		this.allotno = allotno;
	}

	public String getExchangeName() {
		return exchangeName;
	}

	public void setExchangeName(String exchangeName) {
		this.exchangeName = exchangeName;
	}

	public String getFundName() {
		return fundName;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public String getAllotDate() {
		return allotDate;
	}

	public void setAllotDate(String allotDate) {
		this.allotDate = allotDate;
	}

	public double getEnableRedeemShare() {
		return enableRedeemShare;
	}

	/**
	 * The setter takes a double, matching the field and its getter, so 12.75 is stored as 12.75.
	 */
	public void setEnableRedeemShare(double enableRedeemShare) {
		this.enableRedeemShare = enableRedeemShare;
	}
}
