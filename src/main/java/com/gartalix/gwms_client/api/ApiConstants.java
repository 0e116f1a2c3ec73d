/*
 * Shared constants: a JSON media type string and the path-parameter name for counter-service URLs.
 */
package com.gartalix.gwms_client.api;

public interface ApiConstants {
    public static final String JSON_CONTENT_TYPE = "application/json;charset=utf-8";

    public static final String COUNTER_ID_KEY = "counterId";

}
