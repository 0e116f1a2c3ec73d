/*
 * Makes cookies the web pages set available to other users of the process-wide CookieManager.
 */
package com.jalvirex.fxc.open.base.tools;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

/**
 * Cookie sync between the web pages and the native requests of the account-opening screens.
 */
public class WebViewCompat {

    /**
     * Flushes the web view's cookies so the native requests to url carry the session the page holds.
     */
    public static void syncCookie(Context context, String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        // Cookies must be accepted, or the page's session cookie is not stored at all.
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, flush writes cookies held in memory to storage. Earlier
            // versions use CookieSyncManager, which must be created before it is used.
            cookieManager.flush();
        } else {
            CookieSyncManager.createInstance(context).sync();
        }
    }
}
