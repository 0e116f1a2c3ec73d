/*
 * Empty Serializable type with no fields; an instance carries no data.
 */
package com.gartalix.gwms_client.api.model.stock.stock_03trade;

import java.io.Serializable;

public class SrpBackQryResponse implements Serializable {
}
