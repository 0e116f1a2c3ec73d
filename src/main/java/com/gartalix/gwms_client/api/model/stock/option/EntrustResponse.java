/*
 * Declares no fields, so an instance holds no reply values.
 */
package com.gartalix.gwms_client.api.model.stock.option;

import java.io.Serializable;

public class EntrustResponse implements Serializable {
}
