/*
 * Holds the exchange type, stock code, price and amount of a sell order, exposed only through
 * setters.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

import java.io.Serializable;

/** Body of financingExercise/soptSellEntrust: sell a holding to repay exercise financing. */
public class SoptSellEntrustRequest implements Serializable {

	private String exchangeType;
	private String stockCode;
	/**
	 * Primitive doubles, so an unset price or amount holds 0.0 rather than null. With no getters,
	 * only reflection can read these private fields.
	 */
	private double entrustPrice;
	private double entrustAmount;

	public void setExchangeType(String exchangeType) {
		this.exchangeType = exchangeType;
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	public void setEntrustPrice(double entrustPrice) {
		this.entrustPrice = entrustPrice;
	}

	public void setEntrustAmount(double entrustAmount) {
		this.entrustAmount = entrustAmount;
	}
}
