/*
 * Holds two text values, an entrust number and an entrust date, as a request body.
 */
package com.gartalix.gwms_client.api.model.stock.etf;

import java.io.Serializable;

/**
 * 场内ETF申赎委托撤单 request: the order to withdraw, by its entrust number and date (as
 * MonetaryEtfWithdrawActivity sends them).
 */
public class FuncAssetSecuetfEntrustWithdrawRequest implements Serializable {
    /**
     * Neither value is checked or parsed here; one left unset stays null in the request.
     */
    private String entrustNo;
    private String entrustDate;

    public String getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(String entrustNo) {
        this.entrustNo = entrustNo;
    }

    public String getEntrustDate() {
        return entrustDate;
    }

    public void setEntrustDate(String entrustDate) {
        this.entrustDate = entrustDate;
    }
}
