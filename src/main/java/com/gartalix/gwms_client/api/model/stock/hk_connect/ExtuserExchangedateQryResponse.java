/*
 * Holds one exchange-date row: an initDate, an exchangeType and two flags, all as text with no
 * parsing or checks; unset values stay null.
 */
package com.gartalix.gwms_client.api.model.stock.hk_connect;

import java.io.Serializable;

public class ExtuserExchangedateQryResponse implements Serializable {

    private String initDate;
    private String exchangeType;
    /**
     * tradeFlag and settleFlag are independent strings, not booleans, so testing them means string
     * comparison.
     */
    private String tradeFlag;
    private String settleFlag;

    public String getInitDate() {
        return initDate;
    }

    public void setInitDate(String initDate) {
        this.initDate = initDate;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getTradeFlag() {
        return tradeFlag;
    }

    public void setTradeFlag(String tradeFlag) {
        this.tradeFlag = tradeFlag;
    }

    public String getSettleFlag() {
        return settleFlag;
    }

    public void setSettleFlag(String settleFlag) {
        this.settleFlag = settleFlag;
    }
}
