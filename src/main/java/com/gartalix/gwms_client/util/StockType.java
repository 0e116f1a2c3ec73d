/*
 * Holds the bond-subscription stock type with its one-letter counter code, read through getCode.
 */
package com.gartalix.gwms_client.util;

/**
 * Counter stock types (the stock_type codes the counter sends, as StockHkConnectUtil names them).
 */
public enum StockType {
    债券申购("G");

    private final String code;

    StockType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
