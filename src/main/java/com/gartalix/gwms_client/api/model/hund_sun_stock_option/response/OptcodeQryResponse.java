/*
 * Carries one option-code query record as independent get/set pairs. No method reads or checks
 * another field, so a record is only as complete as whatever filled it. Every value except
 * exercisePrice is kept as text.
 */
package com.gartalix.gwms_client.api.model.hund_sun_stock_option.response;

import java.io.Serializable;

public class OptcodeQryResponse implements Serializable {

    private String optcontractId;
    /**
     * Dates are plain strings with no format enforced here, so comparing or parsing them is left
     * to callers, who must handle null or empty values.
     */
    private String endDate;
    /**
     * Primitive double, so an absent value reads as 0.0 rather than null; callers cannot tell a
     * missing price from a zero one.
     */
    private double exercisePrice;
    private String optionType;
    private String optionCode;
    private String optionName;
    private String stockCode;
    private String stockName;
    private String exchangeType;
    /**
     * Kept as a String although named like a quantity; parsing it, and what happens on null or
     * empty text, is up to the reader.
     */
    private String initperBalance;
    private String amountPerHand;
    /**
     * exeEndDate is declared before exeBeginDate, and nothing here checks that the begin date
     * comes before the end date.
     */
    private String exeEndDate;
    private String exeBeginDate;

    public String getOptcontractId() {
        return optcontractId;
    }

    public void setOptcontractId(String optcontractId) {
        this.optcontractId = optcontractId;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public double getExercisePrice() {
        return exercisePrice;
    }

    public void setExercisePrice(double exercisePrice) {
        this.exercisePrice = exercisePrice;
    }

    public String getOptionType() {
        return optionType;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public String getOptionCode() {
        return optionCode;
    }

    public void setOptionCode(String optionCode) {
        this.optionCode = optionCode;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getInitperBalance() {
        return initperBalance;
    }

    public void setInitperBalance(String initperBalance) {
        this.initperBalance = initperBalance;
    }

    public String getAmountPerHand() {
        return amountPerHand;
    }

    public void setAmountPerHand(String amountPerHand) {
        this.amountPerHand = amountPerHand;
    }

    public String getExeEndDate() {
        return exeEndDate;
    }

    public void setExeEndDate(String exeEndDate) {
        this.exeEndDate = exeEndDate;
    }

    public String getExeBeginDate() {
        return exeBeginDate;
    }

    public void setExeBeginDate(String exeBeginDate) {
        this.exeBeginDate = exeBeginDate;
    }
}
