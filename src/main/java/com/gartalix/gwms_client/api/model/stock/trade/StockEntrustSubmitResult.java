/*
 * Serializable type with no fields, so an instance holds nothing.
 */
package com.gartalix.gwms_client.api.model.stock.trade;

import java.io.Serializable;

public class StockEntrustSubmitResult implements Serializable {
}
