/*
 * Empty response class; an instance has no state to read.
 */
package com.gartalix.gwms_client.api.model.stock.crdt.response;

import java.io.Serializable;

public class CrdtSysLoginResponse implements Serializable {
}
