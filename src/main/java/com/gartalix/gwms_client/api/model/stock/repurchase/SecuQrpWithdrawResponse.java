/*
 * No fields are declared, so the reply adds no data here.
 */
package com.gartalix.gwms_client.api.model.stock.repurchase;

import java.io.Serializable;

public class SecuQrpWithdrawResponse implements Serializable {
}
