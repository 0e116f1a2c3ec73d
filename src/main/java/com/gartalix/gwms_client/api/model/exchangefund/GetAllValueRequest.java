/*
 * Carries stockCode and exchangeType, fixed at construction because there are no setters or
 * getters; only field-level access, such as reflection-based serialization, reads them.
 */
package com.gartalix.gwms_client.api.model.exchangefund;

import java.io.Serializable;

public class GetAllValueRequest implements Serializable {

    private String stockCode;
    private String exchangeType;

    public GetAllValueRequest(String stockCode, String exchangeType) {
        this.stockCode = stockCode;
        this.exchangeType = exchangeType;
    }
}
