/*
 * Serializable row describing one stock account: its exchange type and exchange name, the account
 * itself, a seat number and mainFlag, all Strings with plain accessors.
 */
package com.gartalix.gwms_client.api.model.stock.stock_trade_universal;

import java.io.Serializable;

public class ClientStkacctQryResponse implements Serializable {

    /**
     * mainFlag is a String, not a boolean, so callers compare its text rather than testing it
     * directly.
     */
    private String mainFlag;
    /**
     * exchangeType and exchangeName are two separate fields; nothing here derives one from the
     * other.
     */
    private String exchangeType;
    private String stockAccount;
    private String exchangeName;
    private String seatNo;

    public String getMainFlag() {
        return mainFlag;
    }

    public void setMainFlag(String mainFlag) {
        this.mainFlag = mainFlag;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getStockAccount() {
        return stockAccount;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    public String getExchangeName() {
        return exchangeName;
    }

    public void setExchangeName(String exchangeName) {
        this.exchangeName = exchangeName;
    }

    public String getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(String seatNo) {
        this.seatNo = seatNo;
    }
}
