/*
 * HttpService puts GET parameters in the URL and sends POST ones as form fields.
 */
package com.android.thinkive.framework.network.http;

/**
 * The HTTP method of a request.
 */
public enum RequestMethod {
    GET, POST
}
