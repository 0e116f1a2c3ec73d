/*
 * Declares no fields, so each item carries nothing beyond its type.
 */
package com.gartalix.gwms_client.api.model.pof;

import java.io.Serializable;

public class SecumExchangeListResponseItem implements Serializable {
}
