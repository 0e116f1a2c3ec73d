/*
 * Declares no fields, so an instance carries no data beyond its type.
 */
package com.gartalix.gwms_client.api.model.stock.after_hour_trading;

import java.io.Serializable;

public class AssetSecuprtTradeWthdrawResponse implements Serializable {
}
