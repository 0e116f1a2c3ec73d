/*
 * Empty Serializable class carrying no response values.
 */
package com.gartalix.gwms_client.api.model.stock.crdt.response;

import java.io.Serializable;

public class CrdtSecuHolderRightModResponse implements Serializable {
}
