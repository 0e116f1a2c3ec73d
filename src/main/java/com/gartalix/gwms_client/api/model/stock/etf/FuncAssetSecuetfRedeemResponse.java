/*
 * No fields are declared; an instance carries nothing beyond its type.
 */
package com.gartalix.gwms_client.api.model.stock.etf;

import java.io.Serializable;

public class FuncAssetSecuetfRedeemResponse implements Serializable {
}
