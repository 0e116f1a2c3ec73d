/*
 * Contract for objects that expose a stock's code, name, market and type.
 */
package com.gartalix.gwms_client.activity.stock;

public interface StockFactorSource {

    public String getStockCode();

    public String getStockName();

    public String getMarketCode();

    public String getStockType();

}
