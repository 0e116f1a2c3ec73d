/*
 * One method connects a web view client to the listener that receives its page events.
 */
package com.jalvirex.fxc.open.base;

/**
 * A client of the account-opening web view that tells a listener about the page's events (load, error page,
 * progress, title).
 */
public interface ErrorPageWebViewClient {
    void setWebPageEventListener(WebPageEventListener webPageEventListener);
}
