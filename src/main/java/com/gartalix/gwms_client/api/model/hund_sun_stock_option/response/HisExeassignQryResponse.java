/*
 * Holds one history row of exercise and assignment as nine strings: the option, its type and hold
 * type, the underlying stock, and the exercise and settle figures. Nothing is parsed or checked,
 * so every field is null until its setter runs and then keeps whatever text it was given.
 */
package com.gartalix.gwms_client.api.model.hund_sun_stock_option.response;

import java.io.Serializable;

public class HisExeassignQryResponse implements Serializable {

    private String optionCode;
    private String optionName;
    private String optionType;
    private String optholdType;
    private String stockCode;
    /**
     * Price and amount are strings, and converting them, for example with new BigDecimal, is left
     * to the caller and throws NumberFormatException on an empty value.
     */
    private String exercisePrice;
    private String exerciseAmount;
    /**
     * settleAmount and settleBalance are separate fields, and this class keeps no relation between
     * them.
     */
    private String settleAmount;
    private String settleBalance;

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

    public String getOptionType() {
        return optionType;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public String getOptholdType() {
        return optholdType;
    }

    public void setOptholdType(String optholdType) {
        this.optholdType = optholdType;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getExercisePrice() {
        return exercisePrice;
    }

    public void setExercisePrice(String exercisePrice) {
        this.exercisePrice = exercisePrice;
    }

    public String getExerciseAmount() {
        return exerciseAmount;
    }

    public void setExerciseAmount(String exerciseAmount) {
        this.exerciseAmount = exerciseAmount;
    }

    public String getSettleAmount() {
        return settleAmount;
    }

    public void setSettleAmount(String settleAmount) {
        this.settleAmount = settleAmount;
    }

    public String getSettleBalance() {
        return settleBalance;
    }

    public void setSettleBalance(String settleBalance) {
        this.settleBalance = settleBalance;
    }
}
