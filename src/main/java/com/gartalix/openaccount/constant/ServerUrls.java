/*
 * Holds two base URLs as public static final string constants.
 */
package com.gartalix.openaccount.constant;

public class ServerUrls {
    public static final String GWMS_BASE_URL = "https://account.example/";
    public static final String GMOBILE_BASE_URL = "https://mobile.example";
}
