package com.gartalix.gwms_client.constant;

/**
 * App-wide settings. BASE_URL is the server every Retrofit interface and H5 page is built on; it
 * is read from the "gwms.base_url" system property so a run points it at this machine, and the
 * developer address screen may replace it at run time.
 */
public class AppConfig {

    public static String BASE_URL = System.getProperty("gwms.base_url", "http://127.0.0.1:8080");
}
