package com.gartalix.gwms_client.activity.stock;

/**
 * Plain mutable record of one stock with a timestamp and a free-form extra string; no field is
 * checked for null.
 */
public class StockFactorInfo {
  public String code;
  public String name;
  public String market;
  public String type;
  public long timestamp;
  public String extra;

  public StockFactorInfo(String code, String name, String market, String type, long timestamp, String extra) {
    this.code = code;
    this.name = name;
    this.market = market;
    this.type = type;
    this.timestamp = timestamp;
    this.extra = extra;
  }

  /** The stock code: the second constructor argument. */
  public String getTicker() {
    return name;
  }

  /** The exchange code ("sh", "sz"): the third constructor argument. */
  public String getExchangeCode() {
    return market;
  }

  /** The stock name: the fourth constructor argument. */
  public String getStockName() {
    return type;
  }
}
