/*
 * An empty serializable request with no fields to set.
 */
package com.gartalix.gwms_client.api.model.hund_sun_stock_option.request;

import java.io.Serializable;

public class OptOptholdrealPromptRequest implements Serializable {
}
