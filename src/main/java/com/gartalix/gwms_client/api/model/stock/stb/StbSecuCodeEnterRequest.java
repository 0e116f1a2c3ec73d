/*
 * Subclass of SecuCodeEnterRequest that adds nothing of its own; the four-argument constructor
 * passes code, account, exchange type and entrust prop straight to the parent in that order.
 */
package com.gartalix.gwms_client.api.model.stock.stb;

import com.gartalix.gwms_client.api.model.stock.new_stock_apply.SecuCodeEnterRequest;

public class StbSecuCodeEnterRequest extends SecuCodeEnterRequest {

    public StbSecuCodeEnterRequest() {
    }

    public StbSecuCodeEnterRequest(String stockCode, String stockAccount, String exchangeType, String entrustProp) {
        super(stockCode, stockAccount, exchangeType, entrustProp);
    }
}
