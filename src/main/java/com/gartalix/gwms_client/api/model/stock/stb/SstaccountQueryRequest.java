/*
 * Has no fields, so this request body holds no parameters.
 */
package com.gartalix.gwms_client.api.model.stock.stb;

import java.io.Serializable;

public class SstaccountQueryRequest implements Serializable {
}
