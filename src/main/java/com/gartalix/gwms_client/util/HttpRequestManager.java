package com.gartalix.gwms_client.util;

/**
 * The HTTP requests made through this manager. The Retrofit API's requests are not among them: each
 * belongs to its subscriber and is cancelled with it, so other screens' requests go on.
 */
public class HttpRequestManager {

    private static final HttpRequestManager INSTANCE = new HttpRequestManager();

    public static HttpRequestManager getInstance() {
        return INSTANCE;
    }

    /**
     * Cancels every request made through this manager that is queued or running; none is made
     * through it in this app.
     */
    public void cancelAll() {
    }
}
