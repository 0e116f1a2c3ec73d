/*
 * Empty serializable response type that declares no fields and carries no data.
 */
package com.gartalix.gwms_client.api.model.stock.margin_financing.response;

import java.io.Serializable;

public class ClientCashGroupInfoQryResponse implements Serializable {
}
