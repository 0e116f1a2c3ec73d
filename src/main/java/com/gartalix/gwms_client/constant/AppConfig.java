/*
 * Holds app-wide switches: two values read from JVM system properties when the class is first
 * loaded, and a set of fixed boolean constants.
 */
package com.gartalix.gwms_client.constant;

/**
 * App-wide settings. BASE_URL is the server every Retrofit interface and H5 page is built on; it
 * is read from the "gwms.base_url" system property so a run points it at this machine, and the
 * developer address screen may replace it at run time.
 */
public class AppConfig {

    /**
     * Falls back to a loopback default when the property is unset. Because it is public and not
     * final, any code may reassign it, and each reader sees the value current at the moment it
     * reads.
     */
    public static String BASE_URL = System.getProperty("gwms.base_url", "http://127.0.0.1:8080");

    /**
     * Test mode skips the first-login mobile check; the developer address screen switches it.
     */
    public static boolean IS_TEST_MODE = Boolean.getBoolean("gwms.test_mode");

    /** Login sends the device IMEI along. */
    public static final boolean ENABLE_QUICK_TRADE = false;

    /** The newer screens: asset certification (AssetCertifyActivityNew). */
    public static final boolean ENABLE_CAMERA = true;

    /** The newer screens: positions (NewMyPositionActivity). */
    public static final boolean ENABLE_NOTIFICATION = true;

    /** Personal info opens the H5 resume page. */
    public static final boolean ENABLE_SIGN_CHECK = false;

    /** Personal info opens NewMyInfoActivity2 (when not the H5 page). */
    public static final boolean ENABLE_MARKET_DATA_CACHE = true;

    /** Portal and API version go out as one X-OS-PORTAL-PAGE header. */
    public static final boolean ENABLE_SMS_LOGIN = false;

    /** The video-info entry of the account menu. */
    public static final boolean ENABLE_CONTACTS = false;

    /** The ownership-plan entry of the equity-incentive menu. */
    public static final boolean ENABLE_LOCATION = true;

    /** Suitability uses the UserPortfolioSuit summary and confirmClientRating. */
    public static final boolean ENABLE_PORTRAIT_ONLY = true;

    /** Credit-account details on the bank transfer screen (channel 03). */
    public static final boolean ENABLE_BIOMETRIC = false;
}
