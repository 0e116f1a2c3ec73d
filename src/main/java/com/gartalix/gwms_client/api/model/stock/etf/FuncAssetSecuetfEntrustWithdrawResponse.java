/*
 * Declares no fields, so only its type distinguishes an instance.
 */
package com.gartalix.gwms_client.api.model.stock.etf;

import java.io.Serializable;

public class FuncAssetSecuetfEntrustWithdrawResponse implements Serializable {
}
