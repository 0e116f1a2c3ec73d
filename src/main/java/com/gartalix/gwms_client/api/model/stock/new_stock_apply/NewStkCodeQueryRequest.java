/*
 * Carries four query parameters, all set once by the only constructor. There are no getters or
 * setters, so nothing outside the class reads the fields except by reflection, as a serializer
 * does.
 */
package com.gartalix.gwms_client.api.model.stock.new_stock_apply;

import java.io.Serializable;

/**
 * Body of ipoScienceTechCodeQry, built as (exchange type, stock type, query type, stock code): the IPO
 * index sends (null, null, 3, null) for shares and (null, "G1", 1, null) for bonds. Field names are a guess.
 */
public class NewStkCodeQueryRequest implements Serializable {

    private String exchangeType;
    private String stockType;
    /**
     * A primitive int, so it always holds a number, while the three String fields may be null.
     */
    private int queryType;
    private String stockCode;

    public NewStkCodeQueryRequest(String exchangeType, String stockType, int queryType, String stockCode) {
        this.exchangeType = exchangeType;
        this.stockType = stockType;
        this.queryType = queryType;
        this.stockCode = stockCode;
    }
}
